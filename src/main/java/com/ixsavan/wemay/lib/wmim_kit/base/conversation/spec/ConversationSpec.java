/*
 * Contract that maps a kit conversation info, or an SDK conversation, to the ID the SDK uses. It
 * also holds the shared REGISTRY of specs keyed by int conversation type.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.conversation.spec;

import android.util.SparseArray;

import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

/**
 * @desc: 会话地图
 */
public interface ConversationSpec {

    String TAG = "IWMIMConversationSpec";
    boolean DEBUG = false;

    SparseArray<ConversationSpec> REGISTRY = new SparseArray<>();

    /**
     * 映射为 WM_IM_SDK 认可的 ID
     */
    String resolveKey(WMConversation conversation);

    /**
     * 映射为 WM_IM_SDK 认可的 ID
     */
    String getTargetId(WMIMConversationInfo conversationInfo);

}
