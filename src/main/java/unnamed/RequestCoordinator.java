package unnamed;

/**
 * Lets a parent decide whether a given request may set its image, report status changes, or be
 * cleared.
 */
public interface RequestCoordinator {

    boolean canSetImage(Subscription request);

    boolean canNotifyStatusChanged(Subscription request);

    boolean canNotifyCleared(Subscription request);
}
