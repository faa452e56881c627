/*
 * A ValueCallback2 that also reports integer progress; ElementOps uses it for appendElement and
 * sendMediaMessage.
 */
package com.ixsavan.wemay.lib.wmim_sdk.callback;

public interface ProgressCallback<T> extends ValueCallback2<T> {
    void onProgress(int progress);
    @Override
    void onSuccess(T data);
    @Override
    void onError(int errorCode, String errorMsg);
}
