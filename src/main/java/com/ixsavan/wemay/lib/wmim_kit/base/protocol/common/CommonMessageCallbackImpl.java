/*
 * No-op implementation of every CommonMessageCallback and MessageListener method, so a subclass
 * overrides only the events it needs. Instances added through WMIMCommonMessageManager.addCallback
 * receive every forwarded event, and any method left as is does nothing.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.protocol.common;

import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class CommonMessageCallbackImpl implements CommonMessageCallback {

    private static final String TAG = "WMIMCommonMessageCallbackImpl";
    private static final boolean DEBUG = false;

    /**
     * Empty bodies mean that a callback which does not override these methods ignores send results
     * and progress.
     */
    @Override
    public void onError2(SendStruct struct, RawMessage data, int code, String desc) {

    }

    @Override
    public void onReceiveMessageDeleted(Object deleted) {

    }

    @Override
    public void onSuccess3(SendStruct struct, RawMessage data, WMMessage msg) {

    }

    @Override
    public void onReceiveMessageRevokedSelf(Object deleted) {

    }

    @Override
    public void onSend(SendStruct struct, RawMessage data) {

    }

    @Override
    public void onProgress(SendStruct struct, RawMessage data, int percent) {

    }

    @Override
    public void onConversationUpdated(WMIMConversationInfo info, WMConversation conversation) {

    }

    /**
     * These three come from MessageListener. The manager forwards received, updated and revoked
     * messages to them.
     */
    @Override
    public void onMessageReceived(WMMessage message) {

    }

    @Override
    public void onMessageUpdated(Object msgs) {

    }

    @Override
    public void onMessageRevoked(Object msg) {

    }
}
