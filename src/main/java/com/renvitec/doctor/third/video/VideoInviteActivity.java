/*
 * Shows a patient's incoming video-call invitation and lets the doctor accept it, accept it as
 * voice only, or reject it, ringing or vibrating while the page is in front. start4 packs the call
 * details into Intent extras, and onCreate reads them into fields before building the view.
 * Accepting asks for permissions, sends an accept command through TimSdkManager, makes sure a user
 * profile is loaded, then opens the video room and finishes. Rejecting goes through a confirm
 * dialog and sends a reject command. VideoCommand events from EventBus may show a message and
 * close the page or switch it to voice only, and a connectivity receiver warns when the network
 * drops.
 */
package com.renvitec.doctor.third.video;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.util.ViewUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.framework.BaseApplication;
import com.renvitec.doctor.models.entity.LoginSession;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.doctor.third.tim.TimSdkManager;
import com.renvitec.doctor.utils.PermissionDialogUtil;
import com.renvitec.doctor.views.prescription.InterfaceManager;
import com.renvitec.doctor.widget.BezerWave;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.ui_library.widget.LoadingDialog;
import com.lorritor.support.rxintegration.debug.Debug;
import com.tencent.qcloud.tim.uikit.entity.VideoCommand;

import io.rong.eventbus.EventBus;

import java.util.List;

public class VideoInviteActivity extends BaseActivity implements View.OnClickListener {

    private final String className = this.getClass().getSimpleName();
    /**
     * Same action string used both to filter the receiver registration in onCreate and to check
     * each received intent.
     */
    private static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * -1 before any action, 1 after accepting, 2 after rejecting
     */
    private int inviteState;
    public static final String EXTRA_PATIENT_NAME = "patient_name";
    public static final String EXTRA_PATIENT_ID = "patient_id";
    public static final String EXTRA_PATIENT_SEX = "patient_sex";
    public static final String EXTRA_PATIENT_AGE = "patient_age";
    public static final String EXTRA_PATIENT_ICON = "patient_icon";

    public static final String EXTRA_ROOM_ID = "room_id";
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_GROUP_ID = "group_id";

    public static final String EXTRA_BUSINESS_TYPE = "business_type";

    private String patientName;
    private String patientSex;
    private String patientAge;
    private String patientIcon;
    private String patientId;
    private String roomId;
    private String orderId;
    private String groupId;
    private int businessType;
    private LoadingDialog loadingDialog2;
    /**
     * Number of showLoading2 calls not yet matched by dismissLoading2; the dialog is dismissed
     * only when it returns to zero.
     */
    private int loadingCount;

    private VideoViewModel viewModel;

    Vibrator vibrator;
    AudioManager audioManager;
    MediaPlayer mediaPlayer;
    /**
     * Ringing mode cached by setRinging: 0 means not yet decided (the int default), 1 vibrate, 2
     * play the ringtone, -1 neither, which makes later calls return at once.
     */
    int ringMode;

