// Replacement (Infernal Mobs).
package atomicstryker.infernalmobs.common;

/**
 * This stub carries only the chain link; the Infernal Mobs base class also defines the hooks its
 * modifiers override.
 */
public abstract class MobModifier {
    protected final MobModifier nextMod;
    public MobModifier() { this(null); }
    protected MobModifier(MobModifier nxtMod) { this.nextMod = nxtMod; }
}
