package unnamed;

/** Follows one network ad (its shows and clicks) for the tracker listeners. */
public interface AdTracker {
}
