// Stand-in (Forge).
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON }
    private final Type type;
    private final IConfigSpec<?> spec;
    /**
     * The mod id is dropped here; Forge's ModConfig keeps it.
     */
    public ModConfig(Type type, IConfigSpec<?> spec, String modId) { this.type = type; this.spec = spec; }
    public Type getType() { return type; }
    public IConfigSpec<?> getSpec() { return spec; }
}
