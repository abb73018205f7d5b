package com.common.basecomponent.event;

import com.squareup.otto.Bus;

/**
 * The app's one event bus. Registered objects get each posted EventMessage in their
 * {@code @Subscribe} onEvent method, on the main thread.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Bus bus = new Bus();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(EventMessage message) {
        bus.post(message);
    }
}
