package unnamed;

/** A task the host runs: one operation, which its implementers name takeSnapshot or startUpdate. */
public interface RequestTask {
    default void takeSnapshot() {
        startUpdate();
    }

    default void startUpdate() {
        takeSnapshot();
    }
}
