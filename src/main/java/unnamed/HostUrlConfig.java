package unnamed;

/** The host's pages that explain why a mini app can't run; a setting points them at this machine. */
public class HostUrlConfig {
    private static final HostUrlConfig INSTANCE = new HostUrlConfig();
    private final String base = System.getProperty("microapp.host.url", "http://localhost:8080/microapp");

    public static HostUrlConfig getInstance() {
        return INSTANCE;
    }

    public String getBannedUrl() {
        return base + "/banned";
    }

    public String getBlacklistUrl() {
        return base + "/unsupported?reason=blacklist";
    }

    public String getLowVersionUrl() {
        return base + "/unsupported?reason=low_version";
    }
}
