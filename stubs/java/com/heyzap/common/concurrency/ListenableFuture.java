// Stand-in for the Heyzap ad SDK: a future that can be listened to; the stand-in's answers are known at once,
// so each future is done when it is made.
package com.heyzap.common.concurrency;

import java.util.concurrent.FutureTask;

public class ListenableFuture<T> extends FutureTask<T> {

    public ListenableFuture(T value) {
        super(new Runnable() {
            @Override
            public void run() {
            }
        }, value);
        run();
    }
}
