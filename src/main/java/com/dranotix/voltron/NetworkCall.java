/*
 * A prepared network call: execute() runs it on the calling thread; execute(callback) runs it on a
 * background thread and reports to the callback on the main thread.
 */
package com.dranotix.voltron;

import android.os.Handler;
import android.os.Looper;

public class NetworkCall<T> {
    private final NetworkExecutor<?, T> executor;

    @SuppressWarnings("unchecked")
    public NetworkCall(NetworkExecutor executor) {
        this.executor = (NetworkExecutor<?, T>) executor;
    }

    public ResponseHolder<T> execute() {
        return executor.onExecute();
    }

    public void execute(final NetworkCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final ResponseHolder<T> holder = executor.onExecute();
            main.post(() -> {
                if (holder.hasSucceeded()) {
                    callback.onSuccess(holder.getData());
                } else {
                    callback.onFail(holder.getFailure());
                }
            });
        }, "voltron-call").start();
    }

    public void cancel() {
        executor.cancel();
    }
}
