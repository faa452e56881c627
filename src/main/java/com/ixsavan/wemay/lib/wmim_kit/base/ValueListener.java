/*
 * Callback for ObservableValue: shouldNotify filters by topic set, and onValueChanged receives the
 * value when it passes.
 */
package com.ixsavan.wemay.lib.wmim_kit.base;

import java.util.Set;

/**
 * 针对 @ref{ObservableValue}
 */
public interface ValueListener<T> {
    boolean shouldNotify(ObservableValue<T> value, Set<String> topics);
    void onValueChanged(ObservableValue<T> value, T rawValue);
}
