// Stand-in for the Heyzap ad SDK: the task handed the value or the failure of a finished future.
package com.heyzap.common.concurrency;

public final class FutureUtils {

    private FutureUtils() {
    }

    public abstract static class FutureRunnable<T> implements Runnable {
        private final ListenableFuture<T> future;

        public FutureRunnable(ListenableFuture<T> future) {
            this.future = future;
        }

        @Override
        public void run() {
            T value = null;
            Exception error = null;
            try {
                value = future.get();
            } catch (Exception e) {
                error = e;
            }
            run(value, error);
        }

        public abstract void run(T value, Exception error);
    }
}
