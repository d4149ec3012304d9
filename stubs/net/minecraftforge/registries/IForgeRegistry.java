// Stand-in (Forge).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    V getValue(ResourceLocation key);
    void register(ResourceLocation key, V value);
    ResourceLocation getKey(V value);
}
