// Stand-in for RongCloud's bundled event bus (io.rong.eventbus, not served).
package io.rong.eventbus;

public class EventBusException extends RuntimeException {
    public EventBusException(String message) {
        super(message);
    }

    public EventBusException(Throwable cause) {
        super(cause);
    }
}