    /**
     * Requested together when the doctor taps accept; sendAccept runs only from the granted
     * callback.
     */
    private final String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };


    private TextView nameTextView;
    private ImageView photoView;
    private BezerWave waveView;

    private ImageView cancelView;
    private ImageView okView;
    private ImageView voiceView;
    private TextView voiceTextView;
    private AlertDialog alertDialog;

    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null) {
                return;
            }

            // The action is compared ignoring case; intents with any other action are ignored.
            if (CONNECTIVITY_ACTION.equalsIgnoreCase(intent.getAction())) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // Only a missing or unavailable active network triggers the toast; a restored
                // connection shows nothing.
                boolean isConnected = networkInfo != null && networkInfo.isAvailable();

                if (!isConnected) {

                    showToast("当前网络不可用,请检查");
                }
            }
        }
    };

    /**
     * @param queueId       房间号
     * @param avatarUrl     头像url
     * @param patientName   患者姓名
     * @param orderId       订单ID
     * @param groupId       群ID
     */
    public static void start4(Activity activity,   String queueId,
                              String avatarUrl,
                              String patientName, String sex, String age, final String patientId, String orderId, final String groupId
            ,  int businessType) {

        Intent intent = new Intent(activity, VideoInviteActivity.class);
        intent.putExtra(VideoInviteActivity.EXTRA_ROOM_ID, queueId);
        intent.putExtra(VideoInviteActivity.EXTRA_PATIENT_ICON, avatarUrl);
        intent.putExtra(VideoInviteActivity.EXTRA_PATIENT_NAME, patientName);
        intent.putExtra(VideoInviteActivity.EXTRA_PATIENT_SEX, sex);
        intent.putExtra(VideoInviteActivity.EXTRA_PATIENT_AGE, age);
        intent.putExtra(VideoInviteActivity.EXTRA_ORDER_ID, orderId);
        intent.putExtra(VideoInviteActivity.EXTRA_PATIENT_ID, patientId);
        intent.putExtra(VideoInviteActivity.EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);

        // setFlags replaces any flags on the intent, so only CLEAR_TOP is set and an existing
        // instance above the caller in the task is cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

    }

    /**
     * 处理实时命令消息
     */
    private void handleVideoCommand(final VideoCommand videoCommand) {

        if (null == videoCommand) {
            return;
        }

        String text = "";

        // Each case only picks a message or changes voice mode; a non-empty message below both
        // shows a toast and closes the page, so ACCEPT sent by this side and SWITCH_VOICE never
        // close it.
        switch (videoCommand.getBusinessType()) {
            case VideoCommand.TYPE_NOT_RESPONSE:
                if (TimSdkManager.isSentByMe(videoCommand)) {
                    text = "未响应";
                } else {
                    text = "患者等待超时";
                }
                break;

            //拒绝通话请求
            case VideoCommand.TYPE_REJECT:
                // The isSentByOther check comes first, so a reject from another device of this
                // doctor gets its own message; a reject that isSentByMe reports true for leaves
                // text empty and the page stays open.
                if (TimSdkManager.isSentByOther(videoCommand)) {

                    text = "您已在其他端拒绝患者通话请求";
                } else if (!TimSdkManager.isSentByMe(videoCommand)) {
                    text = "患者已拒绝您的通话请求";
                }
                break;
            case VideoCommand.TYPE_ACCEPT:

                if (TimSdkManager.isSentByOther(videoCommand)) {
                    text = "您已在其他端接听患者通话";
                }
                break;

            case VideoCommand.TYPE_QUIT:
                if (!TimSdkManager.isSentByMe(videoCommand)) {
                    text = "患者已退出通话";
                }
                break;

            // The patient switched to voice, so businessType becomes 4 for enterRoom and the voice
            // button is hidden since switching again is no longer offered.
            case VideoCommand.TYPE_SWITCH_VOICE:
                if (!TimSdkManager.isSentByMe(videoCommand)) {
                    businessType = 4;
                    voiceView.setVisibility(View.GONE);
                    voiceTextView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }


        // show the message, then close the page after two seconds
        if (!TextUtils.isEmpty(text)) {
            showToast(text);

            // The two-second sleep runs on a new thread so the toast stays visible before finish()
            // is called.
            new Thread() {
                public void run() {

                    try {
                        sleep(2000);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    finish();

                }

                ;
            }.start();

        }
    }


    /**
     * Only action 1 leads anywhere; action 2 from reject reaches here too but does nothing, since
     * onHangUpConfirmed finishes the page itself.
     */
    private void handleAction(int action) {

        // 1: accepted, enter the video room
        if (1 == action) {
            enterRoom();

        }
    }

    private void showConfirmDialog(String content, String cancleText, String okText) {

        // Any dialog still showing is dismissed first so at most one confirm dialog is open at a
        // time.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        // The negative button has no listener, so it only closes the dialog; the positive one
        // leads to reject and finish.
        alertDialog = new AlertDialog.Builder(this)
                .setMessage(content)
                .setPositiveButton(okText, (dialog, which) -> onHangUpConfirmed(dialog, which))
                .setNegativeButton(cancleText, null)
                .create();

        alertDialog.show();
    }

    private void enterRoom() {

        Debug.d("IM enter room from invite");

        // Reads userId and sign from BaseApplication.userProfile, which handleInvite makes sure is
        // loaded before handleAction reaches this for action 1.
        PageInterceptor.startVideoRoom(
                this, roomId, patientIcon,
                patientName, patientAge, patientSex, BaseApplication.userProfile.userId,
                BaseApplication.userProfile.sign, orderId, groupId, businessType);
        finish();
    }

    private void sendAccept() {

        // inviteState is set after the command is handed off, then handleInvite goes on to the
        // login check and the room.
        TimSdkManager.startVideoCall(groupId, VideoCommand.TYPE_ACCEPT, orderId, roomId, "", "", viewModel);
        inviteState = 1;
        handleInvite(1);
    }


    private void sendVoiceSwitch() {
        // Sends an accept command followed by a switch-to-voice command; onVoiceClick has already
        // set businessType to 4, which enterRoom passes on.
        TimSdkManager.startVideoCall(groupId, VideoCommand.TYPE_ACCEPT, orderId, roomId, "", "", viewModel);
        TimSdkManager.startVideoCall(groupId, VideoCommand.TYPE_SWITCH_VOICE, orderId, roomId, "", "", viewModel);
        inviteState = 1;
        handleInvite(1);

    }


    private void reject() {

        // The loading dialog shown here is not dismissed on this path unless onInviteResult runs;
        // the page finishes right after in onHangUpConfirmed.
        showLoading2();
        TimSdkManager.startVideoCall(groupId, VideoCommand.TYPE_REJECT, orderId, roomId, "", "", viewModel);
        inviteState = 2;

        handleInvite(2);
    }


    /**
     * 处理接听和拒绝事件
     */
    private void handleInvite(final int action) {
        // With no profile yet, login info is fetched first and the action resumes in
        // onInviteResult; the loading dialog covers the wait.
        if (null == BaseApplication.userProfile) {
            showLoading2();
            InterfaceManager.checkLoginInfo(result -> onInviteResult(action, result));
            return;
        }
        handleAction(action);
    }

    private void onInviteResult(int action, Object result) {
        dismissLoading2();
        {
            // A LoginSession result means login succeeded and the pending action continues; a
            // String is shown as an error text and the action is dropped.
            if (result instanceof LoginSession) {
                handleAction(action);
            } else if (result instanceof String) {
                Toast.makeText(getApplicationContext(), (String) result, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onVoiceClick(View v) {
        XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // Only a permanent denial shows the settings dialog; a one-time denial does
                // nothing, and the doctor can tap again.
                if (never) {
                    PermissionDialogUtil.showPermissionDialog(VideoInviteActivity.this, "录音权限被拒绝");
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // businessType is set before sending so that enterRoom opens the room in voice
                // mode.
                businessType = 4;
                sendVoiceSwitch();
            }
        });
    }

    private void onHangUpConfirmed(DialogInterface dialogInterface, int which) {
        Log.w("腾讯  ", " back pressed");

        // reject sends the command and shows loading, then finish closes the page without waiting
        // for any reply.
        reject();
        finish();
    }


    /**
     * 初始化页面
     */
    private void initView() {


        nameTextView = findViewById(R.id.text_name);
        photoView = findViewById(R.id.img_photo);
        waveView = findViewById(R.id.wave_view);
        cancelView = findViewById(R.id.image_cancel);
        cancelView.setOnClickListener(this);
        okView = findViewById(R.id.image_ok);
        okView.setOnClickListener(this);

        voiceView = findViewById(R.id.image_voice);
        voiceTextView = findViewById(R.id.textVoice);
        voiceView.setOnClickListener(v -> onVoiceClick(v));
        // Voice-only answering is offered only for businessType 3, the default onCreate uses when
        // the extra is missing.
        if (businessType == 3) {
            voiceView.setVisibility(View.VISIBLE);
            voiceTextView.setVisibility(View.VISIBLE);
        } else {
            voiceView.setVisibility(View.GONE);
            voiceTextView.setVisibility(View.GONE);
        }

        // A null name is formatted as the text "null" before the suffix.
        nameTextView.setText(String.format("%s患者", patientName));

        ImageLoader.loadCircle(this, patientIcon, R.mipmap.ic_head_default_saas, photoView);

    }

    private void requestPermissions() {
        XXPermissions.with(this).permission(requiredPermissions).request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    PermissionDialogUtil.showPermissionDialog(VideoInviteActivity.this, "文件、相机、录音、电话等权限被拒绝");
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                sendAccept();
            }
        });
    }

    private void showToast(String text) {
        Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
        // The toast is lifted from the bottom by a seventh of the screen height, for example 2100
        // px gives a 300 px offset.
        toast.setGravity(Gravity.BOTTOM, 0, ViewUtils.getScreenHeight() / 7);
        toast.show();
    }

    public void dismissLoading2() {

        // Both loading methods throw off the main thread, since they touch the dialog and the
        // shared counter.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalThreadStateException("must call at main thread");
        }
        // Clamped so extra dismiss calls cannot push the count negative and block a later show
        // from being dismissed; e.g. two shows and one dismiss leave the count at 1 and the dialog
        // up.
        if (--loadingCount < 0) {
            loadingCount = 0;
        }

        if (null == loadingDialog2) {
            return;
        }

        if (loadingCount == 0 && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
    }

    public void setRinging(boolean open) {
        do {

            // The do/while(false) lets each break skip the rest, ending the method for silent mode
            // or an unknown mode.
            if (ringMode == -1) {
                break;
            }
            if (audioManager == null) {
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }
            // Decided once: a ring volume above zero means ringtone, otherwise vibrate mode means
            // vibration, otherwise nothing; the result is kept for every later call.
            if (ringMode == 0) {
                if (audioManager.getStreamVolume(AudioManager.STREAM_RING) > 0) {
                    ringMode = 2;
                } else {
                    if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                        ringMode = 1;
                    } else {
                        ringMode = -1;
                    }
                }
            }
            if (ringMode == 1) {
                if (vibrator == null) {
                    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                }
            } else if (ringMode == 2) {
                // The player is built once and reused; pause in onPause and start in onResume
                // continue the same looping ringtone.
                if (mediaPlayer == null) {
                    try {
                        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(this, ringtoneUri);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                    } catch (Exception e) {
                        // On any setup failure the player is left null, so the start and pause
                        // calls below are skipped and the page stays silent.
                        mediaPlayer = null;
                        e.printStackTrace();
                    }
                }
            } else {
                break;
            }
            if (open) {
                if (vibrator != null) {
                    // Pattern waits 1 s, then turns on for 1 s and off for 1 s; repeat index 1
                    // loops from the second entry, so after the first delay it pulses one second
                    // on, one second off until cancel.
                    vibrator.vibrate(new long[]{1000, 1000, 1000, 1000}, 1);
                } else if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            } else {
                if (vibrator != null) {
                    vibrator.cancel();
                } else if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            }
        } while (false);
    }

    public void showLoading2() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalThreadStateException("must call at main thread");
        }
        if (null == loadingDialog2) {
            this.loadingDialog2 = new LoadingDialog(this);
        }
        // The dialog is not shown on a finishing or destroyed page, yet the count still goes up so
        // dismiss calls stay balanced.
        if (!loadingDialog2.isShowing() && !this.isFinishing() && !this.isDestroyed()) {
            loadingDialog2.show();
        }
        loadingCount++;
    }


    @Override
    public void onBackPressed() {
        // Back does not leave directly; confirming treats it as a rejection, the same as the
        // cancel button.
        showConfirmDialog("是否结束通话?", "取消", "结束");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.image_cancel:
                Log.w("腾讯   ", "cancel");

                // Hanging up is confirmed first; the reject command is sent only from the dialog's
                // positive button.
                showConfirmDialog("确认挂断患者的邀请?", "取消", "确认");
                break;
            case R.id.image_ok:
                requestPermissions();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_invite);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        patientSex = getIntent().getStringExtra(EXTRA_PATIENT_SEX);
        patientAge = getIntent().getStringExtra(EXTRA_PATIENT_AGE);
        patientIcon = getIntent().getStringExtra(EXTRA_PATIENT_ICON);
        patientName = getIntent().getStringExtra(EXTRA_PATIENT_NAME);
        patientId = getIntent().getStringExtra(EXTRA_PATIENT_ID);
        roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        // Missing type defaults to 3, which initView reads to decide whether to show the voice
        // button.
        businessType = getIntent().getIntExtra(EXTRA_BUSINESS_TYPE, 3);


        inviteState = -1;
        // The view model is passed with every startVideoCall command this page sends.
        viewModel = new ViewModelProvider(this).get(VideoViewModel.class);

        initView();

        // Both registrations are undone in onDestroy; EventBus delivery reaches handleVideoCommand
        // through onEventMainThread.
        registerReceiver(connectivityReceiver, new IntentFilter(CONNECTIVITY_ACTION));
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }

    }

    /**
     * Called by the EventBus registered in onCreate for each posted VideoCommand, on the main
     * thread, so handleVideoCommand can change views directly.
     */
    public void onEventMainThread(VideoCommand videoCommand) {

        handleVideoCommand(videoCommand);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ringing and the wave animation run only while the page is in front; onResume starts both
        // again.
        setRinging(false);
        waveView.setRunning(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only forwards to the superclass; permission results reach this page through the
        // XXPermissions callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();
        setRinging(true);
        waveView.setRunning(true);
    }

    /**
     * 友盟统计页面名称（中文）
     */
    @Override
    protected String getUmengActivityName() {
        return "视频邀请";
    }

}
