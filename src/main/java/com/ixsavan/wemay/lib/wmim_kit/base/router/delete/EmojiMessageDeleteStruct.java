/*
 * Deletes an emoji message by handing this struct, which carries the message and type name, to
 * DeleteMessageHelper.deleteEmojiMessage together with the caller's callback.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.delete;

import com.ixsavan.wemay.lib.wmim_kit.message.DeleteMessageHelper;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class EmojiMessageDeleteStruct extends AbstractDeleteStruct {
    private static final String TAG = "EmojiMessageDeleteStruct";
    private static final boolean DEBUG = false;

    /**
     * The helper, not this class, decides how deletion proceeds and when the callback fires.
     */
    @Override
    public void delete(ValueCallback2<WMMessage> callback) {
        DeleteMessageHelper.deleteEmojiMessage(this, callback);
    }

    public EmojiMessageDeleteStruct(WMMessage target) {
        super(target);
    }

    public EmojiMessageDeleteStruct(WMMessage target, String typeName) {
        super(target, typeName);
    }

    /**
     * Returns whatever the inherited typeName field holds at the time of the call.
     */
    @Override
    protected String getDefaultTypeName() {
        return typeName;
    }
}
