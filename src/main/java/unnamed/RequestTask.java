package unnamed;

public interface RequestTask {
    void takeSnapshot();
}
