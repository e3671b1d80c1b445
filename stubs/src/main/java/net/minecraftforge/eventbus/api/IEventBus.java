// Stand-in for Forge's IEventBus, not the real Forge class.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /** A listener for the event type the consumer takes. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** A Class subscribes its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    /** Calls every listener whose type matches; their exceptions come through. */
    void post(Event event);
}
