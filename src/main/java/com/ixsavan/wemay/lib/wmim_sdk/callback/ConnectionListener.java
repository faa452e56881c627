/*
 * Receives connection events for initSdk: connecting, success, failure with code, kick-offline and
 * onUserSigExpired.
 */
package com.ixsavan.wemay.lib.wmim_sdk.callback;

public interface ConnectionListener {
    void onConnectSuccess();
    void onConnecting();
    void onConnectFailed(int errorCode, String errorMsg);
    void onKickedOffline();
    void onUserSigExpired();
}
