/*
 * Immutable wrapper that RevokeCallback posts on the default EventBus after a successful revoke.
 * It exposes the RevokeResult both as a public field and through getDeleteResult.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.revoke;

import com.ixsavan.wemay.lib.wmim_kit.base.router.RevokeEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.RevokeEvent.RevokeResult;

public final class ResultEvent implements RevokeEvent {
    public final RevokeResult result;

    public ResultEvent(RevokeResult result) {
        this.result = result;
    }

    @Override
    public final RevokeResult getDeleteResult() {
        return result;
    }
}
