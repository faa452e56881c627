/*
 * Runs the broadcaster's live-push screen. Live info from the WmLivePush view model sets the push
 * URL and start time, then camera, microphone and phone-state permissions are requested. After
 * that the screen either shows a countdown dialog or checks the network and starts a TXLivePusher
 * RTMP stream. In parallel it joins the room's IM group; chat messages arrive through the shared
 * Handler, are buffered, and a ChatTicker moves them into the RecyclerView every two seconds
 * unless the user is scrolling. Setting and more fragments and BGM callbacks call back into the
 * activity to change the pusher config, and most of those paths depend on the pushing flag.
 */
package com.renvitec.doctor.mvvm.view.live;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.dao.UserSession;
import com.renvitec.base.util.StringUtils;
import com.renvitec.base.util.XLog2;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.app.AppActivity;
import com.renvitec.doctor.mvvm.v.live.adapter.ChatRoomAdapter;
import com.renvitec.doctor.mvvm.v.live.chatmsg.ChatRoomMsgUtil;
import com.renvitec.doctor.mvvm.v.live.fragment.PusherBGMFragment;
import com.renvitec.doctor.mvvm.v.live.fragment.PusherMoreFragment;
import com.renvitec.doctor.mvvm.v.live.fragment.PusherSettingFragment;
import com.renvitec.doctor.mvvm.v.live.fragment.PusherTroubleshootingFragment;
import com.renvitec.doctor.mvvm.view.web.WMWebActivity;
import com.renvitec.doctor.mvvm.vm.entitys.live.LivePushEntity;
import com.renvitec.doctor.mvvm.vm.live.WmLivePush;
import com.renvitec.doctor.third.im.IMEventDispatcher;
import com.renvitec.doctor.third.im.message.chatroom.ChatEmptyHolderEntity;
import com.renvitec.doctor.third.im.message.chatroom.LiveEndEntity;
import com.renvitec.doctor.third.im.message.chatroom.LiveStartEntity;
import com.renvitec.doctor.third.im.message.chatroom.UserJoinEntity;
import com.renvitec.doctor.third.im.message.chatroom.UserQuitEntity;
import com.renvitec.doctor.util.common.FileUtils;
import com.renvitec.doctor.utils.PermissionRequest;
import com.renvitec.doctor.utils.device.NetworkUtils;
import com.renvitec.doctor.utils.privacy.PrefsHelper;
import com.renvitec.doctor.utils.time.CountdownTimer;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.ui.dialogs.LikeIOSDialog;
import com.renvitec.ui.dividers.HorizontalDividerItemDecoration;
import com.renvitec.ui_library.utils.DensityUtils;
import com.renvitec.ui_library.utils.NetStateUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 直播推流主界面
 */
