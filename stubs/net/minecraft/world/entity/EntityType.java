// Stand-in (Minecraft).
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private static final Map<ResourceLocation, EntityType<?>> REGISTRY = new ConcurrentHashMap<>();
    private final ResourceLocation id;
    private final BiFunction<EntityType<T>, Level, T> factory;
    public EntityType(String id, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = new ResourceLocation(id);
        this.factory = factory;
        REGISTRY.put(this.id, this);
    }
    public static ResourceLocation m_20613_(EntityType<?> type) { return type.id; }
    public static Optional<EntityType<?>> m_20632_(String id) { return Optional.ofNullable(REGISTRY.get(new ResourceLocation(id))); }
    public T m_20615_(Level level) { return factory == null ? null : factory.apply(this, level); }
}
