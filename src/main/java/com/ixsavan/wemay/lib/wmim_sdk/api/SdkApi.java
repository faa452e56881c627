/*
 * Declares the SDK facade as nested operation groups: session and connection handling,
 * conversation and message storage, message creation and sending, friend actions with group event
 * listeners, and group profile actions. Operations that take a ValueCallback2, ResultCallback,
 * CompletionCallback or ProgressCallback report their outcome there instead of returning it. The
 * create methods and a few getters, such as getUnreadCount and getDraftMessage, return directly.
 * Events flow back through the ConnectionListener, ConversationListener, MessageListener and
 * GroupEventListener handed to the registration methods. Four groups extend the empty BaseOps
 * marker, but ProfileOps does not.
 */
package com.ixsavan.wemay.lib.wmim_sdk.api;

import android.content.Context;

import com.ixsavan.wemay.lib.wmim_sdk.callback.CompletionCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ConnectionListener;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ConversationListener;
import com.ixsavan.wemay.lib.wmim_sdk.callback.GroupEventListener;
import com.ixsavan.wemay.lib.wmim_sdk.callback.MessageListener;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ProgressCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ResultCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.ConversationPage;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.ReceiveOption;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.conversion.ConversationInfoHolder;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.p.BaseInfo;
import com.ixsavan.wemay.lib.wmim_sdk.p.BaseModel;
import com.ixsavan.wemay.lib.wmim_sdk.r.ProcessorBase;
import com.ixsavan.wemay.lib.wmim_sdk.type.ChatType;
import com.ixsavan.wemay.lib.wmim_sdk.type.SdkType;
import com.ixsavan.wemay.lib.wmim_sdk.type.WMElemType;
import com.ixsavan.wemay.lib.wmim_sdk.userinfo.UserInfo2;
import com.ixsavan.wemay.lib.wmim_sdk.userinfo.remote.RemoteUserSource;

import io.rong.imlib.model.MessageContent;

import java.util.List;

public interface SdkApi {
    /**
     * Session lifecycle: loginWithCredentials reports through CompletionCallback, and
     * onConnectSuccess and onConnectFailed take the same arguments as the matching
     * ConnectionListener methods.
     */
    interface SessionOps extends BaseOps {
        /**
         * The ConnectionListener passed here receives the connection state events; initSdk itself
         * reports only a boolean.
         */
        boolean initSdk(Context context, BaseInfo baseInfo, ConnectionListener listener);
        boolean isLogin();
        void loginWithCredentials(BaseModel credentials, CompletionCallback callback);
        String getCurrentUserId();
        void logout();
        void setLoginCallback(CompletionCallback callback);
        /**
         * Takes SdkType constants such as RONG or TIM, the same values ConversationIdConverter
         * switches on.
         */
        String getConversationPrefix(@SdkType.Value int conversationType);
        void onConnectSuccess();
        void onConnectFailed(int code, String desc);
        void addConversationListener(ConversationListener listener);
        void setMessageListener(MessageListener listener);
        void onReceiveData(Object data);
        void registerPushHandler(ProcessorBase handler);
        void disconnect();
    }

