package unnamed;

/** Screen on (4098) or off (4099). */
public class LockEvent {
    public final int type;

    public LockEvent(int type) {
        this.type = type;
    }
}
