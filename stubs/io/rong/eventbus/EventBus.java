// Stand-in for RongCloud's bundled event bus (io.rong.eventbus, greenrobot EventBus 2 style, not served).
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Subscribers declare public one-argument methods named onEvent (posting thread),
 * onEventMainThread, onEventBackgroundThread or onEventAsync; post delivers an event to every
 * registered method whose parameter type accepts it.
 */
public class EventBus {
    private static volatile EventBus defaultInstance;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Map<Object, List<Method>> subscribers = new ConcurrentHashMap<>();
    private final List<Object> order = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) defaultInstance = new EventBus();
            }
        }
        return defaultInstance;
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().startsWith("onEvent") && m.getParameterTypes().length == 1
                        && Modifier.isPublic(m.getModifiers()) && !Modifier.isStatic(m.getModifiers())
                        && threadOf(m) != null && !m.isBridge() && !m.isSynthetic()) {
                    methods.add(m);
                }
            }
        }
        if (methods.isEmpty()) {
            throw new EventBusException("Subscriber " + subscriber.getClass() + " has no public methods called onEvent");
        }
        if (subscribers.put(subscriber, methods) != null) {
            throw new EventBusException("Subscriber " + subscriber.getClass() + " already registered to event bus");
        }
        order.add(subscriber);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
        order.remove(subscriber);
    }

    /**
     * Delivery is immediate and depth-first: an event posted from inside a handler reaches
     * subscribers before the outer post finishes, whereas greenrobot EventBus 2 queues it per
     * posting thread until the current event is done.
     */
    public void post(Object event) {
        for (Object subscriber : order) {
            List<Method> methods = subscribers.get(subscriber);
            if (methods == null) continue;
            for (Method m : methods) {
                if (m.getParameterTypes()[0].isInstance(event)) deliver(subscriber, m, event);
            }
        }
    }

    private static String threadOf(Method m) {
        String mode = m.getName().substring("onEvent".length());
        return mode.isEmpty() || mode.equals("MainThread") || mode.equals("BackgroundThread") || mode.equals("Async") ? mode : null;
    }

    private void deliver(Object subscriber, Method method, Object event) {
        Runnable call = () -> invoke(subscriber, method, event);
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        switch (threadOf(method)) {
            case "MainThread":
                if (onMain) call.run();
                else mainHandler.post(call);
                break;
            case "BackgroundThread":
                // Background calls here run on a cached pool, so they can overlap and run out of
                // order; EventBus 2 runs them one at a time.
                if (onMain) EXECUTOR.execute(call);
                else call.run();
                break;
            case "Async":
                EXECUTOR.execute(call);
                break;
            default:
                call.run();
        }
    }

    private void invoke(Object subscriber, Method method, Object event) {
        if (!subscribers.containsKey(subscriber)) return;
        try {
            method.setAccessible(true);
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Handler exceptions reach the caller or the pool thread here, whereas EventBus 2 logs
            // them and posts a SubscriberExceptionEvent.
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new EventBusException(cause);
        } catch (IllegalAccessException e) {
            throw new EventBusException(e);
        }
    }
}
