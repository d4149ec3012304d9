/*
 * Runs per-entity boss logic once per server tick. Callers bind an entity type id to a Tick with
 * type(). At the END phase of each server tick the handler walks the server's levels, copies each
 * entity list, and calls the bound Tick for each live entity whose Util.typeId has one. Binding an
 * id again replaces its Tick, and the concurrent map allows binding while the server thread reads
 * it.
 */
package garbevan.teraphobia.forge.boss;

import garbevan.teraphobia.forge.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "teraphobia")
public final class BossTicker {
    public interface Tick {
        void tick(Entity entity, ServerLevel level, MinecraftServer server);
    }

    private static final Map<String, Tick> TICKS = new ConcurrentHashMap<>();

    private BossTicker() {
    }

    public static void type(String entityTypeId, Tick tick) {
        TICKS.put(entityTypeId, tick);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        MinecraftServer server = event.getServer();
        for (ServerLevel level : server.m_129785_()) {
            // A copy, so entities that a tick adds (the adds) or removes do not disturb the walk.
            List<Entity> entities = new ArrayList<>();
            level.m_8583_().forEach(entities::add);
            for (Entity e : entities) {
                Tick tick = TICKS.get(Util.typeId(e));
                // The alive check skips entities that an earlier Tick in this same pass killed or
                // removed.
                if (tick != null && e.m_6084_()) {
                    tick.tick(e, level, server);
                }
            }
        }
    }
}
