package unnamed;

/** EventBus event: how many listed apps are locked. */
public class LockCountEvent {
    public int count;
}
