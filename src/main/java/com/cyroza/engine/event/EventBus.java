/*
 * Process-wide static list of subscribers; post calls each one synchronously on the posting
 * thread. The copy-on-write list lets subscribers register or unregister during a post without
 * disturbing the loop.
 */
package com.cyroza.engine.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The engine's own event channel (scan events such as skipped large files). */
public final class EventBus {
    public interface Subscriber {
        void onEvent(Object event);
    }

    private static final List<Subscriber> SUBSCRIBERS = new CopyOnWriteArrayList<>();

    public static void register(Subscriber subscriber) {
        SUBSCRIBERS.add(subscriber);
    }

    public static void unregister(Subscriber subscriber) {
        SUBSCRIBERS.remove(subscriber);
    }

    public static void post(Object event) {
        for (Subscriber subscriber : SUBSCRIBERS) {
            subscriber.onEvent(event);
        }
    }
}
