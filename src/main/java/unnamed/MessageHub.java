/*
 * post fans one Message out to a snapshot of the registered Handlers, while runAsync and stop
 * manage futures in a tag map on a shared cached thread pool. Handlers are held weakly, so they
 * need no unregister call and drop out once they are collected.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Hands messages to every registered Handler and runs background tasks keyed by a tag, at most
 * one running task per tag.
 */
public class MessageHub {
    public static final Set<Handler> handlers = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Handler, Boolean>()));
    public static final Map<String, Future<?>> tasks = new HashMap<>();
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void register(Handler handler) {
        handlers.add(handler);
    }

    public static void post(Message msg) {
        Handler[] targets;
        synchronized (handlers) {
            // Iterating a synchronized set requires holding its lock, and copying the handlers
            // first lets delivery happen outside that lock.
            targets = handlers.toArray(new Handler[0]);
        }
        for (Handler handler : targets) {
            // Each handler gets its own copy because a Message can go to only one target; the
            // caller's msg itself is never sent.
            Message copy = Message.obtain(msg);
            copy.setTarget(handler);
            copy.sendToTarget();
        }
    }

    public static synchronized void runAsync(String tag, Callable<Object> task) {
        Future<?> running = tasks.get(tag);
        // A call with a tag whose task is still running is ignored; a finished task's entry is
        // replaced.
        if (running == null || running.isDone()) {
            tasks.put(tag, executor.submit(task));
        }
    }

    public static synchronized void stop(String tag) {
        Future<?> running = tasks.remove(tag);
        if (running != null) {
            // cancel(true) interrupts the worker thread, so the task stops only if it responds to
            // the interrupt.
            running.cancel(true);
        }
    }
}
