// Replacement (Infernal Mobs).
package atomicstryker.infernalmobs.common.mods;

import atomicstryker.infernalmobs.common.MobModifier;

/**
 * Empty here; in Infernal Mobs this modifier acts on hits.
 */
public class MM_Rust extends MobModifier {
    public MM_Rust(MobModifier next) { super(next); }
}
