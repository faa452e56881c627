package com.ixsavan.wemay.lib.wmim_kit.base.router;

import com.ixsavan.wemay.lib.wmim_sdk.callback.MessageListener;

/**
 * The SDK's message events plus the outcomes of this user's own deletions (onResult) and recalls
 * (onFailure, which carries a RevokeEvent.RevokeResult).
 */
public interface ReceiveMessageListener extends MessageListener {

    void onResult(Object deleted);

    /**
     * Despite its name this reports a recall; cast revoked to RevokeEvent.RevokeResult.
     */
    void onFailure(Object revoked);
}
