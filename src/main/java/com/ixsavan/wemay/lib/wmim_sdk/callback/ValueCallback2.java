/*
 * Outcome callback carrying a typed result on success, or an error code and message.
 */
package com.ixsavan.wemay.lib.wmim_sdk.callback;

public interface ValueCallback2<T> {
    void onSuccess(T data);
    void onError(int errorCode, String errorMsg);
}
