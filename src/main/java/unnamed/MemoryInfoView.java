package unnamed;

public interface MemoryInfoView {
    /** A view without a memory line (HomeSettingsFragment) ignores it. */
    default void showMemoryUsage(String usage) {
    }

    void showVirusState(boolean hasVirus);
}
