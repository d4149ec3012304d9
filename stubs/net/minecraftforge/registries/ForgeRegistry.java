// Stand-in (Forge).
package net.minecraftforge.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new ConcurrentHashMap<>();
    private final V defaultValue;
    ForgeRegistry(V defaultValue) { this.defaultValue = defaultValue; }
    public V getValue(ResourceLocation key) { return entries.getOrDefault(key, defaultValue); }
    /**
     * Overwrites an existing key; Forge rejects a name registered twice.
     */
    public void register(ResourceLocation key, V value) { entries.put(key, value); }
    public ResourceLocation getKey(V value) { return entries.keySet().stream().filter(k -> entries.get(k) == value).findFirst().orElse(null); }
}
