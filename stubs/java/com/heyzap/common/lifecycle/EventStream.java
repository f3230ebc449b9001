// Stand-in for the Heyzap ad SDK: the event-listener type of its event streams.
package com.heyzap.common.lifecycle;

public class EventStream {

    public interface EventListener<T> {
        void onEvent(T event);
    }
}
