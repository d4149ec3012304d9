// Replacement (Infernal Mobs).
package atomicstryker.infernalmobs.common.mods;

import atomicstryker.infernalmobs.common.MobModifier;

/**
 * Empty here; in Infernal Mobs this modifier regenerates its mob's health.
 */
public class MM_Regen extends MobModifier {
    public MM_Regen() {}
    public MM_Regen(MobModifier next) { super(next); }
}
