/*
 * Holds the target message and its type name for the concrete delete structs. Those subclasses
 * override delete to call into DeleteMessageHelper. Both constructors go through setup, so the two
 * fields are written in one place.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.delete;

import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public abstract class AbstractDeleteStruct implements DeleteStruct {
    private static final String TAG = "AbstractMessageDeleteStruct";
    private static final boolean DEBUG = false;

    protected String typeName;
    protected WMMessage message;

    protected abstract String getDefaultTypeName();

    protected AbstractDeleteStruct(WMMessage target) {
        setup(target, getDefaultTypeName());
    }

    protected AbstractDeleteStruct(WMMessage target, String typeName) {
        setup(target, typeName);
    }

    protected void setup(WMMessage target, String typeName) {
        this.message = target;
        this.typeName = typeName;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    @Override
    public WMMessage getMessage() {
        return message;
    }

    /**
     * Does nothing and never calls the callback, so every concrete subclass overrides it to
     * perform the real deletion.
     */
    @Override
    public void delete(ValueCallback2<WMMessage> callback) {

    }
}
