/*
 * Template for specs that turn a RevokeStruct into a RawMessage. build extracts the message, lets
 * the subclass build the raw message, and then applies the struct's route options.
 */
package com.ixsavan.wemay.lib.wmim_kit.task.delete.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public abstract class AbstractMessageSpec implements MessageSpec {

    private static final String TAG = "AbstractMessageSpec";
    private static final boolean DEBUG = false;

    /**
     * Registers itself under getMessageType() while still constructing, so that method must not
     * depend on subclass fields. A later spec with the same type replaces this one in the
     * SparseArray.
     */
    public AbstractMessageSpec() {
        MessageSpec.REGISTRY.put(getMessageType(), this);
    }

    @Override
    public RawMessage build(RevokeStruct struct) {
        WMMessage message = extractMessage(struct);
        return applyOptions(buildSpec(message, struct), struct);
    }

    protected RawMessage applyOptions(RawMessage rawMessage, RevokeStruct struct) {
        return rawMessage.withRouteOptions(struct);
    }

    protected abstract int getMessageType();

    protected abstract WMMessage extractMessage(RevokeStruct struct);

    protected abstract RawMessage buildSpec(WMMessage message, RevokeStruct struct);
}
