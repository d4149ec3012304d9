// Stand-in (Forge).
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(Method method, Object owner, Class<?> type) {}
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        for (Method m : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass) {
                m.setAccessible(true);
                listeners.add(new Listener(m, isClass ? null : target, m.getParameterTypes()[0]));
            }
        }
    }
    public boolean post(Event event) {
        for (Listener l : listeners) {
            // Listeners run in registration order, and none runs once the event is canceled; Forge
            // orders them by priority and still calls those that opt in to canceled events.
            if (event.isCanceled()) { break; }
            if (l.type().isInstance(event)) {
                try {
                    l.method().invoke(l.owner(), event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
        return event.isCanceled();
    }
}
