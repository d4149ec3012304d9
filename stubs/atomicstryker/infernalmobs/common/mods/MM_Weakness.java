// Replacement (Infernal Mobs).
package atomicstryker.infernalmobs.common.mods;

import atomicstryker.infernalmobs.common.MobModifier;

/**
 * Empty here; in Infernal Mobs this modifier weakens targets.
 */
public class MM_Weakness extends MobModifier {
    public MM_Weakness() {}
    public MM_Weakness(MobModifier next) { super(next); }
}
