// Stand-in for Forge 43 (stubs/): an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Subscribes the @SubscribeEvent instance methods of an object, or the static ones of a Class. */
    void register(Object target);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    void post(Event event);
}
