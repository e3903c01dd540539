package unnamed;

/** EventBus event of the app lock, with its type code. */
public class LockEvent {
    public final int type;

    public LockEvent(int type) { this.type = type; }
}
