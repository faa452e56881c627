/*
 * Stores and reads the unsent text of a conversation through BaseManager's draft calls. Both
 * methods first turn the WMIMConversationInfo into a WMConversation with
 * AccountUtils.createSendTarget, and stop when that gives null.
 */
package com.ixsavan.wemay.lib.wmim_kit.util;

import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_kit.utils.AccountUtils;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ResultCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

/**
 * The unsent text of a chat, kept with its conversation on the IM platform (the list shows it as
 * a draft).
 */
public final class DraftCache {

    /**
     * No instances: every member is static.
     */
    private DraftCache() {
    }

    /**
     * With no conversation nothing is stored and the caller hears nothing; the store's own answer
     * reaches only the empty callbacks below.
     */
    public static void saveDraft(WMIMConversationInfo info, String text) {
        WMConversation conversation = AccountUtils.createSendTarget(info);
        if (conversation == null) return;
        BaseManager.getInstance().setDraft(conversation, text, new ResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Without a conversation the callback gets ERROR_NOT_INITIALIZED at once, on the calling
     * thread; otherwise it is handed to getDraft unchanged.
     */
    public static void loadDraft(WMIMConversationInfo info, ValueCallback2<String> callback) {
        WMConversation conversation = AccountUtils.createSendTarget(info);
        if (conversation == null) {
            callback.onError(BaseManager.ERROR_NOT_INITIALIZED, "no conversation");
            return;
        }
        BaseManager.getInstance().getDraft(conversation, callback);
    }
}
