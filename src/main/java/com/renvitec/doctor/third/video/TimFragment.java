/*
 * Runs the chat screen for one consultation order on a Tencent IM ChatLayout, driven by two view
 * models and by SDK listeners registered for the fragment's lifetime. onCreateView subscribes to
 * the view models first, then initView builds the layout and initData reads the VideoChatInfo
 * argument, sets up the conversation and asks for the order's round config. Each sent or received
 * message updates two counters that decide whether to schedule a delayed query for remaining
 * rounds. Round results show the count and add a top-up plugin, and top-ups go through a cached
 * count dialog. One shared observer handles every VideoViewModel result and tells room data,
 * quick-reply pages and close-talk replies apart by type and by the closeTalkShowing flag.
 */
package com.renvitec.doctor.third.video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renvitec.base.dao.UserSession;
import com.renvitec.base.util.ViewUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.framework.ActivityStack;
import com.renvitec.doctor.framework.BaseApplication;
import com.renvitec.doctor.framework.BaseFragment;
import com.renvitec.doctor.models.entity.GenderAliases;
import com.renvitec.doctor.models.entity.LoginSession;
import com.renvitec.doctor.models.entity.PageResult;
import com.renvitec.doctor.models.entity.QuickReply;
import com.renvitec.doctor.models.entity.RoomData;
import com.renvitec.doctor.models.entity.RoomVO;
import com.renvitec.doctor.models.entity.VideoChatInfo;
import com.renvitec.doctor.mvvm.model.imagefill.ConsultRoundInfo;
import com.renvitec.doctor.mvvm.model.imagefill.SupplementConfigData;
import com.renvitec.doctor.mvvm.model.imagefill.SupplementSubmitData;
import com.renvitec.doctor.mvvm.model.imagefill.UploadImageItem;
import com.renvitec.doctor.mvvm.v.bloodmgr.adapter.QuickReplyAdapter;
import com.renvitec.doctor.mvvm.view.distribution.ListUtils;
import com.renvitec.doctor.mvvm.vm.tim.TimRoomVm;
import com.renvitec.doctor.third.im.ImCommandHandler;
import com.renvitec.doctor.third.tim.TimSdkManager;
import com.renvitec.doctor.third.tim.callback.MessageReceiveListener;
import com.renvitec.doctor.third.tim.callback.OrderMessageListener;
import com.renvitec.doctor.utils.permisson.PermissionHelper;
import com.renvitec.doctor.views.prescription.InterfaceManager;
import com.renvitec.doctor.views.quik.AlertDialogBuilder;
import com.renvitec.doctor.widget.dialog.CustomDialog2;
import com.renvitec.doctor.widget.dialog.SendIllInfoDialog;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.net.base.HttpInfo;
import com.renvitec.tools.devices.Dp2pxUtils;
import com.renvitec.tools.log.XLog;
import com.renvitec.ui.dialogs.LikeIOSDialog;
import com.renvitec.ui.dialogs.ShoppingCountDialog;
import com.renvitec.ui.dividers.HorizontalDividerItemDecoration;
import com.renvitec.ui.utils.FrequentClickUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.WmSendMsgCallback;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.entity.VideoCommand;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own send callback, message listener and order-message listener. onCreate registers
 * it with TimSdkManager, and onDestroy removes it.
 */
public class TimFragment extends BaseFragment implements WmSendMsgCallback, MessageReceiveListener, OrderMessageListener {
    /**
     * The argument bundle must hold a serialized VideoChatInfo under this key. If it is absent or
     * has an empty targetId, initData shows an error and finishes the host activity.
     */
    public final static String chatInfoKey = "chatInfo";
    public final static float baseHeightPer = 0.5f; //弹框的基础高度比例
    public final static float maxHeightPer = 0.88f; //弹框的最大高度比例
    /**
     * Sentinel compared against both SupplementConfigData.remainingRound and ConsultRoundInfo.left
     * to skip round tracking.
     */
    public final static int unlimitedRounds = -1; //无回合数限制
    private final String logTag = getClass().getSimpleName();
    /**
     * Built lazily and reused; countDialogForbidInput records the flag it was built with, so
     * showCountDialog can tell when to rebuild it.
     */
    private ShoppingCountDialog countDialog;
    private boolean countDialogForbidInput;
    private TimRoomVm timRoomVm;  // View model object
    private VideoViewModel videoViewModel;  // View model object
    private PermissionHelper permissionHelper;
    private View rootView;
    private ChatLayout chatLayout;
    /**
     * Set while the close-talk confirmation is up and until its result arrives. It makes
     * handleRoomResult read a plain success as the close-talk reply, and a failure or a cancel
     * clears it so the dialog can open again.
     */
    private boolean closeTalkShowing = false;
    /**
     * Null until the first config arrives. While null, scheduleQueryOrder does not skip and
     * handleSendAction just unlocks input; afterwards onLeftTimesChanged keeps its remainingRound
     * current.
     */
    private SupplementConfigData roomConfig;
    /**
     * One instance shared by all eight VideoViewModel LiveData streams, so handleRoomResult must
     * work out which request a result belongs to.
     */
    private final Observer<HttpInfo> resultObserver = result -> handleRoomResult(result);
    /**
     * roomId and roomVO are filled by inviteVideoStart and read by requestVideoRoom and
     * openVideoRoom; until then openVideoRoom does nothing.
     */
    private String roomId;
    private RoomVO roomVO;
    /**
     * Read in initData; most later handlers dereference it without a null check and rely on
     * initData having passed its guard.
     */
    private VideoChatInfo chatInfo;
    //随诊补充对话框
    SendIllInfoDialog supplementDialog = null;
    //标记是否已经添加了次数充值菜单
    private boolean timesPluginAdded = false;
    //连续收到的消息数量
    private int receiveCount = 0;
    //连续发送的消息数量
    private int sendCount = 0;

