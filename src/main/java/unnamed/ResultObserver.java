package unnamed;

/**
 * Receives a subscription handle, then values, an error or completion.
 */
public interface ResultObserver<T> {

    void onSubscribe(SubscriptionHandle subscription);

    void onNext(T t);

    void onError(Throwable throwable);

    void onComplete();
}
