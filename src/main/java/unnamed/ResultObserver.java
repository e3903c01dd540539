/*
 * Observer contract with one callback each for subscription, each item, an error and completion.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface ResultObserver<T> {

    void onSubscribe(Disposable subscription);

    void onNext(T t);

    void onError(Throwable throwable);

    void onComplete();
}
