// Стенд-ин Forge.
package net.minecraftforge.common;

import java.util.*;
import java.util.function.Consumer;

public final class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    public static final class EventBus {
        private final List<Consumer<Object>> listeners = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public <T> void addListener(Consumer<T> listener) {
            listeners.add((Consumer<Object>) listener);
        }

        public void post(Object event) {
            // Every listener gets every event; Forge filters by event type.
            listeners.forEach(listener -> listener.accept(event));
        }
    }
}
