/*
 * Base for per-type revoke specs. Each instance adds itself to RevokeSpec.REGISTRY under its
 * getRevokeType key. revoke then builds a type-specific RevokeStruct and gives it a RevokeCallback
 * that carries a RevokeResult seeded with the source message.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.revoke;

import com.ixsavan.wemay.lib.wmim_kit.base.router.RevokeEvent.RevokeResult;
import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public abstract class AbstractRevokeSpec implements RevokeSpec {
    private static final String TAG = "AbstractRevokeMessageSpec";
    private static final boolean DEBUG = false;

    // every spec registers itself under its revoke type
    {
        // Runs on every construction, and SparseArray.put overwrites, so a later instance with the
        // same key replaces the earlier one.
        RevokeSpec.REGISTRY.put(getRevokeType(), this);
    }

    @Override
    public void revoke(WMMessage message) {
        RevokeResult result = new RevokeResult();
        result.source = message;
        RevokeStruct struct = createHandler(message);
        // A null struct ends the call with no callback and no event posted.
        if (struct == null) {
            return;
        }
        struct.revoke(new RevokeCallback(this, result));
    }

    protected abstract int getRevokeType();

    protected abstract RevokeStruct createHandler(WMMessage message);
}
