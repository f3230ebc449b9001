// Stand-in for the Heyzap ad SDK (ads never fill): the task handed the value or the failure of a finished future (no future ever finishes).
package com.heyzap.common.concurrency;

public final class FutureUtils {

    private FutureUtils() {
    }

    public abstract static class FutureRunnable<T> {

        public FutureRunnable(ListenableFuture<T> future) {
        }

        public abstract void run(T value, Exception error);
    }
}
