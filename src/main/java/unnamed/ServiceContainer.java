/*
 * A single shared map from a class to the instance registered for it. Registering a class again
 * replaces the earlier instance, and looking up an unregistered class returns null.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceContainer {
    public static final ServiceContainer INSTANCE = new ServiceContainer();
    public final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static ServiceContainer getInstance() {
        return INSTANCE;
    }

    public <T> void registerService(Class<T> type, T service) {
        services.put(type, service);
    }

    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }
}
