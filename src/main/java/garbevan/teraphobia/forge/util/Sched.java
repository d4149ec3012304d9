package garbevan.teraphobia.forge.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Runs tasks once, a number of server ticks later, at the end of that tick. */
@Mod.EventBusSubscriber(modid = "teraphobia")
public final class Sched {
    private record Task(long due, Runnable run) {}

    /**
     * Not synchronized, so tasks are to be added from the server thread only.
     */
    private static final List<Task> TASKS = new ArrayList<>();
    /** Counted at each tick's start, so tasks run whole ticks later. */
    private static long now;

    private Sched() {
    }

    /**
     * Due at now plus ticks. A task added while due tasks run is only seen at the next end phase.
     */
    public static void in(int ticks, Runnable run) {
        TASKS.add(new Task(now + ticks, run));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            now++;
            return;
        }
        List<Task> due = new ArrayList<>();
        // Due tasks are removed first and run after, so tasks they schedule stay out of this pass.
        TASKS.removeIf(t -> t.due() <= now && due.add(t));
        due.forEach(t -> t.run().run());
    }
}
