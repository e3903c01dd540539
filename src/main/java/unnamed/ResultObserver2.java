package unnamed;

/**
 * Subscription callbacks; no method here uses T.
 */
public interface ResultObserver2<T> {

    void onSubscribe(Subscription subscription);

    void onComplete();

    void onError(Throwable e);
}
