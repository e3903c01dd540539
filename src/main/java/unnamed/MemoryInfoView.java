package unnamed;

public interface MemoryInfoView {
    void showMemoryUsage(String usage);

    void showVirusState(boolean hasVirus);
}
