/*
 * Abstract subclass of BaseConversationFragment adding nothing beyond a log tag and a disabled
 * debug flag.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.fragment;

import com.ixsavan.wemay.lib.wmim_kit.base.BaseConversationFragment;

/**
 * 聊天房间 Fragment 的基类
 *
 */
public abstract class ConversationRoomFragment extends BaseConversationFragment {

    private static final String TAG = "ConversationRoomFragment";
    private static final boolean DEBUG = false;


}
