// Replacement (Infernal Mobs).
package atomicstryker.infernalmobs.common;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SidedCache {
    private static final Map<Level, Map<LivingEntity, MobModifier>> MOBS = new WeakHashMap<>();
    public static synchronized Map<LivingEntity, MobModifier> getInfernalMobs(Level level) { return MOBS.computeIfAbsent(level, l -> new ConcurrentHashMap<>()); }
}
