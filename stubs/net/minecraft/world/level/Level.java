// Stand-in (Minecraft).
package net.minecraft.world.level;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public final boolean f_46443_;
    public final List<Entity> entities = new CopyOnWriteArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    protected long gameTime;
    private final ResourceKey<Level> dimension;
    protected Level(ResourceKey<Level> dimension, boolean isClientSide) { this.dimension = dimension; this.f_46443_ = isClientSide; }
    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return gameTime; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(e -> box.m_82381_(e.m_20191_()) && filter.test(e)).toList();
    }
    public MinecraftServer m_7654_() { return null; }
    public abstract List<? extends Player> m_6907_();
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) { return false; }
        return entities.add(entity);
    }
    /**
     * Only records the sound, with no packets sent.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
}
