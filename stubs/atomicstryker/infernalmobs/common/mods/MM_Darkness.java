// Replacement (Infernal Mobs).
package atomicstryker.infernalmobs.common.mods;

import atomicstryker.infernalmobs.common.MobModifier;

/**
 * Empty here; in Infernal Mobs this modifier blinds targets.
 */
public class MM_Darkness extends MobModifier {}
