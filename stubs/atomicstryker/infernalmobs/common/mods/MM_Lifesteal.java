// Replacement (Infernal Mobs).
package atomicstryker.infernalmobs.common.mods;

import atomicstryker.infernalmobs.common.MobModifier;

/**
 * Empty here; in Infernal Mobs this modifier heals from damage dealt.
 */
public class MM_Lifesteal extends MobModifier {
    public MM_Lifesteal() {}
    public MM_Lifesteal(MobModifier next) { super(next); }
}
