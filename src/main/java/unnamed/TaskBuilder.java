package unnamed;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** Runs a task on one scheduler and hands its result to a callback on another. */
public class TaskBuilder<T> {
    private final Callable<T> task;
    private Scheduler runScheduler = Schedulers.io();
    private Scheduler deliverScheduler = Schedulers.trampoline();

    TaskBuilder(Callable<T> task) {
        this.task = task;
    }

    public static <T> TaskBuilder<T> create(Callable<T> task) {
        return new TaskBuilder<>(task);
    }

    public TaskBuilder<T> runOn(Scheduler scheduler) {
        runScheduler = scheduler;
        return this;
    }

    public TaskBuilder<T> deliverOn(Scheduler scheduler) {
        deliverScheduler = scheduler;
        return this;
    }

    public Disposable subscribe(Consumer<? super T> callback) {
        return Single.fromCallable(task).subscribeOn(runScheduler).observeOn(deliverScheduler)
                .subscribe(callback, error -> com.tt.miniapphost.AppBrandLogger.e("TaskBuilder", error));
    }
}
