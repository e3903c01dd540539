/*
 * Observer callbacks for subscribe, complete and error, with no per-item value callback.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface ResultObserver2<T> {

    void onSubscribe(Disposable subscription);

    void onComplete();

    void onError(Throwable e);
}
