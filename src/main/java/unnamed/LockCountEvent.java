package unnamed;

/** How many apps are protected, after a row of the lock list was toggled. */
public class LockCountEvent {
    public int count;
}
