// Stand-in (Forge).
package net.minecraftforge.fml;

import java.util.*;
import net.minecraftforge.fml.config.*;

public class ModLoadingContext {
    static ModLoadingContext current;
    public final List<ModConfig> configs = new ArrayList<>();
    private final String modId;
    protected ModLoadingContext(String modId) { this.modId = modId; }
    /**
     * A shared static here; Forge keeps one per thread.
     */
    public static ModLoadingContext get() { return current; }
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) { configs.add(new ModConfig(type, spec, modId)); }
}
