/*
 * Int-keyed registry of revoke specs, filled by AbstractRevokeSpec instances as each one is
 * constructed.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.revoke;

import android.util.SparseArray;

import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public interface RevokeSpec {
    SparseArray<RevokeSpec> REGISTRY = new SparseArray<>();

    void revoke(WMMessage message);
}
