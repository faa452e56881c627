package com.ixsavan.wemay.lib.wmim_kit.util;

import com.ixsavan.wemay.lib.wmim_kit.utils.AccountUtils;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ResultCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

/**
 * The unsent text of the chat in front, kept with its conversation on the IM platform (the list
 * shows it as a draft).
 */
public final class DraftCache {

    private DraftCache() {
    }

    /**
     * Saves for the page in front. With no page in front nothing is saved, and the platform's
     * answer is ignored either way.
     */
    public static void saveDraft(String text) {
        WMConversation conversation = AccountUtils.createSendTarget(AccountUtils.getCurrentAccount());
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
     * With no page in front, the callback gets ERROR_NOT_INITIALIZED at once, on the calling
     * thread.
     */
    public static void loadDraft(ValueCallback2<String> callback) {
        WMConversation conversation = AccountUtils.createSendTarget(AccountUtils.getCurrentAccount());
        if (conversation == null) {
            callback.onError(BaseManager.ERROR_NOT_INITIALIZED, "no conversation in front");
            return;
        }
        BaseManager.getInstance().getDraft(conversation, callback);
    }
}
