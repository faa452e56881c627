package com.ixsavan.wemay.lib.wmim_kit.ext;

import com.ixsavan.wemay.lib.wmim_sdk.callback.ConnectionListener;

/**
 * The IM connection's events, plus the app coming to the foreground (or the network coming back),
 * when a lost connection is worth retrying.
 */
public interface WMIMConnectListener extends ConnectionListener {
    /**
     * Called with the network's new state.
     */
    void onNetworkChange(boolean isConnected);
}
