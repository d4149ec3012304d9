// Replacement (Infernal Mobs).
package atomicstryker.infernalmobs.common.mods;

import atomicstryker.infernalmobs.common.MobModifier;

/**
 * Empty here; in Infernal Mobs this modifier withers targets.
 */
public class MM_Wither extends MobModifier {
    public MM_Wither() {}
    public MM_Wither(MobModifier next) { super(next); }
}