    /**
     * Registers before the view exists so SDK callbacks reach this fragment; the matching
     * unregister calls sit in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimSdkManager.registerContextListener(getHostActivity(), this);
        TimSdkManager.addPreItemListener(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tim_chat, container, false);
        // Subscribing first matters: observeRoomVm creates timRoomVm, which initData uses, and
        // initView must run before initData because addInputPlugins and setChatInfo need
        // chatLayout.
        observeViewModel();
        observeRoomVm();
        initView();
        initData();
        return rootView;
    }


    private void initView() {
        chatLayout = rootView.findViewById(R.id.chatLayout);
        chatLayout.initDefault();
        MessageLayout messageLayout = chatLayout.getMessageLayout();
        // Clicks on user avatars are ignored; only long presses open the item menu.
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemLongClickListener() {
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                //弹出菜单的位置需要减一
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }
        });

        chatLayout.getTitleBar().setLeftIcon(R.mipmap.ic_back);
        initMessageLayout();
    }

    private void initData() {
        // The argument is cast straight to VideoChatInfo, so another Serializable type there would
        // throw ClassCastException.
        chatInfo = (VideoChatInfo) getArguments().getSerializable(chatInfoKey);
        if (null != chatInfo && !TextUtils.isEmpty(chatInfo.targetId)) {
            addInputPlugins(chatInfo);
            ChatInfo info = new ChatInfo(); //封装跳转参数信息。
            info.setChatName(chatInfo.chatTitle); //会话名（标题）
            info.setId(chatInfo.targetId);  //会话ID。
            // chatType is parsed as an integer, so a non-numeric value throws
            // NumberFormatException. Any value other than the C2C constant is treated as a group
            // chat, which also hides the title bar's right group and sets the user's group name
            // card.
            if (Integer.parseInt(chatInfo.chatType) != ChatInfo.TYPE_C2C) {
                info.setType(ChatInfo.TYPE_GROUP);  //会话类型：TYPE_GROUP
                chatLayout.getTitleBar().getRightGroup().setVisibility(View.GONE);
                initGroupMember(chatInfo.targetId);
            } else {
                info.setType(ChatInfo.TYPE_C2C);  //会话类型：TYPE_C2C
            }
            chatLayout.setChatInfo(info);
            //初始化查询问诊轮次信息
            timRoomVm.getRoomConfig(chatInfo.orderId);
            // Both counters are still zero here, so this posts a round query one second later
            // unless the config already says rounds are unlimited.
            scheduleQueryOrder();
        } else {
            ToastHelper.INSTANCE.showError(getString(R.string.not_find_target));
            getHostActivity().finish();
        }
    }


    private void initGroupMember(String groupId) {
        Log.d(logTag, "get member groupId " + groupId + " memberId:" + V2TIMManager.getInstance().getLoginUser());
        // The list request's callbacks are empty; what this method visibly does is set the
        // logged-in user's group name card to the session user name.
        String memberId = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 4, 0L, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        updateMemberNameCard(groupId, memberId, UserSession.getUserName());
    }

    /**
     * Only userID and nameCard are set on a fresh member-info object. Success or failure is only
     * logged, and nothing on screen changes.
     */
    private void updateMemberNameCard(String group, String memberId, String nameCard) {
        Log.d(logTag, "modify member groupId" + group + " memberId" + memberId + " name:" + nameCard);
        V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = new V2TIMGroupMemberFullInfo();
        v2TIMGroupMemberFullInfo.setUserID(memberId);
        v2TIMGroupMemberFullInfo.setNameCard(nameCard);
        V2TIMManager.getGroupManager().setGroupMemberInfo(group, v2TIMGroupMemberFullInfo, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {

                XLog.e(logTag, "成员信息修改失败");
            }

            @Override
            public void onSuccess() {
                XLog.d(logTag, "成员信息修改完毕");
            }
        });
    }

    private void initMessageLayout() {
        MessageLayout messageLayout = chatLayout.getMessageLayout();
        // Both sides use the same white bubble drawable; the avatar radius is the raw value 22.
        messageLayout.setRightBubble(getHostActivity().getDrawable(R.drawable.bg_wm_com_fill_white_r_2x));
        messageLayout.setLeftBubble(getHostActivity().getDrawable(R.drawable.bg_wm_com_fill_white_r_2x));
        messageLayout.setLeftNameVisibility(View.VISIBLE);
        messageLayout.setAvatarRadius(22);
        chatLayout.setSdkSendMsgCallback(this);
        //切换输入状态
        chatLayout.toggleInputState(true);
        //处理轮次面板信息
        chatLayout.showRoundView(false);
        //点击关闭当前视图进行相关的处理
        chatLayout.setCloseViewListener(this::onCloseViewClick);
    }

    /**
     * 添加输入框插件
     */
    private void addInputPlugins(VideoChatInfo chatInfo) {
        if (null == chatLayout || chatInfo == null) {
            return;
        }
        InputLayout inputLayout = chatLayout.getInputLayout();
        // Emoji, video recording and file sending are turned off for every chat, whatever the
        // flags say.
        inputLayout.disableEmojiInput(true);
        inputLayout.disableVideoRecordAction(true);
        inputLayout.disableSendFileAction(true);
        //注册快速回复
        addInputAction(inputLayout, R.mipmap.ic_tim_plugin_fast_reply, R.string.quick_reply, 0, this::onQuickReplyClick);
        //无权对话时禁用输入
        if ("false".equalsIgnoreCase(chatInfo.canIM)) {
            disableInput(inputLayout);
        }
        //视频通讯
        if ("true".equalsIgnoreCase(chatInfo.canVideo)) {
            //添加视频通讯入口
            addInputAction(inputLayout, R.mipmap.ic_tim_plugin_video_call, R.string.video_communication, 0, this::onVideoCallClick);
        }
        //添加结束对话入口
        if ("1".equals(chatInfo.openTalk)) {
            addInputAction(inputLayout, R.mipmap.ic_tim_plugin_end_chat, R.string.close_talk, 0, this::onCloseTalkClick);
        }
    }

    //禁用输入框及插件
    private void disableInput(InputLayout inputLayout) {
        // Besides locking the text box it turns off camera, photo and audio input. It then empties
        // the custom action list, so only actions added after this call (video call, close talk,
        // later config plugins) survive.
        final EditText editText = inputLayout.getInputText();
        editText.setEnabled(false);
        editText.setHint("医生未开通对话功能");
        inputLayout.disableCaptureAction(true);
        inputLayout.disableSendPhotoAction(true);
        inputLayout.disableAudioInput(true);
        //清理掉所有插件功能
        inputLayout.clearCustomActionList();
    }

    private void onRoomConfigChanged(SupplementConfigData config) {
        // Delivered by TimRoomVm's room-config LiveData, requested once from initData.
        dismissLoading();
        handleRoomConfig(config);
    }

    //处理查询后面的补充信息
    private void handleRoomConfig(SupplementConfigData config) {
        // A null config leaves roomConfig and the plugins as they were.
        if (config == null) {
            return;
        }
        //这里对聊天发送按钮按钮解锁
        chatLayout.toggleInputState(true);
        //这只对话轮次填充
        chatLayout.setLeftTimes(config.remainingRound);
        addPreIllnessPlugin(config);
        // Stored last, so scheduleQueryOrder and handleSendAction see the new remainingRound only
        // once the plugin and count are set up.
        this.roomConfig = config;
    }

    //添加预问诊插件
    private void addPreIllnessPlugin(SupplementConfigData config) {
        if (config == null) {
            return;
        }
        InputLayout inputLayout = chatLayout.getInputLayout();
        // No flag guards this action the way timesPluginAdded does, so each config delivered with
        // showPreAskFlag adds one more pre-illness action.
        if (config.showPreAskFlag) {
            addInputAction(inputLayout, R.mipmap.ic_tim_plugin_add_pre_ill, R.string.tim_input_plugin_fix_illness_info, 0, (String text, int index) -> onFixIllnessClick(config, text, index));
        }
    }

    //随诊补充插件的状态处理
    private void onFixIllnessClick(SupplementConfigData config, String text, int index) {
        // A missing config or an empty supplement type list gets an error toast instead of an
        // empty dialog.
        if (null == config || ListUtils.isEmpty(config.medicalSupplementTypeList)) {
            ToastHelper.INSTANCE.showError("预诊信息设置异常");
        } else {
            // Opens in fill mode at 60% of the screen height.
            showSupplementDialog(config.medicalSupplementTypeList, true, 0.6f);
        }
    }

    //显示随诊配置信息
    private void showSupplementDialog(List<UploadImageItem> illItems, boolean fill, float heightPer) {
        // Built once and then reused for both filling and viewing. onSend only shows loading, and
        // onSendSuccess hides it when TimRoomVm's pre-illness submit LiveData emits.
        if (null == supplementDialog) {
            supplementDialog = new SendIllInfoDialog(getContext(), null, new SendIllInfoDialog.OnSendIllInfoListener() {
                @Override
                public void onSend() {
                    showLoading();
                }

                @Override
                public void onCancel() {

                }
            },timRoomVm);
        }
        // Height is screen height times heightPer, e.g. 2000 px × 0.6 = 1200 px. The order ID
        // falls back to "0" when chatInfo is null.
        supplementDialog.configure((int) (ViewUtils.getScreenHeight() * heightPer), true, true, chatInfo == null ? "0" : chatInfo.orderId);
        if (getHostActivity().isDestroyed() || getHostActivity().isFinishing()) {
            return;
        }
        // Calls made while the dialog is open are dropped, including new items for display.
        if (supplementDialog.isShowing()) {
            return;
        }
        supplementDialog.show(illItems, fill);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != chatLayout) {
            // Leaves the chat session held by ChatLayout before the SDK listeners are dropped
            // below.
            chatLayout.exitChat();
        }
        if (null != videoViewModel) {
            videoViewModel.getVideoLogResult();
            // Only the video-log stream is detached by hand; the other subscriptions use the view
            // lifecycle owner, and LiveData removes them when the view is destroyed.
            videoViewModel.getVideoLogResult().removeObserver(resultObserver);
        }
        dismissLoading();
        TimSdkManager.unregisterContextListener(getHostActivity());
        TimSdkManager.removePreItemListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message still playing when the screen leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String getTitleText() {
        return "腾讯聊天";
    }

    /**
     * 消息IM发送成功
     *
     * @param data
     */
    @Override
    public void onSucc(@org.jetbrains.annotations.Nullable Object data) {
        //发送消息后查询问诊轮次
        receiveCount = 0;
        // Sending resets the receive streak and extends the send streak, so only the first of
        // several sends in a row schedules a query.
        sendCount++;
        scheduleQueryOrder();
    }

    @Override
    public void onOrderMessageUpdated(int pos, @org.jetbrains.annotations.Nullable String orderID, @org.jetbrains.annotations.Nullable String msgID) {
        // Requests the pre-illness record for the message and order; the answer arrives in
        // showSupplementItems.
        timRoomVm.queryPreIllByID(msgID, orderID);
    }

    //customJson 为自定义消息类型
    @Override
    public void onCustomJsonReceived(@org.jetbrains.annotations.Nullable String customJson) {
    }


    @Override
    public void onMessageReceived(@org.jetbrains.annotations.Nullable V2TIMMessage msg) {
        //收到消息后查询问诊轮次
        receiveCount++;
        // Mirrors onSucc: only the first message in a run of received ones schedules a query.
        sendCount = 0;
        scheduleQueryOrder();
    }

    //延时查询问诊轮次
    private void scheduleQueryOrder() {
        XLog.d(logTag, "mReceiveCount==" + receiveCount + ";mSendCount ==" + sendCount);
        //说明此时无对话次数控制
        if (this.roomConfig != null && unlimitedRounds == this.roomConfig.remainingRound) {
            XLog.d(logTag, "无回合数控制,不继续执行了");
            return;
        }
        // Worked trace: send (sendCount 1) queries, a second send (2) does not, then a receive
        // (receiveCount 1, sendCount 0) queries again. Both counters at zero happens only before
        // any message.
        if (receiveCount == 0 && sendCount == 0 || (receiveCount == 1) || (sendCount == 1)) {
            // The Handler is bound to the calling thread's Looper; the query runs one second after
            // the triggering event.
            new Handler().postDelayed(this::queryOrderStatus, 1000);
        }
    }

    private void queryOrderStatus() {
        // The result is delivered to onLeftTimesChanged through the round-info LiveData.
        timRoomVm.queryRoundInfo(chatInfo.orderId);
    }

    private void loadMessages() {
        showLoading();
        // Asks for page 1 with size 1000. The PageResult comes back through resultObserver and
        // handleRoomResult routes it to handleQuickReplies.
        videoViewModel.getQuickReplayList(1, 1000);
    }

    // 观察ViewModel的返回数据
    private void observeViewModel() {
        // Scoped to this fragment, so the instance outlives view recreation, while the
        // subscriptions follow the view lifecycle.
        videoViewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        videoViewModel.getVideoLogResult().observe(getViewLifecycleOwner(), resultObserver);
        videoViewModel.getRoomInfoResult().observe(getViewLifecycleOwner(), resultObserver);
        videoViewModel.getQuickReplyListResult().observe(getViewLifecycleOwner(), resultObserver);
        videoViewModel.getAddReplyResult().observe(getViewLifecycleOwner(), resultObserver);
        videoViewModel.getDeleteReplyResult().observe(getViewLifecycleOwner(), resultObserver);
        videoViewModel.getEditReplyResult().observe(getViewLifecycleOwner(), resultObserver);
        videoViewModel.getVideoBusinessResult().observe(getViewLifecycleOwner(), resultObserver);
        videoViewModel.getCloseTalkResult().observe(getViewLifecycleOwner(), resultObserver);
    }


    private void observeRoomVm() {
        timRoomVm = new ViewModelProvider(this).get(TimRoomVm.class);
        timRoomVm.getAddRoundLive().observe(getViewLifecycleOwner(), this::onCountUpdated);
        timRoomVm.getRoundInfoLive().observe(getViewLifecycleOwner(), this::onLeftTimesChanged);
        timRoomVm.getPreIllSubmitLive().observe(getViewLifecycleOwner(), this::onSendSuccess);
        timRoomVm.getPreIllLive().observe(getViewLifecycleOwner(), this::showSupplementItems);
        timRoomVm.getRoomConfigLive().observe(getViewLifecycleOwner(), this::onRoomConfigChanged);
    }

    /**
     * The Boolean is not read: every emission hides loading, shows the success toast and closes
     * the supplement dialog if one was created.
     */
    private void onSendSuccess(Boolean ret) {
        dismissLoading();
        ToastHelper.INSTANCE.showDefault("发送成功");
        if (null != supplementDialog) {
            supplementDialog.dismiss();
        }
    }


    //展示
    private void showSupplementItems(SupplementSubmitData submitData) {
        dismissLoading();
        if (submitData == null) {
            ToastHelper.INSTANCE.showError("预诊信息查询失败");
            return;
        }
        // An empty or null item list ends here with a toast, so the dialog never opens empty.
        if (ListUtils.isEmpty(submitData.supplementItemList)) {
            ToastHelper.INSTANCE.showError("预诊记录为空");
            return;
        }
        List<UploadImageItem> illRecorders = submitData.supplementItemList;
        StringBuffer sb = new StringBuffer("");
        //判断输入框高度
        for (UploadImageItem item : illRecorders) {
            // Every item gets show type 1 and the dialog opens with fill false, so these records
            // are shown rather than edited.
            item.setShowType(1);
            sb.append(item.inputValue == null ? "" : item.inputValue);
        }
        float percent = baseHeightPer;
        if (sb.toString().length() > 100) {
            // Height grows by 1/600 per character over 100. For example, 250 characters give 0.5 +
            // 150/600 = 0.75, and 400 characters give 1.0, which the cap below cuts to 0.88; the
            // cap is reached from 328 characters up.
            percent = baseHeightPer + (sb.toString().length() - 100) * 1.0f / 600;
        }
        if (percent >= maxHeightPer) {
            percent = maxHeightPer;
        }
        showSupplementDialog(illRecorders, false, percent);
    }

    private void onCountUpdated(Boolean success) {
        dismissLoading();
        // Any non-null value counts as success. countDialog exists here because addRound is only
        // called from that dialog's input callback.
        if (success != null) {
            //次数添加成功
            countDialog.dismiss();
            //购买成功后解禁软键盘功能
            timRoomVm.queryRoundInfo(chatInfo.orderId);
            chatLayout.toggleInputState(true);
        } else {
            ToastHelper.INSTANCE.showError("网络不给力!");
        }
    }

    private void onLeftTimesChanged(ConsultRoundInfo consultRoundInfo) {
        dismissLoading();
        if (null != consultRoundInfo) {
            //如果不等于-1. 代表是有次数的
            boolean unlimitedRound = unlimitedRounds == consultRoundInfo.left;
            //处理次数的
            chatLayout.showRoundView(!unlimitedRound);
            //同样可以处理悬浮次数的
            chatLayout.setLeftTimes(consultRoundInfo.left);
            if (roomConfig != null) {
                // Keeping roomConfig in step lets scheduleQueryOrder stop once rounds become
                // unlimited, and lets handleSendAction see the current count.
                roomConfig.remainingRound = consultRoundInfo.left;
            }
            //无限回合不进行更新详情
            updateTimesPlugin(consultRoundInfo.left);
        }
    }

    //根据次数来显示加号设计
    private void updateTimesPlugin(int left) {
        // Unlimited rounds never get the top-up plugin.
        if (unlimitedRounds == left) {
            return;
        }
        // timesPluginAdded makes sure the top-up action is added once per fragment, however many
        // round results arrive.
        if (!timesPluginAdded) {
            // Action ID 100 keeps it apart from the other plugins, which all use 0.
            addInputAction(chatLayout.getInputLayout(), R.mipmap.ic_tim_plugin_add_times, R.string.tim_input_plugin_add_chat_count, 100, (String text, int index) ->
                    onAddChatCountClick(text, index)
            );
            timesPluginAdded = true;
        }
    }

    private void onAddChatCountClick(String text, int index) {
        // From the plugin, the dialog is built without the explanatory content text, unlike the
        // forbid-input path in handleSendAction.
        showCountDialog(false);
    }

    private void showCountDialog(boolean forbidInput) {
        // The dialog is cached, and it is rebuilt when the flag differs from the one it was built
        // with.
        if (null == countDialog || countDialogForbidInput != forbidInput) {
            countDialogForbidInput = forbidInput;
            countDialog = new ShoppingCountDialog.Builder(getHostActivity())
                    .setTitle(getResources().getString(R.string.timAddTitle))
                    .setRadius(12)
                    .setTitleMargins(0, Dp2pxUtils.toPx(getHostActivity(), 30), 0, Dp2pxUtils.toPx(getHostActivity(), 10))
                    .setCancelTxtColor(getResources().getColor(R.color.color_wm_com_body))
                    .setConfirmTxtColor(getResources().getColor(R.color.color_wm_com_theme))
                    .setShopViewProperties(1, 10, 3, 1)
                    .setContent(forbidInput ? getResources().getString(R.string.timAddDesc) : null)
                    .setResetViewOnShow(true)
                    //宽度设置为机身宽度的75%
                    .setWidth(Dp2pxUtils.toDp(getHostActivity(), ViewUtils.getScreenWidth()) * 0.75f)
                    .setOnDialogClickListener(new LikeIOSDialog.OnDialogClickListener() {
                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onConfirmClick() {

                        }

                        @Override
                        public void onContentInput(String content) {
                            XLog.d(logTag, "input =" + content);
                            int value;
                            try {
                                // Non-numeric, empty or null input throws and falls back to one
                                // round, e.g. "abc" adds 1.
                                value = Integer.valueOf(content);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                value = 1;
                            }
                            // The loading is dismissed in onCountUpdated when TimRoomVm's
                            // add-round LiveData emits.
                            showLoading();
                            // forbidInput is captured when the dialog is built. A call that passes
                            // a different flag rebuilds the dialog.
                            timRoomVm.addRound(chatInfo.orderId, value, forbidInput);
                        }
                    })
                    .build();
        }
        // The builder sets reset-on-show, so a reused dialog starts fresh each time it opens.
        countDialog.show();
    }

    //  处理返回数据
    private void handleRoomResult(HttpInfo info) {
        dismissLoading();
        // A failure or null result also clears closeTalkShowing so the close dialog can be opened
        // again.
        if (info == null || !info.isSuccess()) {
            Toast.makeText(getHostActivity(), info == null ? "网络不给力" : info.getMessage(), Toast.LENGTH_SHORT).show();
            closeTalkShowing = false;
            return;
        }
        Object result = info.getData();
        // These fields are read before the type checks, so every result, whatever its kind, needs
        // chatInfo to be set.
        String doctorId = chatInfo.senderId;
        String doctorName = chatInfo.sendName;
        String orderId = chatInfo.orderId;
        // The order of checks matters: RoomData and PageResult are matched by type first, and only
        // a success of another type is read as the close-talk reply while closeTalkShowing is set.
        if (result instanceof RoomData) {
            inviteVideoStart((RoomData) result, orderId);
        } else if (result instanceof PageResult) {
            handleQuickReplies((PageResult) result);
        } else if (closeTalkShowing) {
            //处理关闭对话事件
            chatLayout.getInputLayout().setVisibility(View.GONE);
            closeTalkShowing = false;
        } else {
            // Any other success, such as a reply add, edit or delete, or a video log result, goes
            // here; it opens the room only if inviteVideoStart has already stored roomVO.
            requestVideoRoom(orderId);
        }
    }

    // 处理快速回复返回的数据
    private void handleQuickReplies(PageResult<QuickReply> result) {
        if (result == null) {
            return;
        }
        // A page whose list is null is passed straight on to the dialog builder.
        showQuickReplyDialog(result.list);
    }

    private void showQuickReplyDialog(List<QuickReply> replies) {
        // A MATCH_PARENT width and a WRAP_CONTENT height make a full-width sheet at the bottom.
        CustomDialog2 dialog = new CustomDialog2.CustomDialogBuilder(getHostActivity())
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setDelegate(new CustomDialog2.DialogDelegate() {
                    @Override
                    public View createView(Context context, CustomDialog2 dialog) {
                        View root = View.inflate(context, R.layout.dialog_quick_reply_list, null);
                        RecyclerView recyclerView = root.findViewById(R.id.recyclerContent);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                                .colorResId(R.color.color_f3f5f9)
                                .sizeResId(R.dimen.d1)
                                .showLastDivider()
                                .build());
                        BaseQuickAdapter adapter = new QuickReplyAdapter(replies);
                        adapter.setOnItemClickListener((adapter1, view, position) -> handleItemClick(replies, dialog, adapter1, view, position));
                        recyclerView.setAdapter(adapter);
                        TextView editText = root.findViewById(R.id.textEdit);
                        editText.setOnClickListener(v -> handleEditClick(dialog, v));
                        TextView cancelText = root.findViewById(R.id.textCancel);
                        cancelText.setOnClickListener(v -> dialog.dismiss());
                        return root;
                    }

                    @Override
                    public void onViewCreated(Context context, CustomDialog2 dialog, View view) {

                    }
                })
                .build();
        dialog.show();
    }

    //点击快捷回复后填入输入框
    private void handleItemClick(List<QuickReply> replies, CustomDialog2 dialog, BaseQuickAdapter adapter, View view, int position) {
        // position indexes the same list handed to the adapter, so the two stay in step.
        QuickReply reply = replies.get(position);
        String content = reply.content;
        if (!TextUtils.isEmpty(content)) {
            // Fills the input without sending and puts the caret after the text; an empty reply
            // only closes the sheet.
            chatLayout.getInputLayout().getInputText().setText(content);
            chatLayout.getInputLayout().getInputText().setSelection(content.length());
        }
        dialog.dismiss();
    }

    //点击编辑
    private void handleEditClick(CustomDialog2 dialog, View v) {
        // The open sheet is not refreshed after editing; the next quick-reply tap reloads the list
        // from the server.
        QuickReplyListActivity.start(getHostActivity());
        dialog.dismiss();
    }

    /**
     * 视频拨打请求房间
     *
     * @param orderId
     */
    private void requestVideoRoom(String orderId) {
        // Business code 1 is passed on unchanged. It uses roomId from the last inviteVideoStart
        // and needs BaseApplication.userProfile to be non-null.
        openVideoRoom(roomId, BaseApplication.userProfile.userId, BaseApplication.userProfile.sign, orderId, 1);
    }

    private void inviteVideoStart(RoomData result, String orderId) {
        if (result == null) {
            return;
        }
        RoomVO resultRoom = result.roomVO;
        if (resultRoom == null) {
            //解析异常
            return;
        }
        // roomVO is replaced before the roomId check, so a response with an empty room ID still
        // overwrites it but sends no invite.
        roomVO = resultRoom;
        roomId = resultRoom.roomID;
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        try {
            // Pauses the current thread for 500 ms before the invite goes out; an interrupt is
            // only printed, and the invite is still sent.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //发起邀请
        final String userId = V2TIMManager.getInstance().getLoginUser();
        XLog.d(logTag, "TimSdk invite start video " + userId + "time:" + System.currentTimeMillis());
        // Sends an invite-type video command to the chat target, carrying the doctor's name,
        // avatar, section and title from the room response.
        TimSdkManager.startVideoCallWithDoctor(chatInfo.targetId, VideoCommand.TYPE_INVITE,
                orderId, roomId, roomVO.doctorName, roomVO.doctorAvatar,
                roomVO.doctorSectionName, roomVO.doctorJobTitleName, videoViewModel);
    }


    private void onVideoCallClick(String text, int index) {
        Log.e(logTag, "videoChar on clicked");
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        //已有权限才发起视频
        if (checkPermissions(permissions)) {
            startVideoChat();
        }
    }

    private void startVideoChat() {
        // If an invite or room screen is already in ActivityStack, the room is reopened with the
        // stored details instead of requesting a new one.
        boolean videoChatting = ActivityStack.getInstance().containsActivity(VideoInviteActivity.class) || ActivityStack.getInstance().containsActivity(VideoRoomActivity.class);
        com.lorritor.support.rxintegration.debug.DebugLogger.error("IM  start chat for video:" + ActivityStack.getInstance().containsActivity(VideoInviteActivity.class) + "---" + ActivityStack.getInstance().containsActivity(VideoRoomActivity.class));
        if (videoChatting) {
            requestVideoRoom(chatInfo.orderId);
            return;
        }
        // senderId is checked here but the request below never uses it; a missing value stops the
        // call with an error toast.
        if (TextUtils.isEmpty(chatInfo.senderId)) {
            Toast.makeText(getHostActivity(), getString(R.string.video_error), Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        String orderId = chatInfo.orderId;
        Map<String, Object> params = new HashMap<>();
        // These parameters travel as one JSON string to getRoomInfo; the sender is the RongIM
        // current user ID.
        params.put("sender", RongIM.getInstance().getCurrentUserId());
        params.put("senderDeviceId", ImCommandHandler.SENDER_ID);
        params.put("type", "1");
        // Without a cached profile, login info is checked first and the room request continues in
        // onRoomInfoResult.
        if (BaseApplication.userProfile == null) {
            InterfaceManager.checkLoginInfo(data -> onRoomInfoResult(orderId, params, data));
        } else {
            System.out.println("TimSdk get  room info time:" + System.currentTimeMillis());
            videoViewModel.getRoomInfo(BaseApplication.userProfile.userId, orderId, UserSession.getUserName(), new Gson().toJson(params));
        }
    }

    private void onRoomInfoResult(String orderId, Map<String, Object> params, Object session) {
        // Only a LoginSession result lets the room request go ahead; anything else hides loading
        // and shows the video error.
        if (session instanceof LoginSession) {
            com.lorritor.support.rxintegration.debug.DebugLogger.error("IM by get info");
            System.out.println("TimSdk get  room info time:" + System.currentTimeMillis());
            videoViewModel.getRoomInfo(BaseApplication.userProfile.userId, orderId, UserSession.getUserName(), new Gson().toJson(params));
        } else {
            dismissLoading();
            Toast.makeText(getHostActivity(), getString(R.string.video_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void onQuickReplyClick(String text, int index) {
        loadMessages();
    }


    private void onCloseViewClick(View view) {
        // This toast appears on every tap, including taps the frequency check below then drops.
        ToastHelper.INSTANCE.showDefault("开启对话按钮点击事件逻辑");
        // When FrequentClickUtils.match() returns true, the tap is dropped before any dialog or
        // input change.
        if (FrequentClickUtils.match()) {
            return;
        }
        //根据剩余次数决定是否弹出加次数框
        handleSendAction(roomConfig);
    }

    private void handleSendAction(SupplementConfigData config) {
        //如果配置存在，但是此时剩余次数小于等于0就要 增加次数，
        if (config != null && config.remainingRound <= 0) {
            showCountDialog(true);
        } else {
            chatLayout.toggleInputState(true);
        }
    }

    /**
     * 申请权限
     */
    @SuppressLint("CheckResult")
    private boolean checkPermissions(String... permissions) {
        // The request runs asynchronously. onGranted does nothing, and the denied path passes
        // every requested permission to PermissionHelper, not just the denied ones.
        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean never) {
                        // The helper is created on the first denial and reused after that.
                        if (permissionHelper == null) {
                            permissionHelper = new PermissionHelper(getContext());
                        }
                        permissionHelper.handleDenied(permissions);
                    }
                });
        return XXPermissions.isGranted(getHostActivity(), permissions);
    }

    private void openVideoRoom(String roomId, String userId, String sign, String orderId, int bizcode) {
        // Without a room response there are no patient details to show, so nothing opens.
        if (roomVO == null) {
            return;
        }
        VideoRoomActivity.start(getHostActivity(), roomId, roomVO.patientAvatar, roomVO.patientName,
                String.valueOf(roomVO.patientAge), GenderAliases.getAlias(roomVO.patientSex), userId, sign,
                orderId, chatInfo.targetId, bizcode);
    }

    private void onCloseTalkClick(String text, int index) {
        Log.e(logTag, "closeTalk on clicked");
        //弹出结束对话确认框
        showCloseTalkDialog();
    }

    private void showCloseTalkDialog() {
        // Stops a second confirmation from stacking; the flag is cleared on cancel or when
        // handleRoomResult receives a result.
        if (closeTalkShowing) {
            return;
        }
        closeTalkShowing = true;
        final AlertDialogBuilder builder = new AlertDialogBuilder(getHostActivity()).build();
        builder.setTitle("结束对话");
        builder.setMessage("关闭后患者将不能再次向您发送信息");
        builder.setCancelable(false);
        builder.setNegativeButton("取消", v -> onCancelCloseTalk(builder, v));
        // Confirming does not dismiss the dialog here; it posts the close request, and the reply
        // comes back through resultObserver.
        builder.setPositiveButton("关闭", v -> onConfirmCloseTalk(v));
        builder.show();
    }

    private void onCancelCloseTalk(AlertDialogBuilder builder, View v) {
        builder.dismiss();
        closeTalkShowing = false;
    }

    private void onConfirmCloseTalk(View v) {
        showLoading();
        videoViewModel.postCloseTalk(chatInfo.orderId);
    }

    /**
     * 添加 view 和实现动作
     *
     * @param view     input 上的 view
     * @param icon     资源文件
     * @param title    对应名字资源 ID
     * @param actionId 动作 ID
     * @param listener 点击事件
     */
    private void addInputAction(InputLayout view, int icon, int title, int actionId, InputMoreActionUnit.OnPluginItemClickListener listener) {
        // Actions are appended in call order, with no check for an existing action with the same
        // ID.
        InputMoreActionUnit action = new InputMoreActionUnit();
        action.setIconResId(icon);
        action.setTitleId(title);
        action.setActionId(actionId);
        action.setOnPluginItemClickListener(listener);
        view.addAction(action);
    }
}