public class PushLiveClassActivity extends AppActivity implements ITXLivePushListener,
        PusherSettingFragment.OnSettingChangeListener,
        PusherMoreFragment.OnMoreChangeListener, PusherBGMFragment.Listener,
        TXLivePusher.OnBGMNotify, Handler.Callback, View.OnClickListener, ChatRoomCallback {
    public static final String LOG_TAG = "PushLiveClassActivity";
    /**
     * Intent extra keys read in getIntentData. start() puts only EXTRA_ROOM_ID, so when launched
     * that way the begin time stays 0 and the push URL stays empty until the live-info observer in
     * registerObservers overwrites them.
     */
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_LIVE_BEGIN_TIME = "liveBeginTime";
    public static final String EXTRA_PUSH_URL = "pushUrl";

    /**
     * Handler message codes handled in handleMessage. MSG_HIDE_SCROLL_TIP is sent 3000 ms after
     * showScrollTip. MSG_JOIN_ROOM is sent by onRoomStarted so that the join runs on the handler's
     * thread.
     */
    public static final int MSG_HIDE_SCROLL_TIP = 777;
    public static final int MSG_JOIN_ROOM = 778;
    /**
     * Preferences key written true when joinGroup succeeds and false when quitGroup succeeds.
     */
    public static final String KEY_JOINED_ROOM = "isJoinedRoom";

    public static final int MAX_RETRY_COUNT = 3;
    // 默认超时时间
    public static final long DEFAULT_TIMEOUT_MS = 10 * 1000;
    // 消息列表停止滚动后，恢复自动刷新前的等待时间
    public static final long IDLE_SCROLL_DELAY_MS = 5000;
    // 聊天消息刷新间隔
    static final long CHECK_INTERVAL_MS = 2000;
    // 刷新时间记录间隔
    static final long REFRESH_INTERVAL_MS = 6000;
    /**
     * Created in initPusher during onCreate. Many callbacks dereference it directly, so they may
     * only run after onCreate.
     */
    private TXLivePusher livePusher;
    /**
     * Found in initVideoViews. Camera preview renders into it, and stopPushing hides it.
     */
    private TXCloudVideoView pusherView;

    // 是否正在推流
    private boolean pushing = false;
    // 音视频录制的配置
    private TXLivePushConfig pushConfig;

    /**
     * Not overwritten by live info, so the group joined and quit is always the one from the
     * intent.
     */
    private String roomId;
    /**
     * Milliseconds since the epoch. The live-info observer sets it from start_time seconds times
     * 1000. A value in the future makes startLive and beginLive show the countdown path.
     */
    private long liveBeginTimeMs;
    private String pushUrl;

    private ImageView muteButton, barrangeButton;
    private TextView viewerCountText, scrollTipText, closeText;
    private TextView liveStatusText;
    private ImageView closePreButton;
    /**
     * Retry overlay shown when push event -1307 arrives. Tapping it goes to the rlHostNetDisconn
     * branch of onClick.
     */
    RelativeLayout hostNetDisconnLayout;
    TextView retryText;

    private RecyclerView chatRecyclerView;
    private ChatRoomAdapter chatAdapter;

    // 对话框
    LikeIOSDialog endLiveDialog, netWarn4gDialog, preLiveDialog, noNetDialog;
    // 页面暂停时开播弹框是否正在显示
    private boolean preLiveDialogPaused = false;

    // 注册腾讯聊天回调
    private V2TIMAdvancedMsgListener advancedMsgListener;

    // 默认美颜参数设置
    private final int defaultBeautyLevel = 7;
    /**
     * Passed to setBeautyFilter in startPushing in the order style, level, whiteness, ruddiness.
     */
    private final int defaultBeautyStyle = 1;
    private final int defaultWhiteness = 4;
    private final int defaultRuddiness = 3;
    /**
     * Starts true and is flipped by switchCamera. startPushing compares it with cameraSwitched to
     * decide on an extra camera switch.
     */
    private boolean frontCamera = true;
    // 直播前是否手动切换过摄像头
    private boolean cameraSwitched = false;

    // 视频分辨率
    private int videoQuality = 2;
    /**
     * Both registered in initListener during onCreate and unregistered in unregisterListeners from
     * onDestroy.
     */
    private RotationObserver rotationObserver;
    private PhoneStateListener phoneStateListener = null;
    /**
     * configPusher, updateOrientation, startPushing and onPushEvent read this and settingFragment,
     * so initFragment must have created them before those run.
     */
    private PusherMoreFragment moreFragment;

    private PusherSettingFragment settingFragment;
    private PusherTroubleshootingFragment troubleshootFragment;

    // Handler
    private final Handler handler = new Handler(this);
    private LiveStartEntity liveStartEntity = null;
    /**
     * True after joinGroup succeeds. onRoomStarted resets it, and beginLive joins again whenever
     * it is false.
     */
    private boolean joinedRoom = false;
    // 倒计时
    CountdownTimer countdownTask;

    // 用户信息
    private final Map<String, String> userInfoMap = new HashMap<>(4);
    // 无网络时，回到页面后重新检测网络
    private boolean pendingNetCheck = false;
    /**
     * Toggled by the ivMute button. startPusherWithUrl reapplies it after each startPusher, so a
     * restarted push keeps the mute state.
     */
    private boolean muted = false;
    /**
     * Toggled by ivBarrange. It only changes the chat list's visibility; messages keep being
     * buffered and flushed.
     */
    private boolean barrangeEnabled = true;

    // 消息相关
    List<MessageContent> pendingMessages = new ArrayList<>();
    private long nextMessageId = 1;
    private long lastRefreshTime = 0;

    // 与直播间相关
    Runnable chatTickerTask = null;

    private int retryCount = 0;
    /**
     * Latest live info from the view model. Supplies live_finish_url for openLiveFinishUrl and
     * lvb_formula for updateViewerCount.
     */
    LivePushEntity livePushEntity = null;
    // 消息列表最后一次停止滚动的时间
    long lastScrollIdleTime = 0;
    // 是否有人在滑动消息列表
    boolean userScrolling = false;

    // 权限请求器
    private PermissionRequest requestHelper;

    /**
     * 关闭所有弹框
     */
    private void dismissDialogs() {
        // Called from onPause after preLiveDialogPaused has been recorded, so the countdown dialog
        // can be shown again in onResume.
        if (endLiveDialog != null && endLiveDialog.isShowing()) {
            endLiveDialog.dismiss();
        }
        if (netWarn4gDialog != null && netWarn4gDialog.isShowing()) {
            netWarn4gDialog.dismiss();
        }
        if (preLiveDialog != null && preLiveDialog.isShowing()) {
            preLiveDialog.dismiss();
        }
        if (noNetDialog != null && noNetDialog.isShowing()) {
            noNetDialog.dismiss();
        }
    }

    /**
     * Eight ChatEmptyHolderEntity placeholders seed the adapter, so the list starts with 8 items.
     * Real messages are appended after them, and ChatTicker scrolls to the last one.
     */
    private List<MessageContent> createEmptyMessages() {
        final int DEFAULT_COUNT = 8;
        List<MessageContent> entityList = new ArrayList<>(DEFAULT_COUNT);
        for (int i = 0; i < DEFAULT_COUNT; i++) {
            entityList.add(new ChatEmptyHolderEntity());
        }
        return entityList;
    }

    /**
     * 初始化视频控制
     */
    private void initVideoViews() {
        // Every clickable view found here uses this activity as its listener and is told apart by
        // id in onClick.
        pusherView = findViewById(R.id.pusher_tx_cloud_view);
        muteButton = findViewById(R.id.ivMute);
        muteButton.setOnClickListener(this);
        barrangeButton = findViewById(R.id.ivBarrange);
        barrangeButton.setOnClickListener(this);
        // 切换前后置
        findViewById(R.id.pusher_btn_switch_camera).setOnClickListener(this);

        viewerCountText = findViewById(R.id.tvPv);
        hostNetDisconnLayout = findViewById(R.id.rlHostNetDisconn);
        retryText = findViewById(R.id.tvNetErrRetry);

        hostNetDisconnLayout.setOnClickListener(this);
    }

    /**
     * The pusher must exist before configPusher, which ends with livePusher.setConfig.
     */
    private void initPusher() {
        // 创建推流器
        livePusher = new TXLivePusher(this);
        configPusher();
    }

    private void initChatList() {
        chatRecyclerView = findViewById(R.id.chatRecyclerView);
        // The adapter starts with the placeholders instead of an empty list.
        chatAdapter = new ChatRoomAdapter(this, createEmptyMessages());
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A transparent divider of size d5 is also drawn after the last item.
        chatRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).
                colorResId(R.color.transparent).sizeResId(R.dimen.d5).showLastDivider().build());
        chatRecyclerView.setAdapter(chatAdapter);
        // Without this listener, userScrolling and lastScrollIdleTime never change, and ChatTicker
        // would flush while the user drags.
        initScrollListener();
    }

    /**
     * closePreButton is the close control before going live and closeText during the live.
     * setPreLiveState switches which one is visible.
     */
    private void initCloseViews() {
        closeText = findViewById(R.id.tvClose);
        closeText.setOnClickListener(this);
        closePreButton = findViewById(R.id.ivClosePre);
        closePreButton.setOnClickListener(this);
        liveStatusText = findViewById(R.id.tvLiveStatus);

    }

    /**
     * Each bottom button toggles its dialog fragment: it dismisses the fragment when visible,
     * otherwise shows it under a fixed tag. Exceptions from dismissAllowingStateLoss are printed
     * and ignored.
     */
    private void initBottomButtons() {
        findViewById(R.id.pusher_btn_show_log).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (troubleshootFragment.isVisible()) {
                    try {
                        troubleshootFragment.dismissAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    troubleshootFragment.show(getSupportFragmentManager(), "push_trouble_shooting_fragment");
                }
            }
        });
        findViewById(R.id.pusher_btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settingFragment.isVisible()) {
                    try {
                        settingFragment.dismissAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    settingFragment.show(getSupportFragmentManager(), "push_setting_fragment");
                }
            }
        });
        findViewById(R.id.pusher_btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreFragment.isVisible()) {
                    try {
                        moreFragment.dismissAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    moreFragment.show(getSupportFragmentManager(), "push_more_fragment");
                }
            }
        });
    }

    /**
     * 创建一条开播消息
     */
    private LiveStartEntity createLiveStartEntity() {
        // Only assigned to the liveStartEntity field in beginLive. Its user info comes from
        // userInfoMap, so initData must have run.
        LiveStartEntity liveStartEntity = new LiveStartEntity();
        liveStartEntity.setUserInfo(ChatRoomMsgUtil.toUserInfo(userInfoMap));
        return liveStartEntity;
    }

    /**
     * 判断是否延迟滚动
     *
     * @param isPressBarrangeView 是否正在拖动消息列表
     * @param scrollIdleTime      消息列表最后一次停止滚动的时间
     */
    private boolean shouldDelayScroll(boolean isPressBarrangeView, long scrollIdleTime) {
        // Example: dragging always delays. Otherwise, with scrollIdleTime 9000, a tick at 12000
        // gives 3000 < 5000 and delays, while a tick at 15000 gives 6000 and flushes.
        return isPressBarrangeView || (System.currentTimeMillis() - scrollIdleTime) < IDLE_SCROLL_DELAY_MS;
    }

    /**
     * 判断是否应该显示引导
     */
    private boolean shouldShowGuide() {
        // Before initChatList the adapter is null and no guide is shown. Once showScrollTip stores
        // the isShowGuide flag, this stays false from then on.
        if (chatAdapter == null) {
            return false;
        }
        // 当前引导没有被展示过
        // 是否应该现实引导
        return !PrefsHelper.getBoolean(this, "isShowGuide", false) && chatAdapter.isOverLimit();
    }

    /**
     * 检查推流地址
     */
    private boolean checkPushUrl() {

        if (!TextUtils.isEmpty(pushUrl) && (pushUrl.trim().toLowerCase().startsWith("rtmp://"))) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "推流地址不合法，目前支持rtmp推流!", Toast.LENGTH_SHORT).show();
        Bundle bundle = new Bundle();
        bundle.putString("EVT_MSG", "检查地址合法性");
        // Failure is reported to the troubleshooting fragment with code 998. startPushing reports
        // code 999 after this check passes.
        troubleshootFragment.onPushStatus(null, bundle, 998);
        return false;

    }

    /**
     * 加入群聊
     */
    private void joinChatRoom(String roomId) {

        // Async join of the IM group. onSuccess marks the room joined, announces the user, starts
        // the chat ticker and stores the flag and room id. onError only toasts and leaves
        // joinedRoom false, so the next beginLive tries again.
        V2TIMManager.getInstance().joinGroup(roomId, "", new V2TIMCallback() {

            @Override
            public void onSuccess() {
                // 加入聊天室成功
                joinedRoom = true;
                retryCount = 0;
                // 创建并发送一条加入消息
                MessageContent messageEntity = new UserJoinEntity();
                messageEntity.setUserInfo(ChatRoomMsgUtil.toUserInfo(userInfoMap));
                IMEventDispatcher.getInstance().sendMessage(messageEntity, roomId);
                // 开启计时器
                startChatTicker();
                // 设置已经加入聊天室
                PrefsHelper.putBoolean(
                        PushLiveClassActivity.this, KEY_JOINED_ROOM, true);
                // Records the room id in LiveCountScheduler's helper, which onDestroy clears.
                LiveCountScheduler.LiveChatRoomHelper.saveRoomId(roomId);
            }

            @Override
            public void onError(int code, String desc) {
                // 加入聊天室失败
                Toast.makeText(PushLiveClassActivity.this, "聊天室加入失败!", Toast.LENGTH_SHORT).show();

            }


        });
    }

    /**
     * 开始聊天消息的计时器
     */
    private void startChatTicker() {
        // 删除原来的计时器
        stopChatTicker();
        // stopChatTicker runs first so that a second join never leaves two tickers posting
        // themselves.
        chatTickerTask = new ChatTicker();
        // The first tick runs right away. Each run then posts the next one CHECK_INTERVAL_MS
        // later.
        handler.post((Runnable) chatTickerTask);
    }

    /**
     * 切换前后置
     */
    private void switchCamera(View v) {
        // The view's tag holds the next state. The first tap has a null tag and takes the else
        // branch, selecting the back camera and tag false. The next tap sees false, selects the
        // front camera and sets true.
        if (v == null) return;
        if (null != v.getTag() && !(boolean) (v.getTag())) {
            v.setTag(true);
            frontCamera = true;
        } else {
            v.setTag(false);
            frontCamera = false;
        }
        // pushConfig is updated as well as the live pusher, so a later setConfig keeps the chosen
        // camera.
        pushConfig.setFrontCamera(frontCamera);
        livePusher.switchCamera();
    }

    private void handleCloseClick() {
        // While pushing, the confirmation dialog stops the push. Before that, closing simply
        // finishes the activity.
        if (pushing) {
            // 如果正在直播,弹出二级页面
            showEndLiveDialog();
        } else {
            // 关闭Activity
            finish();
        }
    }

    /**
     * 开始预览
     */
    private void startPreview() {
        // Ignored once pushing, because startPushing has its own preview. It also shows the status
        // text and the pre-live close button.
        if (livePusher != null && !pushing) {
            updateOrientation();
            livePusher.startCameraPreview(pusherView);
            liveStatusText.setVisibility(View.VISIBLE);
            setPreLiveState(true);
        }
    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        // All three permissions are requested together. If all are granted, startLive(false) runs.
        // If any is denied, only a toast is shown and the screen stays idle.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE
        };
        if (requestHelper == null) {
            requestHelper = PermissionRequest.forActivity(this);
        }
        requestHelper.checkPermissions(permissions)
                .requestPermissions3(new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // 去启动直播
                        startLive(false);
                    }

                    @Override
                    public void showDeniedDialog(Context context, boolean totally, String message, boolean notAgain) {
                        ToastHelper.INSTANCE.showResId(R.string.livePermissionDenied);
                    }

                });
    }

    /**
     * 开启直播：直播倒计时、网络检测、4g网络确认
     */
    private void startLive(boolean isSkip4gConformDig) {
        // Example: if liveBeginTimeMs is now + 300000, the pre-live dialog appears and its confirm
        // button runs checkNetworkAndStart. If the begin time has passed, the check runs right
        // away.
        if (liveBeginTimeMs - System.currentTimeMillis() > 0) {
            // 开启倒计时
            showPreLiveDialog(getResources().getString(R.string.live_dialog_msg_pre_live), isSkip4gConformDig);
        } else {
            checkNetworkAndStart(isSkip4gConformDig);
        }
    }

    /**
     * Returns true only when it reached beginLive. With no network it shows the no-net dialog and
     * sets pendingNetCheck for onResume. On mobile data it asks for confirmation unless told to
     * skip that step.
     */
    private boolean checkNetworkAndStart(boolean isSkip4gConformDig) {
        pendingNetCheck = !NetworkUtils.isConnected();
        if (pendingNetCheck) {
            // 如果无网弹出对话框
            showNoNetDialog();
            return false;
        }
        pendingNetCheck = false;
        // The 4G dialog's confirm button calls beginLive directly, so the network is not checked
        // again.
        if (NetworkUtils.isMobileNetwork(this) && !isSkip4gConformDig) {
            // 如果当前网络为4g网络需要确认后才开播
            show4gDialog();
            return false;
        }
        beginLive();
        return true;
    }

    /**
     * Joins the group if needed, then either starts the preview and countdown (begin time still
     * ahead) or starts the push. The countdown path returns true even though nothing is pushed
     * yet.
     */
    private boolean beginLive() {
        if (!joinedRoom) {
            joinChatRoom(roomId);
        }

        // Example: with the begin time 60000 ms ahead, countdownMs is 60000, so the preview shows
        // and the countdown thread starts. At 0 or below, pushing starts.
        long countdownMs = liveBeginTimeMs - System.currentTimeMillis();
        if (countdownMs > 0) {
            startPreview();
            startCountdown(countdownMs);
        } else {
            if (pushing) {
                ToastHelper.INSTANCE.showError("已在直播中！");
                return false;
            } else {
                if (startPushing()) {
                    setPreLiveState(false);
                    // The start entity is built only when the room is not yet joined, which is the
                    // case right after the asynchronous joinChatRoom call above.
                    if (!joinedRoom) {
                        liveStartEntity = createLiveStartEntity();
                    }
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * 请求地址推送, 摄像头会自动编码并上传视频数据。
     */
    private boolean startPusherWithUrl() {
        // Only a return value of 0 counts as success; -5 and any other code return false. Mute is
        // applied after every attempt so a restarted push keeps the muted state.
        int ret = livePusher.startPusher(pushUrl);
        livePusher.setMute(muted);
        if (ret == -5) {
            return false;
        }

        return ret == 0;
    }

    /**
     * Ignored while already pushing. Otherwise it runs the full startPushing, which hides the
     * retry layout on success.
     */
    private void retryPush() {
        if (pushing) {
            return;
        }
        startPushing();
    }

    /**
     * 保存并分享截图
     */
    private void saveAndShareSnapshot(final Bitmap bitmap) {
        // Writes the bitmap as a PNG with a random UUID name into the app's external files dir on
        // a background thread. Success is judged by the file existing with non-zero length, not by
        // compress's result. The share chooser or a failure toast then runs on the UI thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String fileName = UUID.randomUUID().toString();
                File sdcardDir = PushLiveClassActivity.this.getExternalFilesDir(null);
                // getExternalFilesDir returns null when shared storage is unavailable. In that
                // case the method returns without any toast.
                if (sdcardDir == null) {
                    Log.e(LOG_TAG, "sdcardDir is null");
                    return;
                }
                String saveFileName = sdcardDir + File.separator + fileName + ".png";
                File file = new File(saveFileName);
                FileOutputStream out = null;
                try {
                    file.getParentFile().mkdirs();
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    out = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (file.exists() && file.length() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PushLiveClassActivity.this, "截图成功", Toast.LENGTH_SHORT).show();
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            Uri imageUri = FileUtils.getFileUri(PushLiveClassActivity.this,
                                    getPackageName(), file);
                            // The grant lets the app chosen in the share sheet read the content
                            // URI from FileUtils.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            startActivity(Intent.createChooser(shareIntent, "图片分享"));
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PushLiveClassActivity.this, "截图失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Stores the flag that shouldShowGuide checks, so the scroll tip appears at most once.
     */
    private void markGuideShown() {
        PrefsHelper.putBoolean(this, "isShowGuide", true);
    }

    /**
     * Opens the finish page only when the live info carries a non-empty live_finish_url. The end
     * dialog calls it right after finish().
     */
    private void openLiveFinishUrl() {
        if (livePushEntity != null && !TextUtils.isEmpty(livePushEntity.live_finish_url)) {
            WMWebActivity.launch(this, "", livePushEntity.live_finish_url, 0, true);
        }
    }

    /**
     * addMessage drops LiveEndEntity, so this message never appears in the broadcaster's own chat
     * list.
     */
    private void sendLiveEndMessage() {
        final MessageContent liveEndEntity = new LiveEndEntity();
        // Sent before stopPushing and before onDestroy quits the group, while the room is still
        // joined.
        IMEventDispatcher.getInstance().sendMessage(liveEndEntity, roomId);
    }

    /**
     * 初始化推流配置
     */
    private void configPusher() {
        // Creates the config once, sets GOP, pause image, resolution and feature flags read from
        // the fragments, and applies it with setConfig. The fragments must already exist.
        if (pushConfig == null) {
            pushConfig = new TXLivePushConfig();
        }
        //step3. 设置关键帧间隔
        pushConfig.setVideoEncodeGop(5); // 5秒插入一个I帧
        //step3.2 设置切到后台时发送到观众端的图片
        Bitmap bitmap = decodeBitmapResource(getResources(), R.mipmap.img_live_pause);
        pushConfig.setPauseImg(bitmap);
        pushConfig.setPauseImg(300, 5);
        pushConfig.setPauseFlag(3);
        //设置视频分辨率
        pushConfig.setVideoResolution(videoQuality);
        //设置触摸对焦
        Log.i(LOG_TAG, "startRTMPPush: mPushMore = " + moreFragment.toString());
        pushConfig.setTouchFocus(moreFragment.isTouchFocusEnabled());
        //设置自动缩放
        pushConfig.setEnableZoom(moreFragment.isZoomEnabled());

        pushConfig.enableAudioEarMonitoring(settingFragment.isEarMonitoringEnabled());
        //设置是否开启纯音频推流
        pushConfig.enablePureAudioPush(moreFragment.isPureAudioEnabled());
        //应用配置
        livePusher.setConfig(pushConfig);
    }

    /**
     * 更新显示方向
     */
    private void updateOrientation() {
        //横竖屏推流适配
        int orientation = 1;
        // Maps display rotation to the home orientation value: ROTATION_0 gives 1, ROTATION_180
        // gives 3, ROTATION_90 gives 0, ROTATION_270 gives 2. Any other value keeps 1.
        final int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                orientation = 1;
                break;

            case Surface.ROTATION_180:
                orientation = 3;
                break;

            case Surface.ROTATION_90:
                orientation = 0;
                break;

            case Surface.ROTATION_270:
                orientation = 2;
                break;
        }

        // 设置渲染角度
        livePusher.setRenderRotation(0);
        // 设置编码输出旋转角度
        pushConfig.setHomeOrientation(orientation);
        // While pushing, the new orientation is applied at once and the camera preview is
        // restarted unless private mode is on. Otherwise it takes effect at the next setConfig.
        if (livePusher.isPushing()) {
            livePusher.setConfig(pushConfig);
            if (!moreFragment.isPrivateModeEnabled()) {
                livePusher.stopCameraPreview(true);
                // 重新开始camera的preview
                livePusher.startCameraPreview(pusherView);
            }
        }

    }

    /**
     * 显示终止直播对话框
     */
    private void showEndLiveDialog() {
        // Built once and reused. On confirm, the end message is sent and the push stopped before
        // finish(), and the finish page opens last. Cancel only closes the dialog.
        if (endLiveDialog == null) {
            endLiveDialog = new LikeIOSDialog
                    .Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle(R.string.live_dialog_msg_title)
                    .setTitleTxtSize(16)
                    .setTitleMargins(DensityUtils.dp2px(this, 18), DensityUtils.dp2px(this, 18), DensityUtils.dp2px(this, 18), DensityUtils.dp2px(this, 0))
                    .setContentTxtColorResource(R.color.color_wm_com_body)
                    .setContent(R.string.live_dialog_msg_warm)
                    .setContentTxtColorResource(R.color.color_wm_com_error)
                    .setContentTxtSize(16)
                    .setContentMargins(DensityUtils.dp2px(this, 18), DensityUtils.dp2px(this, 6), DensityUtils.dp2px(this, 18), DensityUtils.dp2px(this, 18))
                    .setRadiusResource(R.dimen.dp_4)
                    .setCancel(getResources().getString(R.string.live_dialog_msg_end_live_no))
                    .setCancelTxtColorResource(R.color.color_18A2FF)
                    .setCancelTxtSize(18)
                    .setConfirm(getResources().getString(R.string.live_dialog_msg_end_live_yes))
                    .setConfirmTxtColorResource(R.color.color_999999)
                    .setConfirmTxtSize(18)
                    .setOnDialogClickListener(new LikeIOSDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirmClick() {
                            // 1.发送结束直播消息
                            sendLiveEndMessage();
                            // 2.停止直播
                            stopPushing();
                            // 3.关闭Activity
                            finish();
                            // 4.打开直播结束页面
                            openLiveFinishUrl();
                        }

                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onContentInput(String input) {

                        }
                    })
                    .build();
        }
        endLiveDialog.show();
    }

    /**
     * Showing also re-enables the layout, undoing the disable from a retry tap. Hiding leaves the
     * enabled state unchanged.
     */
    private void setRetryVisible(boolean visible) {
        if (visible) {
            hostNetDisconnLayout.setVisibility(View.VISIBLE);
            hostNetDisconnLayout.setEnabled(true);
        } else {
            hostNetDisconnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示上滑消息tips
     */
    private void showScrollTip() {
        // The guide flag is stored before showing, so the tip never repeats. It hides itself 3000
        // ms later through MSG_HIDE_SCROLL_TIP, which also nulls the view so the next call looks
        // it up again.
        markGuideShown();
        if (scrollTipText == null) {
            scrollTipText = findViewById(R.id.tvBarrangeScrollTips);
        }
        scrollTipText.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(MSG_HIDE_SCROLL_TIP, 3000);
    }

    /**
     * 显示提示"无网络提示框"
     */
    private void showNoNetDialog() {
        // Built once. Cancel finishes the activity. Confirm opens system settings; pendingNetCheck
        // is still true then, so onResume runs the network check again on return.
        if (noNetDialog == null) {
            noNetDialog = new LikeIOSDialog
                    .Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setContent(getResources().getString(R.string.live_dialog_msg_no_net))
                    .setContentTxtSize(16)
                    .setContentMargins(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 18), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 18))
                    .setRadiusResource(R.dimen.dp_4)
                    .setCancel(getResources().getString(R.string.live_dialog_msg_no_net_no))
                    .setCancelTxtColorResource(R.color.color_999999)
                    .setCancelTxtSize(18)
                    .setConfirm(getResources().getString(R.string.live_dialog_msg_no_net_yes))
                    .setConfirmTxtColorResource(R.color.color_18A2FF)
                    .setConfirmTxtSize(18)
                    .setOnDialogClickListener(new LikeIOSDialog.OnDialogClickListener() {
                        @Override
                        public void onCancelClick() {
                            //退出当前页面
                            finish();
                        }

                        @Override
                        public void onConfirmClick() {
                            //跳转系统设置页面
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            startActivity(intent);
                        }

                        @Override
                        public void onContentInput(String input) {

                        }

                    })
                    .build();
        }
        noNetDialog.show();
    }

    /**
     * 直播倒计时弹框
     */
    private void showPreLiveDialog(String content, boolean isSkip4gConfirm) {
        // Any earlier instance is dismissed and dropped, so only one countdown dialog exists at a
        // time. It has a single button and cannot be cancelled.
        if (null != preLiveDialog) {
            preLiveDialog.dismiss();
            preLiveDialog = null;
        }
        preLiveDialog = new LikeIOSDialog
                .Builder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setContent(content)
                .setContentTxtSize(16)
                .setContentMargins(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 18), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 18))
                .setRadiusResource(R.dimen.dp_4)
                .setConfirm(getResources().getString(R.string.live_dialog_msg_pre_live_yes))
                .setConfirmTxtColorResource(R.color.color_18A2FF)
                .setConfirmTxtSize(18)
                .setSingleBtn(true)
                .setOnDialogClickListener(new LikeIOSDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        //重新检测网络，去启动直播
                        checkNetworkAndStart(isSkip4gConfirm);
                    }

                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onContentInput(String input) {

                    }

                })
                .build();
        preLiveDialog.show();
    }

    /**
     * 4g网络提示框
     */
    private void show4gDialog() {
        // Built once. Confirm calls beginLive directly and cancel finishes the activity.
        if (netWarn4gDialog == null) {
            netWarn4gDialog = new LikeIOSDialog
                    .Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setContent(getResources().getString(R.string.live_dialog_msg_4g))
                    .setContentTxtSize(16)
                    .setContentMargins(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 18), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 18))
                    .setRadiusResource(R.dimen.dp_4)
                    .setCancel(getResources().getString(R.string.live_dialog_msg_4g_no))
                    .setCancelTxtColorResource(R.color.color_999999)
                    .setCancelTxtSize(18)
                    .setConfirm(getResources().getString(R.string.live_dialog_msg_4g_yes))
                    .setConfirmTxtColorResource(R.color.color_18A2FF)
                    .setConfirmTxtSize(18)
                    .setOnDialogClickListener(new LikeIOSDialog.OnDialogClickListener() {
                        @Override
                        public void onCancelClick() {
                            //退出当前页面
                            finish();
                        }

                        @Override
                        public void onConfirmClick() {
                            //开始直播
                            beginLive();
                        }

                        @Override
                        public void onContentInput(String input) {

                        }

                    })
                    .build();
        }
        netWarn4gDialog.show();
    }

    /**
     * The display name falls back to the phone number when the name is empty, and both name and
     * phone go through StringUtils.maskPhone. The live-info request started here completes in the
     * observer in registerObservers, which drives the permission request.
     */
    private void initData(String roomId) {
        String name = UserSession.getUserName();
        String phone = UserSession.getUserPhone();
        userInfoMap.put("name", StringUtils.maskPhone(TextUtils.isEmpty(name) ? phone : name));
        userInfoMap.put("phone", StringUtils.maskPhone(phone));
        userInfoMap.put("portraitUri", UserSession.getUserAvatar());
        userInfoMap.put("officialAssiant", "0");
        ((WmLivePush) mAndoridViewModel).getLiveInfo(roomId);
    }

    /**
     * Registers a call-state listener and an auto-rotation settings observer. Both are removed in
     * unregisterListeners.
     */
    private void initListener() {
        // 1、电话监听
        phoneStateListener = new PhoneCallListener(livePusher);
        // 取得相关系统服务
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // 2、方向监听
        rotationObserver = new RotationObserver(new Handler(Looper.getMainLooper()));
        rotationObserver.registerObserver();
    }

    /**
     * 展示网络异常提示
     */
    private void showNetError() {
        // Called for push event 1101 and shows only a toast.
        ToastHelper.INSTANCE.showDefault(getResources().getString(R.string.live_dialog_msg_net_error));
    }

    /**
     * 开始计时
     *
     * @param countdownTimeMs 倒计时毫秒数
     */
    private void startCountdown(long countdownTimeMs) {
        // The timer runs on its own new thread and receives the activity handler. handleMessage
        // reacts to CountdownTimer.MSG_FINISHED by showing the start dialog.
        if (countdownTask == null) {
            countdownTask = new CountdownTimer(handler, countdownTimeMs);
        }
        Thread t = new Thread(countdownTask);
        t.start();
    }

    /**
     * 设置直播前状态
     */
    private void setPreLiveState(boolean prelive) {
        // true shows the pre-live close icon and hides the "close" text; false does the reverse.
        // Null checks allow calls before initCloseViews.
        if (prelive) {
            if (null != closePreButton) {
                closePreButton.setVisibility(View.VISIBLE);
            }
            if (null != closeText) {
                closeText.setVisibility(View.GONE);
            }
        } else {
            if (null != closePreButton) {
                closePreButton.setVisibility(View.GONE);
            }
            if (null != closeText) {
                closeText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 按资源的原始密度解码图片
     */
    private Bitmap decodeBitmapResource(Resources resources, int id) {
        // openRawResource fills TypedValue with the density of the chosen resource bucket. Using
        // it as inTargetDensity stops BitmapFactory from scaling. For example, a 320 dpi image on
        // a 480 dpi screen is not enlarged by 1.5.
        TypedValue value = new TypedValue();
        resources.openRawResource(id, value);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, options);
    }

    /**
     * Puts only the room id; the push URL and begin time come later from the live-info observer.
     */
    public static void start(Context context, String roomId) {
        android.content.Intent intent = new android.content.Intent(context, PushLiveClassActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        context.startActivity(intent);
    }

    /**
     * Validates the URL, then sets listeners, beauty, camera, orientation, mirror, log, scene,
     * preview and audio effects before startPusher. pushing follows the result, and the retry
     * overlay is hidden only on success.
     */
    private boolean startPushing() {
        if (!checkPushUrl()) {
            return false;
        }
        pusherView.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putString("EVT_MSG", "检查地址合法性");
        troubleshootFragment.onPushStatus(null, bundle, 999);
        //开始推流

        livePusher.setPushListener(this);
        livePusher.setBGMNofify(this);

        //默认参数
        livePusher.setBeautyFilter(defaultBeautyStyle, defaultBeautyLevel, defaultWhiteness, defaultRuddiness);
        // An extra switch happens only when the back camera is selected but cameraSwitched is
        // false, which occurs when the camera was switched during an earlier push.
        if (!cameraSwitched && !frontCamera) {
            livePusher.switchCamera();
        }
        updateOrientation();
        livePusher.setMirror(moreFragment.isMirrorEnabled());
        pusherView.showLog(moreFragment.isDebugLogEnabled());

        // The scene is applied before preview and start, so the chosen quality is in place when
        // encoding begins.
        applyPushScene(settingFragment.getPushSceneType(), settingFragment.isAdjustBitrateEnabled());
        livePusher.startCameraPreview(pusherView);
        livePusher.setReverb(settingFragment.getReverbType());
        livePusher.setVoiceChangerType(settingFragment.getVoiceChangerType());
        pushing = startPusherWithUrl();
        if (pushing) {
            setRetryVisible(false);
        }
        return pushing;
    }

    /**
     * Stops the countdown only if one was ever created.
     */
    private void cancelCountdown() {
        if (countdownTask != null) {
            countdownTask.stop();
        }
    }

    /**
     * Only before going live: it stops the camera preview and hides the status text. onDestroy and
     * the countdown end call it.
     */
    private void pausePreview() {
        if (livePusher != null && !pushing) {
            livePusher.stopCameraPreview(true);
            liveStatusText.setVisibility(View.GONE);
        }
    }

    /**
     * Tears down in a fixed order: clear diagnostics, stop BGM and preview, detach the listener,
     * then stop the pusher. Because the listener is detached first, events raised while stopping
     * do not reach onPushEvent.
     */
    private void stopPushing() {
        if (!pushing) {//防止推流前退出时的重复调用
            return;
        }
        troubleshootFragment.clearStatus();
        livePusher.stopBGM();
        //终止预览
        livePusher.stopCameraPreview(true);
        livePusher.setPushListener(null);
        //停止推流
        livePusher.stopPusher();

        pusherView.setVisibility(View.GONE);
        pushConfig.setPauseImg(null); //清空后台推流时推流模块发送的图片
        if (moreFragment != null) {
            // The more fragment is told the push ended so it can reset its own controls.
            moreFragment.onPushStopped();
        }
        pushing = false;
    }

    /**
     * 停止聊天室计时器
     */
    private void stopChatTicker() {
        // Removes only the pending tick. The field is nulled so a later startChatTicker starts
        // cleanly.
        if (chatTickerTask != null) {
            handler.removeCallbacks((Runnable) chatTickerTask);
            chatTickerTask = null;
        }
    }

    private void unregisterListeners() {
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE detaches the call-state listener registered in initListener.
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        rotationObserver.unregisterObserver();
    }

    private long now() {
        return System.currentTimeMillis();
    }

    /**
     * Coefficients for the displayed viewer count, parsed from lvb_formula on the first update
     * that finds formulaA still 0.
     */
    int formulaA = 0;
    int formulaB = 0;

    /**
     * While pushing, the text shows a * viewers + b, otherwise the raw count. Example: a = 10, b =
     * 1000 and 5 viewers gives "1050人观看" while live and "5人观看" before.
     */
    private void updateViewerCount(int viewerNumber, LivePushEntity livePushEntity) {
        if (viewerCountText == null) {
            return;
        }
        boolean hasFormual = livePushEntity != null && livePushEntity.lvb_formula != null && livePushEntity.lvb_formula.size() > 0;
        if (formulaA == 0 && hasFormual){
            // A missing or non-numeric "a" or "b" throws NumberFormatException, and then both fall
            // back to 10 and 1000.
            try {
                formulaA = Integer.valueOf(livePushEntity.lvb_formula.get("a"));
                formulaB = Integer.valueOf(livePushEntity.lvb_formula.get("b"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                formulaA = 10;
                formulaB = 1000;
            }
        }
        long lvbNum = formulaA * viewerNumber + formulaB;
        viewerCountText.setText((pushing ? lvbNum : viewerNumber) + "人观看");
    }

    /**
     * 初始化聊天列表滚动监听
     */
    private void initScrollListener() {
        // Only the idle and dragging states change the fields. Settling after a fling keeps
        // userScrolling true until the list goes idle.
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastScrollIdleTime = System.currentTimeMillis();
                    userScrolling = false;
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolling = true;
                }
            }
        };
        chatRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * 缓存聊天消息，由计时器定时刷新到列表
     *
     * @param obj RongCloud或者MessageEntity
     */
    private void addMessage(Object obj) {
        // Raw Message objects and anything that is not a MessageContent are dropped.
        // MessageContent is buffered unless it is a LiveEndEntity.
        if (obj instanceof Message) {
            // 忽略融云原始消息
        } else if (obj instanceof MessageContent) {
            MessageContent message = ((MessageContent) obj);
            // 结束直播的消息不用显示在直播消息列表中
            if (message instanceof LiveEndEntity) {
                return;
            }
            pendingMessages.add(message);
        }
    }

    /**
     * Works only while the pusher is live. A null bitmap or a stopped push gives a failure toast;
     * otherwise the image is saved and shared.
     */
    @Override
    public void takeSnapshot() {
        if (livePusher != null) {
            livePusher.snapshot(new TXLivePusher.ITXSnapshotListener() {
                @Override
                public void onSnapshot(final Bitmap bmp) {
                    if (livePusher.isPushing()) {
                        // 保存图片
                        if (bmp != null) {
                            saveAndShareSnapshot(bmp);
                        } else {
                            Toast.makeText(PushLiveClassActivity.this, "截图失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PushLiveClassActivity.this, "截图失败，请先发起推流", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void setMute(boolean mute) {
        // Changes only the pusher. The muted field and icon stay as they were, and the next
        // startPusherWithUrl reapplies the field.
        livePusher.setMute(mute);
    }

    @Override
    public void setReverbType(int type) {
        if (livePusher != null) {
            livePusher.setReverb(type);
        }
    }

    @Override
    public void setMirror(boolean isMirror) {
        livePusher.setMirror(isMirror);
    }

    @Override
    public void setFlashLight(boolean enable) {
        livePusher.turnOnFlashLight(enable);
    }

    @Override
    public void sendMessage(String message) {
        if (message == null) return;
        if (livePusher != null) {
            // Sent as bytes in the platform default charset. A null message is ignored.
            livePusher.sendMessageEx(message.getBytes());
        }
    }

    @Override
    public void setVoiceChanger(int type) {
        if (livePusher != null) {
            livePusher.setVoiceChangerType(type);
        }
    }

    /**
     * 设置是否暂停
     */
    @Override
    public void setPaused(boolean paused) {
        // A no-op unless the pusher reports it is pushing.
        if (livePusher.isPushing()) {
            if (paused) {
                livePusher.pausePusher();
            } else {
                livePusher.resumePusher();
            }
        }
    }

    /**
     * 设置日志
     */
    @Override
    public void setLogVisible(boolean visible) {
        pusherView.showLog(visible);
    }

    @Override
    public void stopPush() {
        stopPushing();
    }

    @Override
    public void onConfigChanged(boolean isChanged) {
        // The flag is not read. pushConfig is reapplied only while pushing.
        if (livePusher.isPushing()) {
            livePusher.setConfig(pushConfig);
        }
    }

    /**
     * 设置是否触摸对焦,对焦和缩放的效果不能同时存在
     */
    @Override
    public void setTouchFocus(boolean enable) {
        // Touch focus cannot change on a live push, so the push is stopped and restarted with the
        // new config.
        pushConfig.setTouchFocus(enable);
        if (livePusher.isPushing()) {
            Toast.makeText(this, "当前正在推流，启动或关闭对焦需要重新推流", Toast.LENGTH_SHORT).show();
            stopPushing();
            startPushing();
        }
    }

    /**
     * 设置是否启动硬件编码
     */
    @Override
    public void setHardwareAcceleration(boolean enabled) {
        // 1 turns hardware encoding on and 0 off. The value applies immediately only while
        // pushing.
        if (enabled) {
            pushConfig.setHardwareAcceleration(1);
        } else {
            pushConfig.setHardwareAcceleration(0);
        }

        if (livePusher.isPushing()) {
            livePusher.setConfig(pushConfig);
        }
    }

    /**
     * 设置自动缩放  自动缩放和点击对焦 效果不能同时存在
     */
    @Override
    public void setZoomEnabled(boolean enabled) {
        // Like touch focus, zoom needs a push restart to take effect.
        pushConfig.setEnableZoom(enabled);
        if (livePusher.isPushing()) {
            Toast.makeText(this, "当前正在推流，启动或关闭缩放需要重新推流", Toast.LENGTH_SHORT).show();
            stopPushing();
            startPushing();
        }
    }

    @Override
    public void setEarMonitor(boolean isEarMonitorOn) {

        if (livePusher != null) {
            // Edits the config object the pusher returns, then sets it back so the change is
            // applied.
            livePusher.getConfig().enableAudioEarMonitoring(isEarMonitorOn);
            //应用配置
            TXLivePushConfig mPushConfig = livePusher.getConfig();
            livePusher.setConfig(mPushConfig);
        }
    }

    @Override
    public void onAdjustBitrateChanged(boolean isAdjustBitrate) {
        // The argument is not read; both values are read from the setting fragment again.
        applyPushScene(settingFragment.getPushSceneType(), settingFragment.isAdjustBitrateEnabled());
    }

    @Override
    public void setPushScene(int type) {
        applyPushScene(type, settingFragment.isAdjustBitrateEnabled());
    }

    /**
     * 设置麦克风音量
     */
    @Override
    public void setMicVolume(float volume) {
        if (livePusher != null) {
            livePusher.setMicVolume(volume);
        }
    }

    /**
     * 切换横竖屏推流
     */
    @Override
    public void onOrientationChanged(boolean isFullScreen) {
        //更新视图显示方向
        int rotation = 0;
        if (isFullScreen) {
            pushConfig.setHomeOrientation(1);
        } else {
            pushConfig.setHomeOrientation(0);
            rotation = 90;
        }

        if (livePusher.isPushing()) {
            livePusher.setConfig(pushConfig);
            livePusher.setRenderRotation(rotation);
        }
    }

    /**
     * 切换分辨率
     */
    public void applyPushScene(int type, boolean isAdjustBitrate) {
        //视频分辨率
        Log.i(LOG_TAG, "setPushScene: type = " + type + " enableAdjustBitrate = " + isAdjustBitrate);
        switch (type) {
            case 1:
                if (livePusher != null) {
                    livePusher.setVideoQuality(1, isAdjustBitrate, false);
                    videoQuality = 0;
                }
                break;
            case 2:
                if (livePusher != null) {
                    livePusher.setVideoQuality(2, isAdjustBitrate, false);
                    videoQuality = 1;
                }
                break;
            case 3:
                if (livePusher != null) {
                    livePusher.setVideoQuality(3, isAdjustBitrate, false);
                    videoQuality = 2;
                }
                break;
            case 4:
                if (livePusher != null) {
                    livePusher.setVideoQuality(4, isAdjustBitrate, false);
                    videoQuality = 1;
                }
                break;
            case 5:
                if (livePusher != null) {
                    livePusher.setVideoQuality(5, isAdjustBitrate, false);
                    videoQuality = 6;
                }
                break;
            case 6:
                if (livePusher != null) {
                    livePusher.setVideoQuality(6, isAdjustBitrate, false);
                    videoQuality = 0;
                }
                break;
            case 7:
                if (livePusher != null) {
                    livePusher.setVideoQuality(7, isAdjustBitrate, false);
                    videoQuality = 30;
                }
                break;

        }

        // From here on, pushConfig is the pusher's own config object.
        pushConfig = livePusher.getConfig();
        if (settingFragment.isHardwareAccelerationEnabled()) {
            pushConfig.setHardwareAcceleration(1);
            livePusher.setConfig(pushConfig);
        }
    }

    /**
     * Stores the path, loop count and online flag for onBGMComplete and stops any current track.
     * An online track is started on a background thread, a local one directly.
     */
    @Override
    public void startBgm(final String path, final int loopCount, final boolean isOnlineMusic) {
        bgmPath = path;
        bgmLoopRemaining = loopCount;
        bgmOnline = isOnlineMusic;
        if (livePusher != null) {
            livePusher.stopBGM();
            if (isOnlineMusic) {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        livePusher.playBGM(path);
                    }
                });
            } else {
                livePusher.playBGM(path);
            }
        }
    }

    @Override
    public void pauseBgm() {
        if (livePusher != null) {
            livePusher.pauseBGM();
        }
    }

    @Override
    public void resumeBgm() {
        if (livePusher != null) {
            livePusher.resumeBGM();
        }
    }

    @Override
    public void stopBgm() {
        // Resets the loop state used by onBGMComplete before stopping.
        bgmPath = null;
        bgmLoopRemaining = 0;
        bgmOnline = false;
        if (livePusher != null) {
            livePusher.stopBGM();
        }
    }

    @Override
    public void setBgmVolume(float volume) {
        if (livePusher != null) {
            livePusher.setBGMVolume(volume);
        }
    }

    @Override
    public void setBgmPitch(float pitch) {
        if (livePusher != null) {
            livePusher.setBGMPitch(pitch);
        }
    }

    @Override
    public void onBGMStart() {

    }

    @Override
    public void onBGMProgress(long progress, long duration) {

    }

    /// 背景音乐播放完成后，按剩余次数继续循环播放
    @Override
    public void onBGMComplete(final int errCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                livePusher.stopBGM();
                bgmLoopRemaining--;

                if (bgmLoopRemaining != 0) {
                    if (bgmOnline) {
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                livePusher.playBGM(bgmPath);
                            }
                        });
                    } else {
                        livePusher.playBGM(bgmPath);
                    }
                }
            }
        });
    }


    /**
     * Creates only the fragments that are still null, so repeated calls keep the existing
     * instances and listeners. The troubleshooting fragment gets no listener.
     */
    @Override
    public void initFragment() {
        super.initFragment();
        if (settingFragment == null) {
            settingFragment = new PusherSettingFragment();
            settingFragment.setSettingListener(this);
            settingFragment.setHostCallback(this);
        }
        if (moreFragment == null) {
            moreFragment = new PusherMoreFragment();
            moreFragment.setMoreListener(this);
            moreFragment.setHostCallback(this);
        }
        if (troubleshootFragment == null) {
            troubleshootFragment = new PusherTroubleshootingFragment();
        }
    }

    /**
     * Set by startBgm and stopBgm and read in onBGMComplete to decide whether to replay and what.
     */
    private boolean bgmOnline;
    private int bgmLoopRemaining;
    private String bgmPath;

    @Override
    protected void getIntentData(Bundle extras) {
        super.getIntentData(extras);
        roomId = extras.getString(EXTRA_ROOM_ID, "");
        liveBeginTimeMs = extras.getLong(EXTRA_LIVE_BEGIN_TIME, 0);
        pushUrl = extras.getString(EXTRA_PUSH_URL, "");
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // Scoped to this activity. initData and registerObservers cast it back to WmLivePush.
        mAndoridViewModel = new ViewModelProvider(this).get(WmLivePush.class);
    }

    /**
     * Handles every message of the shared handler. Returning false also lets Handler's own
     * handleMessage run.
     */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            // The countdown end stops the preview and asks to start with the 4G prompt skipped.
            case CountdownTimer.MSG_FINISHED:
                // 倒计时结束，提示开播
                pausePreview();
                showPreLiveDialog(getResources().getString(R.string.live_dialog_msg_real_begin), true);
                break;
            // Both codes carry a chat object in msg.obj and are buffered the same way.
            case 20201:
            case IMEventDispatcher.MSG_SUCCESS:
                // 添加消息
                addMessage(msg.obj);
                break;
            case MSG_HIDE_SCROLL_TIP:
                // 隐藏引导提示
                scrollTipText.setVisibility(View.GONE);
                scrollTipText = null;
                break;
            case MSG_JOIN_ROOM:
                joinChatRoom(roomId);
                break;
            // Updates the viewer count only when msg.obj is an Integer and the count view exists.
            case 20204:
                // 更新观看人数
                Object obj = msg.obj;
                if (obj instanceof Integer && viewerCountText != null) {
                    updateViewerCount((int) obj, livePushEntity);
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * The back key is consumed in onKeyDown and routed to the close button first.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Every click returns early when isFrequentlyClick reports true, and this applies to the back
     * key too, since it uses closeText.performClick.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (isFrequentlyClick()) {
            return;
        }

        switch (id) {
            //隐藏消息 ， 显示消息列表
            case R.id.ivBarrange:
                barrangeEnabled = !barrangeEnabled;
                barrangeButton.setImageResource(barrangeEnabled ? R.mipmap.ic_live_barrange_enbale : R.mipmap.ic_live_barrange_disenable);
                chatRecyclerView.setVisibility(barrangeEnabled ? View.VISIBLE : View.GONE);
                break;
            case R.id.tvClose:
            case R.id.ivClosePre:
                handleCloseClick();
                break;

            //切换摄像头
            case R.id.pusher_btn_switch_camera:
                // 记录用户已经切换过摄像头
                if (!pushing) {
                    // Only switches made before going live count as a manual choice for
                    // startPushing.
                    cameraSwitched = true;
                }
                switchCamera(v);
                break;
            // Needs a network first. The layout is then disabled and shows loading text for 5000
            // ms, after which it resets whatever the push result was.
            case R.id.rlHostNetDisconn:
                if (!NetStateUtils.isNetworkAvailable(PushLiveClassActivity.this)) {
                    ToastHelper.INSTANCE.showDefault("网络不可用，请检查网络连接！");
                    return;
                }
                hostNetDisconnLayout.setEnabled(false);
                retryText.setText("加载中...");

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hostNetDisconnLayout.setEnabled(true);
                        retryText.setText("刷新");
                    }
                }, DEFAULT_TIMEOUT_MS / 2);
                retryPush();
                break;
            //静音
            case R.id.ivMute:
                // Flips the field, applies it to the pusher and swaps the icon and toast text.
                muted = !muted;
                livePusher.setMute(muted);
                ToastHelper.INSTANCE.showDefault(muted ? "已静音" : "解除静音");
                muteButton.setImageResource(muted ? R.mipmap.ic_live_mute_open : R.mipmap.ic_live_mute_closed);
                break;

            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-derives the encoder orientation from the new display rotation.
        updateOrientation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 防止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_push);

        // initPusher runs before initListener, which passes livePusher to the call listener.
        // initData runs last because its live-info result starts the permission and go-live flow.
        initPusher();
        initCloseViews();
        initListener();
        initVideoViews();
        initBottomButtons();
        initFragment();
        //开启聊天室监听
        IMEventDispatcher.getInstance().addHandler(handler);
        initChatList();
        initData(roomId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both calls check pushing themselves, so only the matching one does any work.
        pausePreview();
        stopPushing();
        if (null != pusherView) {
            pusherView.onDestroy();
        }
        unregisterListeners();
        // 退出聊天室
        quitChatRoom(false, roomId);
        // Drops the ticker, the scroll-tip hide and any queued IM messages, so none run after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        cancelCountdown();
        LiveCountScheduler.LiveChatRoomHelper.clear();
    }

    /**
     * 关闭直播弹框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through closeText's click, which asks before ending a live push and
        // finishes otherwise. performClick calls the listener even while closeText is hidden
        // before going live.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            closeText.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出聊天室
     */
    private void quitChatRoom(boolean silent, String roomId) {
        // 退出聊天室
        V2TIMManager.getInstance().quitGroup(roomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // 从SharePrefence中清除参与聊天室
                PrefsHelper.putBoolean(
                        PushLiveClassActivity.this, KEY_JOINED_ROOM, false);
                if (silent) {
                    return;
                }
                IMEventDispatcher.getInstance().removeHandler(handler);
                // 退出直播间
                final MessageContent messageEntity = new UserQuitEntity();
                messageEntity.setUserInfo(ChatRoomMsgUtil.toUserInfo(userInfoMap));
                // 发送退出消息
                IMEventDispatcher.getInstance().sendMessage(messageEntity, roomId);
                stopChatTicker();
            }

            @Override
            public void onError(int errorCode, String desc) {
                // On failure the handler is still removed and the ticker stopped, so no more chat
                // is processed.
                IMEventDispatcher.getInstance().removeHandler(handler);
                //退出聊天室失败;errorCode ;
                Log.e(PushLiveClassActivity.LOG_TAG, "退出聊天室失败;errorCode = " + errorCode);
                stopChatTicker();
            }
        });
    }

    /**
     * IM 通知直播间需重新就绪 (如被踢下线后): 经 MSG_JOIN_ROOM 重新加入聊天室
     */
    @Override
    public void onRoomStarted() {
        // Joining runs through MSG_JOIN_ROOM in handleMessage instead of directly in this
        // callback.
        joinedRoom = false;
        handler.sendEmptyMessage(MSG_JOIN_ROOM);
    }

    /**
     * 格式化推流状态信息
     */
    private String formatNetStatus(Bundle status) {
        // Twelve values laid out in four lines of left-justified, fixed-width columns. Absent int
        // keys show 0 and absent string keys show "null".
        return String.format("%-14s %-14s %-12s\n%-8s %-8s %-8s %-8s\n%-14s %-14s %-12s\n%-14s %-14s",
                "CPU:" + status.getString("CPU_USAGE"),
                "RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT"),
                "SPD:" + status.getInt("NET_SPEED") + "Kbps", "JIT:" + status.getInt("NET_JITTER"),
                "FPS:" + status.getInt("VIDEO_FPS"), "GOP:" + status.getInt("VIDEO_GOP") + "s",
                "ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps",
                "QUE:" + status.getInt("AUDIO_CACHE") + "|" + status.getInt("VIDEO_CACHE"),
                "DRP:" + status.getInt("AUDIO_DROP") + "|" + status.getInt("VIDEO_DROP"),
                "VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps", "SVR:" + status.getString("SERVER_IP"),
                "AUDIO:" + status.getString("AUDIO_PLAY_INFO"));
    }

    @Override
    public void onNetStatus(Bundle status) {
        // The same bundle is passed to the troubleshooting fragment with event 0.
        Log.d(LOG_TAG, formatNetStatus(status));
        troubleshootFragment.onPushStatus(status, null, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must be read before dismissDialogs hides the dialog.
        preLiveDialogPaused = preLiveDialog != null && preLiveDialog.isShowing();
        dismissDialogs();
        if (pushing) {
            // pushConfig, which holds the pause image, is reapplied before pausing.
            livePusher.setConfig(pushConfig);
            livePusher.pausePusher(); // Activity不可见时暂停推流
            XLog2.infoWithTag(LOG_TAG, "451, mLivePusher.pausePusher() called");
        }
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        // param is dereferenced for every event, and every event is forwarded to the
        // troubleshooting fragment.
        Log.d(LOG_TAG, "event==" + event + ";msg==" + param.getString("EVT_MSG"));
        troubleshootFragment.onPushStatus(null, param, event);
        if (event == 1002) {
            // For event 1002, private mode pauses the push at once.
            if (moreFragment.isPrivateModeEnabled()) {
                livePusher.pausePusher();
            }
        }
        if (event == -1307) {
            // 网络断开，显示重试按钮
            Log.e("honghu_log", "主播的网络已断开，这里需要添加重连按钮");
            // Shows the retry overlay and tears the push down, so retryPush can later run a full
            // startPushing.
            setRetryVisible(true);
            stopPushing();
        } else if (event == -1301 ||
                event == -1302 ||
                event == -1313) {
            // 推流失败，提示并停止推流
            ToastHelper.INSTANCE.showDefault(param.getString("EVT_MSG"));
            stopPushing();
        } else if (event == 1103) {
            // 改用软件编码
            Toast.makeText(getApplicationContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
            // The new encoding choice is reapplied immediately through setConfig.
            pushConfig.setHardwareAcceleration(0);
            livePusher.setConfig(pushConfig);
        } else if (event == 1005) {
            Log.d(LOG_TAG, "change resolution to " + param.getInt("EVT_PARAM2") + ", bitrate to" + param.getInt("EVT_PARAM1"));
        } else if (event == 1006) {
            Log.d(LOG_TAG, "change bitrate to" + param.getInt("EVT_PARAM1"));
        } else if (event == 1101) {
            //这里需要展示直播异常弹框
            showNetError();
        } else if (event == 1008) {

        } else if (event == 1003) {
            // 恢复闪光灯设置
            livePusher.turnOnFlashLight(moreFragment.isFlashLightOn());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded only when requestPermissions has already created the helper.
        if (null != requestHelper) {
            requestHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the network, for example after returning from system settings. The 4G prompt
        // is not skipped.
        if (pendingNetCheck) {
            checkNetworkAndStart(false);
        }
        if (preLiveDialogPaused) {
            preLiveDialogPaused = false;
            // The dialog is shown again only if the push has not started meanwhile.
            if (preLiveDialog != null && !pushing) {
                preLiveDialog.show();
            }
        }
        if (pushing) {
            // Mirrors onPause: reapply the config, then resume the paused push.
            livePusher.setConfig(pushConfig);
            livePusher.resumePusher(); // Activity可见时候恢复
        }
    }

    @Override
    protected void registerObservers() {
        super.registerObservers();
        //接口调用成功，返回直播基础数据
        ((WmLivePush) mAndoridViewModel).getLiveInfo().observe(this, new Observer<LivePushEntity>() {
            @Override
            public void onChanged(@Nullable LivePushEntity data) {
                loadingDialog(false);
                if (data == null) return;
                livePushEntity = data;
                pushUrl = livePushEntity.push_url;
                try {
                    String time = livePushEntity.start_time == null ? "0" : livePushEntity.start_time;
                    liveBeginTimeMs = Long.valueOf(time) * 1000;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (livePushEntity.isStateEnd()) {
                    Log.e("honghu_live", "直播时间已过！YOYO");
                    if (TextUtils.isEmpty(livePushEntity.look_back_url)) {
                        //回看地址为空，提示后关闭页面
                        ToastHelper.INSTANCE.showDefault("直播回看地址为空");
                        finish();
                    } else {
                        //拿到回观地址，然后跳转到web页面，然后finish.
                        WMWebActivity.launch(PushLiveClassActivity.this, "", livePushEntity.look_back_url, 0, true);
                        finish();
                    }
                    return;
                }
                // Each live-info update that is not in the ended state requests permissions again
                // and runs startLive after grant.
                requestPermissions();
            }
        });
    }

    @Override
    protected String getUmengActivityName() {
        return "直播推流";
    }

    /**
     * 定时将缓存的消息添加到列表
     */
    class ChatTicker implements Runnable {

        /**
         * The next tick is scheduled before any work, so the 2000 ms cycle continues whether or
         * not this tick flushes. A flush appends all buffered messages, scrolls to the last item,
         * clears the buffer and may show the scroll guide.
         */
        @Override
        public void run() {
            handler.postDelayed(chatTickerTask, CHECK_INTERVAL_MS);
            int msgCount = pendingMessages.size();

            boolean shouldDelay = shouldDelayScroll(userScrolling, lastScrollIdleTime);
            if (msgCount > 0 && !shouldDelay) {
                // 用户没有滑动才刷新
                chatAdapter.addData(pendingMessages);
                int lastRecyclePosition = chatAdapter.getItemCount() - 1;
                chatRecyclerView.smoothScrollToPosition(lastRecyclePosition);
                pendingMessages.clear();
                if (shouldShowGuide()) {
                    showScrollTip();
                }
            }
            // 记录刷新时间
            if (lastRefreshTime == 0 || (System.currentTimeMillis() - lastRefreshTime) >= REFRESH_INTERVAL_MS) {
                lastRefreshTime = now();
            }
        }
    }

    /**
     * Observes the system auto-rotation setting. The resolver is taken from the activity when the
     * observer is constructed.
     */
    private class RotationObserver extends ContentObserver {
        ContentResolver resolver = getContentResolver();

        public RotationObserver(Handler handler) {
            super(handler);
        }

        public void registerObserver() {
            resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                    false, this);
        }

        public void unregisterObserver() {
            resolver.unregisterContentObserver(this);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            //根据旋转方向切换屏幕方向
            if (moreFragment.isAutoRotationOn(PushLiveClassActivity.this)) {
                moreFragment.onAutoRotationOn();
                updateOrientation();
            } else {
                moreFragment.onAutoRotationOff();
                pushConfig.setHomeOrientation(1);
                livePusher.setRenderRotation(0);
                // 设置编码输出旋转角度
                if (livePusher.isPushing()) {
                    livePusher.setConfig(pushConfig);
                }
            }
        }
    }

    /**
     * 手机监听器
     */
    private static class PhoneCallListener extends PhoneStateListener {
        WeakReference<TXLivePusher> pusherRef;

        public PhoneCallListener(TXLivePusher pusher) {
            pusherRef = new WeakReference<>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePusher livePusher = pusherRef.get();
            // Ringing and off-hook pause the pusher. Idle resumes it every time it is reported,
            // whether or not this listener paused it.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //如果正在直播，则暂停直播
                    if (livePusher != null) {
                        livePusher.pausePusher();
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    //如果直播中断，则重新启动直播
                    if (livePusher != null) {
                        livePusher.resumePusher();
                    }
                    break;
            }
        }
    }
}
