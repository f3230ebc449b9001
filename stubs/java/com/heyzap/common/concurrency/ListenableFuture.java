// Stand-in for the Heyzap ad SDK (ads never fill): a future that can be listened to.
package com.heyzap.common.concurrency;

import java.util.concurrent.Future;

public interface ListenableFuture<T> extends Future<T> {
}
