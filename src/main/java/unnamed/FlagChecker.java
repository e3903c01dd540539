package unnamed;

/** The downloader's feature flags, a bit mask set by the host (none by default). */
public class FlagChecker {
    public static volatile int flags;

    public static boolean isEnabled(int flag) {
        return (flags & flag) != 0;
    }
}
