// Stand-in (Forge).
package net.minecraftforge.fml;

import java.nio.file.*;
import java.util.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    public static final Map<String, FMLJavaModLoadingContext> LOADED = new LinkedHashMap<>();
    private ModLoader() {}
    public static synchronized void load() throws Exception {
        if (!LOADED.isEmpty()) return;
        var cl = Thread.currentThread().getContextClassLoader();
        for (var toml : Collections.list(cl.getResources("META-INF/mods.toml"))) {
            var root = Path.of(toml.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            for (Path p : (Iterable<Path>) Files.walk(root)::iterator) {
                var n = root.relativize(p).toString();
                if (n.endsWith(".class")) classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, cl));
            }
            for (Class<?> modClass : classes) {
                var mod = modClass.getAnnotation(Mod.class);
                if (mod == null) continue;
                var context = new FMLJavaModLoadingContext(mod.value());
                ModLoadingContext.current = context;
                modClass.getDeclaredConstructor().newInstance();
                for (Class<?> c : classes) {
                    var sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                    // Forge may route these to the mod bus; here all join the game bus.
                    if (sub != null && sub.modid().equals(mod.value())) MinecraftForge.EVENT_BUS.register(c);
                }
                // Forge fires RegisterEvent per registry, in a later phase, not per mod after
                // construction.
                context.getModEventBus().post(new RegisterEvent());
                LOADED.put(mod.value(), context);
            }
        }
    }
}
