// Stand-in for Forge 43 (stubs/): calls each listener whose event type the posted event is.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registered = new HashSet<>();

    private record Listener(Class<?> type, Consumer<Event> call) {
    }

    @Override
    public void register(Object target) {
        if (!registered.add(target)) return;
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            // A method whose staticness does not match the target is skipped silently, where Forge
            // throws.
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                Object receiver = isClass ? null : target;
                listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, receiver, event)));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        listeners.add(new Listener(type, event -> listener.accept((T) event)));
    }

    @Override
    public void post(Event event) {
        // Listeners run in the order they were added, with none of Forge's priorities or
        // cancellation.
        for (Listener listener : new ArrayList<>(listeners)) {
            if (listener.type().isInstance(event)) listener.call().accept(event);
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException cause ? cause : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
