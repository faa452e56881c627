/*
 * Template for building a revoke request: build pulls the message out of the struct, hands it to
 * the subclass to wrap, then applies route options from that same struct. Every instance registers
 * itself in the shared registry when constructed.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.revoke.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public abstract class AbstractMessageSpec implements MessageSpec {

    private static final String TAG = "AbstractMessageSpec";

    private static final boolean DEBUG = false;

    public AbstractMessageSpec() {
        // SparseArray.put replaces an existing entry, so a second spec of the same type overwrites
        // the first.
        MessageSpec.specs.put(getType(), this);
    }

    protected abstract int getType();

    protected abstract RawMessage createRequest(WMMessage message, RevokeStruct struct);

    protected abstract WMMessage extractMessage(RevokeStruct struct);

    protected RawMessage configure(RawMessage raw, RevokeStruct struct) {
        return raw.withRouteOptions(struct);
    }

    @Override
    public RawMessage build(RevokeStruct struct) {
        return configure(createRequest(extractMessage(struct), struct), struct);
    }

}