    /**
     * Conversation and message store operations; paged reads take a count and use a time, a pivot
     * message or a timestamp as the cursor.
     */
    interface MessageOps extends BaseOps {
        void loadConversation(String targetId, int conversationType, ValueCallback2<WMConversation> callback);
        void fetchConversationsByTime(long time, int count, ValueCallback2<ConversationPage> callback);
        void getLatestMessages(WMConversation conversation, ValueCallback2<List<WMMessage>> callback);
        void getMessagesBefore(WMConversation conversation, WMMessage pivot, int count, ValueCallback2<List<WMMessage>> callback);
        void getHistoryMessages(WMConversation conversation, long timestamp, int count, ValueCallback2<List<WMMessage>> callback);
        void clearAllMessages(ResultCallback callback);
        void recallMessage(WMConversation message, ResultCallback callback);
        void syncMessages(ValueCallback2<Object> callback);
        void markConversationRead(String targetId, int conversationType, ResultCallback callback);
        /**
         * Unlike getTotalUnreadCount, this returns the count synchronously and covers one
         * conversation.
         */
        int getUnreadCount(WMConversation conversation);
        void getTotalUnreadCount(ValueCallback2<Integer> callback);
        void pinConversation(WMConversation conversation, ResultCallback callback);
        void deleteConversation(WMConversation conversation, ResultCallback callback);
        /**
         * Takes an explicit pin flag, whereas pinConversation takes only the conversation.
         */
        void setConversationTop(WMConversation conversation, boolean pin, ResultCallback callback);
        void setDraft(WMConversation conversation, String draft, ResultCallback callback);
        void getDraft(WMConversation conversation, ValueCallback2<String> callback);
        /**
         * Synchronous counterpart to getDraft, giving the draft as a WMMessage instead of a
         * String.
         */
        WMMessage getDraftMessage(WMConversation conversation);
        void getMentionCount(WMConversation conversation, ValueCallback2<Integer> callback);
        void clearCache();
        /**
         * The option must be one of the ReceiveOption.Mode constants.
         */
        void setReceiveOption(WMConversation conversation, @ReceiveOption.Mode int option, ResultCallback callback);}

    /**
     * The create methods build a WMMessage synchronously; the send, forward and append methods
     * take a message and report the sent result through a callback.
     */
    interface ElementOps extends BaseOps {
        void sendToConversation(WMMessage message, String targetId, ValueCallback2<WMMessage> callback);
        void forwardMessage(@ChatType.Value int conversationType, String targetId, WMMessage source, ValueCallback2<WMMessage> callback);
        void sendMergerMessage(@ChatType.Value int conversationType, String targetId, List<WMMessage> messages, ValueCallback2<WMMessage> callback);
        void appendElement(WMElemType type, WMMessage message, String payload, ProgressCallback<WMMessage> callback);
        /**
         * The ProgressCallback lets a media send report integer progress as well as the final
         * WMMessage or an error.
         */
        void sendMediaMessage(@ChatType.Value int mediaType, WMMessage baseMessage, String localPath, String remoteFile, String fileName, ProgressCallback<WMMessage> callback);
        void addMessageListener(MessageListener listener);
        void release();
        WMMessage createEmojiMessage(String emoji, int emojiIndex);
        WMMessage createTextMessage(String text);
        WMMessage createCustomMessage(Context context, String phone, String nickname);
        WMMessage createLocationMessage(String address, double longitude, double latitude);
        WMMessage createVideoMessage(String videoPath, String thumbnailPath, int duration, String name);
        WMMessage createBinaryMessage(int length, byte[] data);
        WMMessage createFileMessage(String filePath);
        WMMessage createAtMessage(String text, List<String> memberIds);
        /**
         * Wraps a Rong MessageContent; here the conversation type is a String rather than an int
         * constant.
         */
        WMMessage createFromRongMessage(String conversationType, MessageContent content);
        String uploadMedia(@ChatType.Value int mediaType, String localPath, String callback, WMMessage baseMessage, long timestamp, ValueCallback2<WMMessage> progressCallback);}

    /**
     * Friend remark, profile and deletion actions, plus registration of the GroupEventListener
     * that receives group change events.
     */
    interface GroupOps extends BaseOps {
        void setRemark(String userInfo, String friendId, ResultCallback callback);
        void getUserProfile(String remarkName, ValueCallback2<ConversationInfoHolder> callback);
        void deleteFriend(String oldValue, ResultCallback callback);
        void addGroupEventListener(GroupEventListener listener);}

    /**
     * Does not extend BaseOps, so a ProfileOps cannot be held where a BaseOps is expected.
     */
    interface ProfileOps {
        void fetchGroupInfo(String groupId, String nickname, ValueCallback2<UserInfo2> callback);
        void addGroupMember(UserInfo2 userInfo, String friendRequest, ResultCallback callback);
        /**
         * Takes no callback, so the caller gets no outcome; members arrive as a single String.
         */
        void sendGroupNotice(String groupId, String groupName, String announcement, String membersJson);
        void syncGroupSettings(RemoteUserSource userSource);}

    /**
     * Empty marker that adds no methods and only gives the extending groups a common type.
     */
    interface BaseOps {}
}
