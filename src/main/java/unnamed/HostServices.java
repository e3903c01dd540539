package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The host's login sessions of mini apps, by app id: a session is valid while the host holds it. */
public class HostServices {
    public static final HostServices INSTANCE = new HostServices();
    public final Map<String, String> sessions = new ConcurrentHashMap<>();

    public static HostServices getInstance() {
        return INSTANCE;
    }

    public void checkSession(String appId, SessionChecker.Callback callback) {
        String session = appId != null ? sessions.get(appId) : null;
        callback.onResult(session != null, session);
    }
}
