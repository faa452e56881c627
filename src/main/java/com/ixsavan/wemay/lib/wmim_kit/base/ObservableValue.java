/*
 * Holds a fixed value with a dirty flag and a single listener. setDirty marks the value, and
 * notifyIfDirty hands it to the listener when the flag is set and the listener accepts the given
 * topics, then clears the flag. Reads and writes of the flag share the object's lock.
 */
package com.ixsavan.wemay.lib.wmim_kit.base;

import java.util.Set;

public abstract class ObservableValue<T> {
    // final
    private final T value;
    private volatile boolean dirty;
    // listener
    private ValueListener<T> listener;

    protected ObservableValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setListener(ValueListener<T> listener) {
        if (this.listener != listener) {
            this.listener = listener;
        }
    }

    public void notifyIfDirty(ObservableValue<T> value, Set<String> topics) {
        synchronized (ObservableValue.this) {
            // The flag is cleared even when there is no listener or the listener declines, so a
            // rejected change is not retried on the next call.
            if (dirty) {
                if (listener != null && listener.shouldNotify(this, topics)) {
                    listener.onValueChanged(this, this.value);
                }
                dirty = false;
            }
        }
    }

    public void setDirty(boolean dirty) {
        synchronized (ObservableValue.this) {
            this.dirty = dirty;
        }
    }

    public void clearListener(ValueListener<T> listener) {
        if (listener == this.listener) {
            this.listener = null;
        }
    }
}
