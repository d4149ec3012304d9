// Replacement (Infernal Mobs).
package atomicstryker.infernalmobs.common;

import net.minecraft.world.entity.LivingEntity;

public class InfernalMobsCore {
    public static boolean getIsRareEntityOnline(LivingEntity entity) { return SidedCache.getInfernalMobs(entity.m_9236_()).containsKey(entity); }
}
