/*
 * Login callback: ResultCallback's success and error outcomes, plus an extra onStart notification.
 */
package com.ixsavan.wemay.lib.wmim_sdk.callback;

public interface CompletionCallback extends ResultCallback {
    void onStart();
    @Override
    void onSuccess();
    @Override
    void onError(int errorCode, String errorMsg);
}
