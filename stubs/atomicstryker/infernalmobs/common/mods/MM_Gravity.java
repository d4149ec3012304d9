// Replacement (Infernal Mobs).
package atomicstryker.infernalmobs.common.mods;

import atomicstryker.infernalmobs.common.MobModifier;

/**
 * Empty here; in Infernal Mobs this modifier knocks targets back.
 */
public class MM_Gravity extends MobModifier {
    public MM_Gravity() {}
    public MM_Gravity(MobModifier next) { super(next); }
}
