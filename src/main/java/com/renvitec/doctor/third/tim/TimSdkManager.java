/*
 * Wraps the Tencent IM SDK and its TUIKit UI layer for the app: initSdk configures the SDK and
 * attaches connection, conversation and message listeners, and login signs the current user in and
 * then publishes their profile. Incoming messages of chat-content types are fanned out to
 * MessageReceiveListener instances registered per Context, and every new message also posts a
 * MessageEvent on EventBus. The static fields currentUserId, loginRetryCount, timViewModel,
 * chatListener and thirdPushTokens are shared process-wide. initSdk must run before login, and
 * before addPreItemListener, which does nothing until initSdk has created chatListener. Vendor
 * push tokens are sent to the SDK only while logged in.
 */
package com.renvitec.doctor.third.tim;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.ixsavan.wemay.lib.wmim_kit.conversation.ConversationManager;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;
import com.renvitec.base.global.GlobalConstants;
import com.renvitec.base.util.JsonUtils2;
import com.renvitec.doctor.framework.BaseApplication;
import com.renvitec.doctor.models.entity.PersonalInfo;
import com.renvitec.doctor.models.entity.MessageEvent;
import com.renvitec.doctor.third.im.ImCommandHandler;
import com.renvitec.doctor.third.tim.card.DiyMessageController;
import com.renvitec.doctor.third.tim.card.PatientInfoController;
import com.renvitec.doctor.third.tim.callback.OrderMessageListener;
import com.renvitec.doctor.third.tim.callback.MessageReceiveListener;
import com.renvitec.doctor.third.video.VideoViewModel;
import com.renvitec.doctor.views.prescription.InterfaceManager;
import com.renvitec.doctor.widget.ConversationEvents;
import com.renvitec.doctor.widget.WidgetCallbacks;
import com.renvitec.tools.log.XLog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.imsdk.v2.V2TIMOfflinePushManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.entity.VideoCommand;

import io.rong.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TIM SDK 帮助类。
 */
public class TimSdkManager {

    public static final int PUSH_TYPE_DEFAULT = 0;
    public static final int PUSH_TYPE_XIAOMI = 1;
    public static final int PUSH_TYPE_MEIZU = 2;
    public static final int PUSH_TYPE_VIVO = 3;
    public static final int PUSH_TYPE_OPPO = 4;

    /**
     * Vendor push tokens keyed by PUSH_TYPE_* code. An entry stays here while the token has not
     * been accepted by the SDK. It is removed on an empty token, an unknown code, or a successful
     * upload.
     */
    private static final Map<Integer, String> thirdPushTokens = new HashMap<>();
    /**
     * Created on the first login call and kept for the life of the process, together with its
     * forever observer.
     */
    private static TimVM timViewModel ;

    /**
     * 获取SDK appid 类型
     */
    public static int getSdkType() {
        // This value is the app id passed to TUIKit.init in initSdk, and it is also logged after a
        // successful login.
        return GlobalConstants.imSdkAppIdBackup;
    }

    /**
     * Counts login attempts made while no user profile was available; it is reset to 0 only by a
     * successful TUIKit login.
     */
    private static int loginRetryCount = 0;

    /**
     * The IM id of the signed-in user. It is null from the start of each login until the friend
     * list has loaded, and the video-call methods pass it along as the caller id.
     */
    public static String currentUserId = null;


