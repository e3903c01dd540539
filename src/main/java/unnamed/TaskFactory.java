/*
 * Process-wide registry from string keys to Supplier makers, held in a ConcurrentHashMap so
 * register and create may be called from different threads. create returns the Supplier itself,
 * not a made value.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/** Makers of values by key. */
public class TaskFactory {
    public static final TaskFactory INSTANCE = new TaskFactory();
    public final Map<String, Supplier<?>> makers = new ConcurrentHashMap<>();

    public static TaskFactory getInstance() {
        return INSTANCE;
    }

    public void register(String key, Supplier<?> maker) {
        makers.put(key, maker);
    }

    public Supplier<?> create(String key) {
        Supplier<?> maker = makers.get(key);
        // An unregistered key throws instead of returning null; registering a key again replaces
        // its earlier maker.
        if (maker == null) throw new IllegalArgumentException("no task for " + key);
        return maker;
    }
}
