// Stand-in (Minecraft).
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Number> tags = new HashMap<>();
    private Number get(String key) { return tags.getOrDefault(key, 0); }
    public boolean m_128471_(String key) { return get(key).byteValue() != 0; }
    public void m_128379_(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
    public int m_128451_(String key) { return get(key).intValue(); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public long m_128454_(String key) { return get(key).longValue(); }
    public void m_128356_(String key, long value) { tags.put(key, value); }
    public Set<String> m_128431_() { return tags.keySet(); }
}
