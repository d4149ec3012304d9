// Replacement (Infernal Mobs).
package atomicstryker.infernalmobs.common.mods;

import atomicstryker.infernalmobs.common.MobModifier;

/**
 * Empty here; in Infernal Mobs this modifier places webs.
 */
public class MM_Webber extends MobModifier {
    public MM_Webber() {}
    public MM_Webber(MobModifier next) { super(next); }
}
