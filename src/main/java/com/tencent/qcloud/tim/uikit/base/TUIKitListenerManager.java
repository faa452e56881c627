/*
 * Holds, in one shared instance, the app's chat controllers and conversation controllers so TUIKit
 * code can ask each of them in turn. MessageInfoUtil walks the chat list in registration order and
 * takes the first MessageInfo a controller returns.
 */
package com.tencent.qcloud.tim.uikit.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's chat and conversation controllers registered with TUIKit.
 */
public class TUIKitListenerManager {

    private static final TUIKitListenerManager INSTANCE = new TUIKitListenerManager();

    /**
     * Copy-on-write lists let callers iterate while another thread adds a controller, with no
     * lock.
     */
    private final List<TUIChatControllerListener> chatListeners = new CopyOnWriteArrayList<>();
    private final List<TUIConversationControllerListener> conversationListeners = new CopyOnWriteArrayList<>();

    public static TUIKitListenerManager getInstance() {
        return INSTANCE;
    }

    public void addChatListener(TUIChatControllerListener listener) {
        // Null is ignored, and a listener already present (by equals) is not added twice.
        if (listener != null && !chatListeners.contains(listener)) chatListeners.add(listener);
    }

    public void addConversationListener(TUIConversationControllerListener listener) {
        if (listener != null && !conversationListeners.contains(listener)) conversationListeners.add(listener);
    }

    public List<TUIChatControllerListener> getChatListeners() {
        return chatListeners;
    }

    public List<TUIConversationControllerListener> getConversationListeners() {
        return conversationListeners;
    }
}
