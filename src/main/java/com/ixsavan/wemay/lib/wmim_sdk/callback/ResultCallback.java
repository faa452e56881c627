/*
 * Outcome callback for operations without a result value: success, or an error code and message.
 */
package com.ixsavan.wemay.lib.wmim_sdk.callback;

public interface ResultCallback {
    void onSuccess();
    void onError(int errorCode, String errorMsg);
}