    /**
     * True when the command carries this device's SENDER_ID or the current login user's id. With
     * no logged-in user it is always false.
     */
    public static boolean isSentByMe(VideoCommand command) {
        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            return false;
        }
        return ImCommandHandler.SENDER_ID.equalsIgnoreCase(command.getSenderDeviceId()) || V2TIMManager.getInstance().getLoginUser().equalsIgnoreCase(command.getSenderId());
    }

    /**
     * True only when the sender id is the current login user but the device id differs from
     * SENDER_ID, meaning the same account acting from another device. For example, the sender is
     * "u1" logged in as "u1" and the device is not SENDER_ID, which gives true; if the device
     * equals SENDER_ID, the result is false.
     */
    public static boolean isSentByOther(VideoCommand command) {
        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            return false;
        }
        return !ImCommandHandler.SENDER_ID.equalsIgnoreCase(command.getSenderDeviceId()) && V2TIMManager.getInstance().getLoginUser().equalsIgnoreCase(command.getSenderId());
    }

    /**
     * 登录
     */
    public static void login(final WidgetCallbacks.ObjectCallback callback) {
        // Done only on the first call. Each later emission of doctor info pushes the photo and
        // name to the IM self profile with no result callback, so repeated logins don't add more
        // observers.
        if (timViewModel == null){
            timViewModel = new TimVM(BaseApplication.instance);
            timViewModel.getDoctorInfoLiveData().observeForever(new Observer<PersonalInfo>() {
                @Override
                public void onChanged(PersonalInfo info) {
                    // A null emission is ignored, leaving the previous profile on the server.
                    if (info != null){
                        V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
                        userFullInfo.setFaceUrl(info.photo);
                        userFullInfo.setNickname(info.name);
                        userFullInfo.setAllowType(V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY);
                        V2TIMManager.getInstance().setSelfInfo(userFullInfo, null);

                    }
                }
            });
        }
        // The userId and sign from the stored user profile are the IM credentials. When the
        // profile is missing, the else branch asks InterfaceManager to recheck login info instead.
        if (BaseApplication.userProfile != null) {
            // Cleared before signing in, so callers see null until the friend list arrives in
            // onSuccess below.
            TimSdkManager.currentUserId = null;
            Log.d(TAG, "登录用户 Im id：" + BaseApplication.userProfile.userId);

            TUIKit.login(BaseApplication.userProfile.userId, BaseApplication.userProfile.sign, new IUIKitCallBack() {

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.d(TAG, "login onError " + module + ":" + errCode + ":" + errMsg);
                    if (callback != null) callback.accept(false);
                }

                @Override
                public void onSuccess(Object data) {
                    // Resetting here allows another three profile rechecks after a later failure.
                    loginRetryCount = 0;
                    Logger.log(TAG, " login success " + new Gson().toJson(data) + " -- " + TimSdkManager.getSdkType());
                    EventBus.getDefault().post(ConversationEvents.NoticeEvent.obtain("connect", "已连接"));
                    // Login is reported successful only after the friend list loads. Preparation,
                    // the doctor-info refresh and currentUserId all happen inside this callback.
                    V2TIMManager.getInstance().getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                            Log.d(TAG, " get friend " + new Gson().toJson(v2TIMFriendInfos));
                            prepareAfterLogin();
                            timViewModel.getDoctorInfo();
                            String loginUser = V2TIMManager.getInstance().getLoginUser();
                            // getLoginUser is polled repeatedly until it returns a non-empty id,
                            // so currentUserId is never set to an empty value here.
                            while (TextUtils.isEmpty(loginUser)){  // 获取到最新的imId
                                loginUser = V2TIMManager.getInstance().getLoginUser();
                            }
                            currentUserId = loginUser;
                            if (callback != null) callback.accept(true);
                        }

                        // A failed friend list fetch ends the login flow: currentUserId stays null
                        // and callback reports false.
                        @Override
                        public void onError(int code, String desc) {
                            Log.d(TAG, "getFriendList onError " + code + ":" + desc);
                            if (callback != null) callback.accept(false);
                        }
                    });


                }
            });
        } else {
            // Caps profile rechecks at three. For example, four calls with no profile trigger
            // checkLoginInfo three times, and the fourth does nothing until a successful login
            // resets the counter.
            if (loginRetryCount < 3) {
                loginRetryCount++;
                InterfaceManager.checkLoginInfo(null);
            }
        }
    }

    public static void setSelfInfo2(V2TIMUserFullInfo userFullInfo,V2TIMCallback callBack){
        V2TIMManager.getInstance().setSelfInfo(userFullInfo, callBack);
    }

    /**
     * 登录IM之后调用
     */
    static void prepareAfterLogin() {
        onPrepare();
    }

    private static void onPrepare() {
    }

    /**
     * Created lazily on the first registration. A Context can hold only one listener, so
     * registering the same Context again replaces the earlier one.
     */
    private static Map<Context, MessageReceiveListener> contextListeners;


    /**
     * 注册对IM消息的接收监听
     *
     * @param ctx      上下文
     * @param listener 监听
     */
    public static void registerContextListener(Context ctx, MessageReceiveListener listener) {
        if (ctx == null) return;
        if (listener == null) return;
        if (contextListeners == null) {
            contextListeners = new HashMap<>();
        }
        contextListeners.put(ctx, listener);
    }

    /**
     * Callers should pair this with registerContextListener, because the map keeps a reference to
     * each registered Context until it is removed here.
     */
    public static void unregisterContextListener(Context ctx) {
        if (ctx == null) return;
        if (contextListeners == null || contextListeners.size() == 0) return;
        contextListeners.remove(ctx);
    }

    /**
     * Each registered listener receives the message in HashMap iteration order, which is
     * unspecified. Null messages and an empty registry are skipped.
     */
    private static void dispatchMessage(V2TIMMessage msg) {
        if (contextListeners == null || contextListeners.size() == 0) return;
        if (msg == null) return;
        for (Map.Entry<Context, MessageReceiveListener> next : contextListeners.entrySet()) {
            if (next.getValue() == null) continue;
            next.getValue().onMessageReceived(msg);
        }
    }

    /**
     * The single DiyMessageController shared with TUIKit; registerTuiListeners assigns it when it
     * is null.
     */
    static DiyMessageController chatListener;

    public static void addPreItemListener(OrderMessageListener callback){
        if (chatListener != null ){
            chatListener.setPreItemListener(callback);
        }
    }

    /**
     * Sets the controller's single pre-item slot to null, so it clears whichever listener is
     * currently set.
     */
    public static void removePreItemListener(OrderMessageListener callback){
        if (chatListener != null ){
            chatListener.setPreItemListener(null);
        }
    }
    /**
     * Called once at the end of initSdk. Each call adds new PatientInfoController and
     * conversation-listener instances to TUIKit, while reusing the same chatListener.
     */
    private static void registerTuiListeners() {
        TUIKitListenerManager.getInstance().addChatListener(new PatientInfoController());
        TUIKitListenerManager.getInstance().addConversationListener(new PatientInfoController.PatientInfoConversationListener());
        if (chatListener == null){
            chatListener = new DiyMessageController();
        }
        TUIKitListenerManager.getInstance().addChatListener(chatListener);
        TUIKitListenerManager.getInstance().addConversationListener(new DiyMessageController.SysNotificationConversationListener());
    }

    /**
     * 初始化TUIKit
     */
    public static void initSdk(Context context) {
        int appId = TimSdkManager.getSdkType();
        XLog.d(TAG, " sdk init:" + appId);
        // The SDK, face and general configs are set to defaults before TUIKit.init, because init
        // reads them from this configs object.
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new V2TIMSDKConfig());
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        TUIKit.init(context, appId, configs);
        XLog.d(TAG, " init " + android.os.Build.BRAND + "--" + android.os.Build.MANUFACTURER);
        TUIKit.setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onSyncServerFinish() {
                super.onSyncServerFinish();
                BaseManager.getInstance().onSyncFinish();
            }

            @Override
            public void onSyncServerStart() {
                super.onSyncServerStart();
                BaseManager.getInstance().onSyncStart();
            }

            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                super.onTotalUnreadMessageCountChanged(totalUnreadCount);
                // The count is cast to int for preference storage, so values above
                // Integer.MAX_VALUE would wrap.
                ConversationManager.getInstance().updateTotalUnreadCount(totalUnreadCount);
                // the desk widget shows this count (WidgetProvider_5_2.getImMsgCount)
                com.renvitec.doctor.utils.preference.PreferenceHelper.getInstance(context).put("im_msg_size", (int) totalUnreadCount);
            }
        });
        TUIKit.addIMEventListener(new IMEventListener() {

            @Override
            public void onConnected() {
                super.onConnected();
                XLog.d(TAG, "TIM onConnected:  connect");
                BaseManager.getInstance().onConnectSuccess();
            }

            @Override
            public void onDisconnected(int code, String desc) {
                super.onDisconnected(code, desc);
                // After a disconnect, login info is rechecked, as it is on onUserSigExpired,
                // before the failure is forwarded to BaseManager.
                InterfaceManager.checkLoginInfo(null);
                XLog.d(TAG, "TIM onDisconnected:" + desc + "-" + code);
                BaseManager.getInstance().onConnectFailed(code, desc);
            }

            @Override
            public void onForceOffline() {
                super.onForceOffline();
                XLog.d(TAG, "TIM onForceOffline: offline");
            }

            @Override
            public void onNewMessage(V2TIMMessage msg) {
                super.onNewMessage(msg);

                XLog.d(TAG, "onNewMessage >>>" + JsonUtils2.toJson(msg));
                int type = msg.getElemType();
                XLog.d(TAG, "IM 消息类型 elemType == " + type);

                // Text, image, face, sound and video messages go to the Context listeners. Custom
                // messages are dispatched only when they carry a custom elem. Group tips, files,
                // none and any other types are not dispatched.
                switch (type) {
                    default:
                    case V2TIMMessage.V2TIM_ELEM_TYPE_NONE:
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                    case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                    case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO: {
                        TimSdkManager.dispatchMessage(msg);
                    }
                    break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM: {
                        V2TIMCustomElem elem = msg.getCustomElem();
                        if (elem != null) {
                            // The data and extension bytes are decoded with the platform default
                            // charset only for the log line below; listeners receive the raw
                            // message.
                            String data = elem.getData() != null ? new String(elem.getData()) : null;
                            String ext = elem.getExtension() != null ? new String(elem.getExtension()) : null;
                            XLog.d(TAG, "自定义消息>> data =" + data + "| desc==" + elem.getDescription() + "|ext = " + ext);
                            TimSdkManager.dispatchMessage(msg);
                        }
                    }
                    break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                        msg.getGroupTipsElem();
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                        break;
                }
                // Posted after every new message whatever its type, including those that were not
                // dispatched.
                EventBus.getDefault().post(new MessageEvent(1005, true));
            }

            @Override
            public void onRefreshConversation(List<V2TIMConversation> list) {
                super.onRefreshConversation(list);
                XLog.d(TAG, new Gson().toJson(list));
            }


            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                InterfaceManager.checkLoginInfo(null);
                XLog.d(TAG, "TIM onUserSigExpired:  expired");

            }

            @Override
            public void onWifiNeedAuth(String name) {
                super.onWifiNeedAuth(name);
            }
        });

        registerTuiListeners();
    }


    /**
     * 处理 视频链接场景问题..
     */
    public static void handleVideoCommand(VideoCommand command, VideoViewModel vm) {
        // Passes the command straight to the view model, which handles the video business logic.
        vm.postVideoBusiness(command);
    }

    /**
     * 开始呼叫
     *
     * @param groupId   群组 id
     * @param commandId 视频指令
     * @param orderId   订单号
     * @param roomNo    房间号
     * @param avatar    头像
     * @param name      名称
     * @param viewModel 视频 ViewModel
     */
    public static void startVideoCall(String groupId, int commandId, String orderId, String roomNo, @Nullable String avatar, @Nullable String name, VideoViewModel viewModel) {
        // Department and title are sent as empty strings; the caller id is currentUserId, which is
        // null until login has completed.
        viewModel.postVideoBusiness(groupId, commandId, orderId, roomNo, currentUserId, name, avatar, "", "");
    }

    /**
     * 开始呼叫
     *
     * @param groupId      群组 id
     * @param commandId    视频指令
     * @param orderId      订单号
     * @param roomNo       房间号
     * @param doctorName   医生姓名
     * @param doctorAvatar 医生头像
     * @param department   科室
     * @param title        职称
     * @param viewModel    视频 ViewModel
     */
    public static void startVideoCallWithDoctor(String groupId, int commandId, String orderId, String roomNo, @Nullable String doctorName, @Nullable String doctorAvatar
            , @Nullable String department, @Nullable String title, VideoViewModel viewModel) {
        viewModel.postVideoBusiness(groupId, commandId, orderId, roomNo, currentUserId, doctorName, doctorAvatar, department, title);
    }


    /**
     * 设置厂家推送token
     */

    public static void setPushToken(int code, String token) {
        // An empty token drops any cached token for this vendor and sends nothing to the SDK.
        if (TextUtils.isEmpty(token)) {
            Log.d(TAG, "setPushTokenToTIM third token is empty:" + code);
            thirdPushTokens.remove(code);
            return;
        }
        // While the SDK is not logged in, the token is only stored in thirdPushTokens, overwriting
        // any earlier token for the same code.
        if (V2TIMManager.V2TIM_STATUS_LOGINED != V2TIMManager.getInstance().getLoginStatus()) {
            thirdPushTokens.put(code, token);
            Log.d(TAG, "厂家token已保存，但Tim自身没有登录，提前返回");
            return;
        }
        Log.d(TAG, "TIM set third token ," + code);
        V2TIMOfflinePushConfig thirdPushConfig = null;
        // Each PUSH_TYPE_* code selects its own fixed numeric id for the offline push config. Any
        // other code leaves the config null and is handled below.
        switch (code) {
            default:
                break;
            case PUSH_TYPE_DEFAULT:
                thirdPushConfig = new V2TIMOfflinePushConfig(9432, token);
                break;
            case PUSH_TYPE_XIAOMI:
                thirdPushConfig = new V2TIMOfflinePushConfig(9434, token);
                break;
            case PUSH_TYPE_MEIZU:
                thirdPushConfig = new V2TIMOfflinePushConfig(9646, token);
                break;
            case PUSH_TYPE_VIVO:
                thirdPushConfig = new V2TIMOfflinePushConfig(9433, token);
                break;
            case PUSH_TYPE_OPPO:
                thirdPushConfig = new V2TIMOfflinePushConfig(9615, token);
                break;
        }
        if (thirdPushConfig == null) {
            Log.d(TAG, " thirdPushConfig is  null");
            thirdPushTokens.remove(code);
            return;
        }
        V2TIMManager timManager = V2TIMManager.getInstance();
        final V2TIMOfflinePushManager offlinePushManager = timManager.getOfflinePushManager();
        offlinePushManager.setOfflinePushConfig(thirdPushConfig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The code here is the outer vendor code, so the cached token for that vendor is
                // removed once the SDK accepts it.
                thirdPushTokens.remove(code);
                Log.d(TAG, "厂家推送token设置OK");
            }
            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "setOfflinePushToken err code = " + code);
            }

        });
    }


    /**
     * A compile-time constant, so the earlier uses in this class can read it even though it is
     * declared last.
     */
    public static final String TAG = "TimSdk";

}
