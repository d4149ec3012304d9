// Replacement (Infernal Mobs).
package atomicstryker.infernalmobs.common.mods;

import atomicstryker.infernalmobs.common.MobModifier;

/**
 * Empty here; in Infernal Mobs this modifier inflicts hunger.
 */
public class MM_Sapper extends MobModifier {
    public MM_Sapper() {}
    public MM_Sapper(MobModifier next) { super(next); }
}
