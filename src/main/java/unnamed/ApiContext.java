package unnamed;

public class ApiContext {
    /** The host's service of that type, as registered in the service container. */
    public <T> T getService(Class<T> type) {
        return ServiceContainer.getInstance().getService(type);
    }
}
