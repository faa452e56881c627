/*
 * Records voice notes for one order, saves each finished file as a local database row, shows local
 * and server recordings in one swipeable list, and uploads local files to OSS. onCreate wires the
 * views, recorder, database, list and audio-focus helper, then asks for the upload config and
 * loads the list. Starting a recording always goes through audio focus: a tap requests focus, and
 * the focus result starts the recorder, while a later focus loss pauses it. When the recorder
 * reports a finished file, onRecordSaved inserts a row and either rebuilds the list or leaves the
 * screen. Running uploads are kept in uploadTasks by local path, and onBackPressed refuses to
 * leave while any remain.
 */
package com.renvitec.doctor.mvvm.view.audio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.doctor.R;
import com.renvitec.doctor.dao.NurseAudioDao;
import com.renvitec.doctor.models.entity.NurseHomeVoiceData;
import com.renvitec.doctor.mvvm.app.AppActivity;
import com.renvitec.doctor.mvvm.v.audio.adapter.VoiceListAdapter;
import com.renvitec.doctor.mvvm.vm.audio.VoiceRecordViewModel;
import com.renvitec.doctor.mvvm.vm.entitys.OssEntity;
import com.renvitec.doctor.utils.audio.AudioFocusHelper;
import com.renvitec.doctor.utils.audio.M4aRecorder;
import com.renvitec.doctor.utils.audio.VoiceRecorder;
import com.renvitec.doctor.utils.file.AudioFileUtils;
import com.renvitec.doctor.utils.file.OssServiceUtils;
import com.renvitec.doctor.utils.permisson.PermissionRequester;
import com.renvitec.doctor.utils.time.DateUtils2;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.ui.dialogs.LikeIOSDialog;
import com.renvitec.ui.dividers.HorizontalDividerItemDecoration;
import com.renvitec.ui_library.utils.DensityUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Handles clicks for the five record-bar controls registered in bindViews; the close button has
 * its own listener that routes through onBackPressed.
 */
public class VoiceRecordActivity extends AppActivity implements View.OnClickListener {

    /**
     * Returned as this screen's page name by getUmengActivityName.
     */
    public static final String UMENG_PAGE_NAME = "医护上门录音";
    /**
     * 状态：初始化
     */
    public static final int STATUS_INIT = 0;
    /**
     * 状态：暂停
     */
    public static final int STATUS_PAUSED = 1;
    /**
     * 状态：录制中
     */
    public static final int STATUS_RECORDING = 2;

    /**
     * 状态：已保存
     */
    public static final int STATUS_SAVED = 3;
    /**
     * 最大的录音时长 (单位：秒)
     */
    public static final int MAX_RECORD_SECONDS = 60 * 60;
    /**
     * 最小的录音时长 (单位：秒)
     */
    public static final int MIN_RECORD_SECONDS = 5;

    /**
     * Only this order state shows the record card; every other value, including the default -1,
     * hides the card and the timer in updateOrderStateView.
     */
    public static final int ORDER_STATE_OPENING = 2;
    /**
     * 透明度：禁用
     */
    public static final float DISABLED_ALPHA = 0.3f;
    /**
     * 透明度：可以用
     */
    public static final float ENABLED_ALPHA = 1.0f;

    /**
     * Used both to read the incoming order id and to put it back into the result intent in
     * finishWithResult.
     */
    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_ORDER_STATE = "orderState";
    public static final int REQUEST_CODE_RECORD = 1028;

    /**
     * Supplies the upload config, the server record list and the save call after an upload; each
     * result returns through a lambda into this activity.
     */
    private VoiceRecordViewModel viewModel;
    /**
     * 本地增删改查
     */
    NurseAudioDao voiceRecordRepository;
    /**
     * 录音的开始、暂停、继续、停止
     */
    M4aRecorder recorder;
    /**
     * 音频焦点监听
     */
    private AudioFocusHelper channelController;
    /**
     * ui引用
     */
    SwipeRecyclerView recordRecyclerView;
    /**
     * Receives voiceItems through setList once the server query answers; the delete dialog removes
     * rows straight from adapter.getData().
     */
    VoiceListAdapter adapter;
    TextView statusText;
    ImageButton initButton;
    ImageButton pauseButton;
    TextView resumeText;
    TextView saveText;
    ImageView resetImage;
    TextView timeText;
    ImageView btnClose;

    private ImageView dishLineView;
    private ImageView leftWheelView;
    private ImageView rightWheelView;
    Animation wheelAnimation;
    TextView maxDescText;
    TextView noKillTipsText;
    CardView recordCardView;
    LinearLayout timeLayout;

    /**
     * Both dialogs are built lazily and cached; dismissDialogsExcept dismisses and nulls them, so
     * a nulled one is built again the next time it is shown.
     */
    LikeIOSDialog resetDialog;
    LikeIOSDialog backSaveDialog;

    /**
     * 文件上传服务，获取到OSS配置后创建
     */
    private OssServiceUtils ossServiceUtils;
    /**
     * Stays -1 unless getIntentData reads a state from the bundle; updateOrderStateView treats
     * every value but ORDER_STATE_OPENING as closed.
     */
    private int orderState = -1;
    /**
     * 订单ID
     */
    String orderId = "1001";
    /**
     * 侧滑菜单创建器
     */
    SwipeMenuCreator swipeMenuCreator;
    /**
     * 服务器上已有的录音数量，返回给上一个页面
     */
    private int uploadedCount = 0;

    /**
     * 按创建时间排序
     */
    private Comparator<NurseHomeVoiceData> timeComparator = new Comparator<NurseHomeVoiceData>() {
        // Sorts by ascending createTime and treats a null entry as equal to anything. The long
        // difference is narrowed to int: createTime 1000 against 400 gives 600, positive, so the
        // second item sorts first.
        @Override
        public int compare(NurseHomeVoiceData o1, NurseHomeVoiceData o2) {
            if (o1 == null || o2 == null) {
                return 0;
            }
            return (int) (o1.createTime - o2.createTime);
        }
    };

    /**
     * 进行中的上传任务，以本地文件路径为键
     */
    final Map<String, OSSAsyncTask> uploadTasks = new HashMap<>();

    /**
     * 列表数据
     */
    List<NurseHomeVoiceData> voiceItems = new ArrayList<>();

    /**
     * With no bundle the field defaults are kept; with a bundle, a missing order id becomes "0"
     * and a missing state -1.
     */
    @Override
    public void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        if (bundle == null) {
            return;
        }
        orderId = bundle.getString(EXTRA_ORDER_ID, "0");
        orderState = bundle.getInt(EXTRA_ORDER_STATE, -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps below depend on order: bindViews fills the view fields that the swipe menu,
        // list and record bar use, and initDatabase must run before refreshVoiceList reads from
        // the DAO.
        super.onCreate(savedInstanceState);
        // 初始化数据
        viewModel = new ViewModelProvider(this).get(VoiceRecordViewModel.class);
        setContentView(R.layout.activity_nurse_record_voice);
        // 初始化UI控件
        bindViews();
        //初始化旋转转轮
        initDishAnimation();
        // 初始化滑动菜单
        initSwipeMenu();
        // 初始化数据库
        initDatabase();
        // 初始化数据列表
        initRecyclerView();
        // 初始化录音器
        initRecorder();
        // Puts the bar in its idle state; this needs the buttons and texts found by bindViews.
        updateRecordUi(STATUS_INIT);
        // A refusal only shows a toast; the record button still leads to the focus request.
        requestRecordPermission();
        // 音频焦点控制
        initChannelController();

        // 初始化文件上传器
        fetchOssConfig();

        // 从本地库和服务器加载录音列表
        refreshVoiceList();
        // Shows or hides the record card and timer from the orderState field.
        updateOrderStateView(orderState);
    }

    /**
     * 刷新列表
     */
    Unit reloadVoiceList(NurseHomeVoiceData nurseHomeVoiceData) {
        // The argument is ignored and the whole list is rebuilt; null is returned as the Unit
        // result so this can serve as a Kotlin callback.
        refreshVoiceList();
        return null;
    }

    /**
     * Toggles the tip text and the recorder card: an opening order shows the card, any other state
     * hides both the card and the timer row.
     */
    private void updateOrderStateView(int orderState) {
        switch (orderState) {
            case ORDER_STATE_OPENING:
                noKillTipsText.setText(getResources().getString(R.string.nurse_audio_opening));
                recordCardView.setVisibility(View.VISIBLE);
                break;
            default:
                noKillTipsText.setText(getResources().getString(R.string.nurse_audio_closed));
                recordCardView.setVisibility(View.GONE);
                timeLayout.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * 初始化文件上传服务
     */
    Unit initOssService(OssEntity ossEntity) {
        // Replaces any earlier service, so each fetchOssConfig answer, including the one asked for
        // after an expired token, installs a fresh uploader.
        ossServiceUtils = new OssServiceUtils(ossEntity);
        ossServiceUtils.init();
        return null;
    }

    private void initDatabase() {
        voiceRecordRepository = new NurseAudioDao(this);
    }
    private void initDishAnimation() {
        wheelAnimation = AnimationUtils.loadAnimation(this, R.anim.nurse_audio_dish_wheel_rotate);
        // A linear interpolator keeps the wheel spin at constant speed, with no easing at the
        // start or end of each turn.
        wheelAnimation.setInterpolator(new LinearInterpolator());
    }

    private void initSwipeMenu() {
        // 菜单创建器。在Item要创建菜单的时候调用。
        swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu,
                                     SwipeMenu rightMenu, int position) {
                // createSwipeMenu returns null for the footer row and for positions outside the
                // adapter, and those rows then get no right-side menu.
                SwipeMenuItem menu = createSwipeMenu(position);
                if (menu == null) {
                    return;
                }
                rightMenu.addMenuItem(menu);
            }
        };
        // 菜单点击监听
        OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();
                // 左侧/右侧哪边的菜单
                final int direction = menuBridge.getDirection();
                // 菜单Item在菜单中的Position
                final int menuPosition = menuBridge.getPosition();
                // The menu is only ever added to rightMenu, so this matches its single item; -1 is
                // the direction that side reports.
                if (direction == -1 && menuPosition == 0) {
                    NurseHomeVoiceData data = adapter.getItem(position);
                    if (data == null) {
                        return;
                    }

                    // Only rows not yet uploaded or whose upload failed can be deleted; uploaded
                    // and uploading rows show a refusing menu text and the tap does nothing.
                    if (data.status == NurseHomeVoiceData.STATUS_UP_FAIL || data.status == NurseHomeVoiceData.STATUS_INIT) {
                        // Passing null closes both cached dialogs before the delete confirmation
                        // opens.
                        dismissDialogsExcept(null);
                        showDeleteConfirm(position);
                    }
                }
            }
        };
        recordRecyclerView.setOnItemMenuClickListener(menuItemClickListener);
        // 设置监听器。
        recordRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
    }

    private void initRecyclerView() {
        // Starts with an empty list; the rows arrive later when the server query calls back into
        // showListWithRecords or showLocalList.
        adapter = new VoiceListAdapter(this, new ArrayList<>());
        // 分隔线
        RecyclerView.ItemDecoration itemDecoration = createDividerDecoration();
        if (itemDecoration != null) {
            recordRecyclerView.addItemDecoration(itemDecoration);
        }
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordRecyclerView.setAdapter(adapter);

        // Runs after the adapter field is set, because bindAdapterListeners copies that field into
        // a local for its callbacks.
        bindAdapterListeners();

    }
    private void initRecorder() {
        // Caps a recording at 3600 seconds, sets a 5 second minimum and writes files with the .m4a
        // suffix.
        recorder = new M4aRecorder(MAX_RECORD_SECONDS,MIN_RECORD_SECONDS, new VoiceRecorder.RecordCallback() {
            @Override
            public void onRecordStart() {
                updateRecordUi(STATUS_RECORDING);
            }

            @Override
            public void onRecordFinish(String filePath, int fileTime, boolean isExit) {
                // An empty path means nothing usable was written, so no row is inserted and the
                // user is asked to record again.
                if (TextUtils.isEmpty(filePath)){
                    ToastHelper.INSTANCE.showDefault("文件保存出异常，请重新录制");
                    return;
                }
                // Tags the row with the current orderId so the next queryByOrderId lists it under
                // this order.
                onRecordSaved(filePath, fileTime, orderId, isExit);
            }

            /** 录制时长不足最短时长 */
            @Override
            public void onRecordTime(int recordeTime) {
                // Shows the fixed minimum from MIN_RECORD_SECONDS, not the time the recorder
                // reports.
                ToastHelper.INSTANCE.showDefault("最短录制时间为"+MIN_RECORD_SECONDS+"秒");
            }

            /** 录制进度回调（秒） */
            @Override
            public void onProgress(int second,int maxSecond) {
                // Zero-pads seconds and minutes separately: second = 125 gives 125 % 60 = 5 as
                // "05" and 125 / 60 = 2 as "02", so "02:05"; at the 3600 second cap it reads
                // "60:00".
                String sSecond = second % 60 < 10 ? "0" + second % 60 : second % 60 + "";
                String sMinute = second / 60 < 10 ? "0" + second / 60 : second / 60 + "";
                timeText.setText(sMinute + ":" + sSecond);

                //录制满最短时长后才可保存
                float alpha = ENABLED_ALPHA;
                // Save stays dimmed and unclickable below 5 seconds and turns on at second 5,
                // matching the check in the two dialogs.
                if (second < MIN_RECORD_SECONDS) {
                    alpha = DISABLED_ALPHA;
                 }
                saveText.setAlpha(alpha);
                saveText.setClickable(alpha >= ENABLED_ALPHA);
                // Hands the elapsed seconds to AudioFileUtils on every progress tick.
                AudioFileUtils.updateRecordTime(VoiceRecordActivity.this, second);
            }

            @Override
            public void onError(String msg) {
                // Returns the bar to idle; updateRecordUi also rewrites the timer text and
                // disables reset and save.
                timeText.setText("0:00");
                updateRecordUi(STATUS_INIT);
            }

            @Override
            public void onPlayStart() {
            }

            @Override
            public void onPlayStatus(boolean success, String message) {
            }
        }, ".m4a");
    }

    /**
     * Both wheels share one Animation object; stopping clears it from both and switches the dish
     * line to its broken image.
     */
    private void setDishAnimation(boolean start) {
        if (leftWheelView == null || rightWheelView == null || wheelAnimation == null) {
            return;
        }
        if (start) {
            leftWheelView.startAnimation(wheelAnimation);
            rightWheelView.startAnimation(wheelAnimation);
            dishLineView.setImageResource(R.mipmap.img_audio_dish_line);
        } else {
            leftWheelView.clearAnimation();
            rightWheelView.clearAnimation();
            dishLineView.setImageResource(R.mipmap.img_audio_dish_line_break);
        }
    }

    /**
     * STATUS_SAVED falls to default and changes nothing. INIT disables reset and save, RECORDING
     * enables reset, and PAUSED leaves both as they were; save otherwise follows onProgress.
     */
    private void updateRecordUi(int status) {
        switch (status) {
            case STATUS_INIT:
                setDishAnimation(false);
                initButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
                resumeText.setVisibility(View.GONE);
                statusText.setText(getResources().getString(R.string.nurse_audio_record_init));
                statusText.setTextColor(ContextCompat.getColor(this, R.color.nurse_audio_state_init_color));
                // Formats the description string with the count 1; the paused and recording states
                // use a different string with the same argument.
                maxDescText.setText(String.format(getResources().getString(R.string.nurse_audio_file_count_desc), 1));
                timeText.setText("00:00");
                // 初始化时禁用重录和保存
                resetImage.setEnabled(false);
                resetImage.setImageResource(R.mipmap.ic_nurse_record_bar_reset_disable);
                saveText.setAlpha(DISABLED_ALPHA);
                saveText.setClickable(false);
                break;
            case STATUS_PAUSED:
                setDishAnimation(false);
                initButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                resumeText.setVisibility(View.VISIBLE);
                statusText.setText(getResources().getString(R.string.nurse_audio_record_pause));
                statusText.setTextColor(ContextCompat.getColor(this, R.color.nurse_audio_state_pause_color));
                maxDescText.setText(String.format(getResources().getString(R.string.nurse_audio_max_time_desc), 1));
                break;
            case STATUS_RECORDING:
                setDishAnimation(true);
                initButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                resumeText.setVisibility(View.GONE);
                statusText.setText(getResources().getString(R.string.nurse_audio_record_ing));
                statusText.setTextColor(ContextCompat.getColor(this, R.color.nurse_audio_state_ing_color));
                maxDescText.setText(String.format(getResources().getString(R.string.nurse_audio_max_time_desc), 1));

                resetImage.setEnabled(true);
                resetImage.setImageResource(R.mipmap.ic_nurse_record_bar_reset);
                break;
            default:
                break;
        }
    }

    /**
     * 未在录音时先申请音频焦点，由焦点回调开始录音；暂停中则继续录音
     */
    private void resumeRecording() {
        if (recorder == null) {
            return;
        }
        // Not recording: focus is requested and onChannelStateChanged starts the recorder once
        // focus is granted or delayed. Recording and paused: resumes directly. Recording and
        // running: nothing happens.
        if (recorder == null || !recorder.isRecording()) {
            channelController.requestFocus();
        } else if (recorder.isPaused()) {
            recorder.resume();
            updateRecordUi(STATUS_RECORDING);
        }
    }

    /**
     * 录音文件保存后写入数据库，退出页面或刷新列表
     */
    private void onRecordSaved(String filePath, int second, String orderId, boolean isExit) {
        // 保存录音文件信息
        NurseHomeVoiceData model = new NurseHomeVoiceData(filePath,second * 1000L + "",NurseHomeVoiceData.STATUS_INIT,NurseHomeVoiceData.PLAY_STATE_INIT);
        // The row keeps the duration in milliseconds as a string (12 seconds becomes "12000") and
        // starts as not uploaded with an idle play state.
        model.orderId = orderId;
        // 存入数据库
        voiceRecordRepository.insert(model);
        // On the exit path the recorder has already stopped, so resetRecording(false) leaves
        // without resetting it; otherwise the list is rebuilt to show the new row.
        if (isExit){
            resetRecording(false);
        }else {
            // 更新列表
            refreshVoiceList();
        }
    }

    /**
     * Clears play state, refills voiceItems from the database at once, then asks the server; the
     * adapter only gets the new list when that query calls back.
     */
    private void refreshVoiceList() {
        if (adapter != null) {
            adapter.resetPlayingState();
        }
        loadLocalVoices();
        loadRecordsFromServer(orderId);
    }

    private void loadLocalVoices() {
        // Cleared on every refresh so rows, and the previous footer row, do not pile up.
        voiceItems.clear();
        // 读取本地数据
        List<NurseHomeVoiceData> list = voiceRecordRepository.queryByOrderId(orderId);
        if (list != null && list.size() > 0) {
            voiceItems.addAll(list);
        }
    }

    private void loadRecordsFromServer(String orderId) {
        // The no-argument callback shows the local rows alone; the list callback adds the server
        // rows first.
        viewModel.queryRemote(orderId, () -> showLocalList(), list -> showListWithRecords(list));
    }

    Unit showListWithRecords(List<? extends NurseHomeVoiceData> recordItems) {
        // This count goes back to the caller as remoteAudioNum when the page finishes.
        uploadedCount = recordItems.size();
        // 服务器上的录音标记为已保存; the server keeps durations in seconds, the list in milliseconds
        for (NurseHomeVoiceData item : recordItems) {
            item.status = NurseHomeVoiceData.STATUS_UP_SUCC;
            // A null total counts as "0", and "30" becomes "30000"; a total that is not a whole
            // number makes Long.parseLong throw NumberFormatException.
            item.total = String.valueOf(Long.parseLong(item.total == null ? "0" : item.total) * 1000);
        }
        voiceItems.addAll(recordItems);
        // Sorting happens before the footer is added, so the footer always ends up as the last
        // row.
        Collections.sort(voiceItems, timeComparator);
        voiceItems.add(createPlaceholderItem());
        adapter.setList(voiceItems);
        return null;
    }

    Unit showLocalList() {
        // Without server rows the count returned to the caller is zero.
        uploadedCount = 0;
        Collections.sort(voiceItems, timeComparator);
        voiceItems.add(createPlaceholderItem());
        adapter.setList(voiceItems);
        return null;
    }

    /**
     * 占位Item项。
     */
    private NurseHomeVoiceData createPlaceholderItem() {
        // An empty path and zero duration; its footer status makes createSwipeMenu give it no
        // menu.
        NurseHomeVoiceData placeholder = new NurseHomeVoiceData("", "0", NurseHomeVoiceData.STATUS_UP_EMPTY_FOOTER, NurseHomeVoiceData.PLAY_STATE_INIT, 0L);
        return placeholder;
    }

    /**
     * Rows are reset to PLAY_STATE_INIT and the list redrawn only when pausePlaying reports that
     * it stopped something.
     */
    private void stopAllPlayback() {
        if (adapter == null) {
            return;
        }
        if (adapter.getItemCount() > 0) {
            boolean isStop = adapter.pausePlaying();
            if (isStop) {
                List<NurseHomeVoiceData> items = adapter.getData();
                for (NurseHomeVoiceData item : items) {
                    int playState = item.playState;
                    if (playState != NurseHomeVoiceData.PLAY_STATE_INIT) {
                        item.playState = NurseHomeVoiceData.PLAY_STATE_INIT;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns null with no adapter, for a position outside 0..itemCount-1, for a null item and for
     * the footer; otherwise one menu item whose text and width depend on the upload status.
     */
    private SwipeMenuItem createSwipeMenu(int position) {
        if (adapter == null) {
            return null;
        }
        if (position < 0) {
            return null;
        }
        if (position >= adapter.getItemCount()) {
            return null;
        }
        NurseHomeVoiceData data = adapter.getItem(position);
        if (data == null) {
            return null;
        }
        if (data.status == NurseHomeVoiceData.STATUS_UP_EMPTY_FOOTER) {
            return null;
        }
        SwipeMenuItem menu = null;
        // STATUS_UP_SUCC is what showListWithRecords sets on every server record; the
        // menu only shows text and is 160dp wide.
        if (data.status == NurseHomeVoiceData.STATUS_UP_SUCC) {
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            menu = new SwipeMenuItem(this);
            menu.setBackgroundColorResource(R.color.nurse_audio_swipe_menu_gray);
            menu.setText(getResources().getString(R.string.nurse_slide_menu_cannot_del));
            menu.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
            menu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            menu.setWidth(DensityUtils.dp2px(this, 160));
        } else if (data.status == NurseHomeVoiceData.STATUS_UP_ING || data.status == NurseHomeVoiceData.STATUS_UP_100) {
            menu = new SwipeMenuItem(this);
            menu.setBackgroundColorResource(R.color.nurse_audio_swipe_menu_gray);
            menu.setText(getResources().getString(R.string.nurse_slide_menu_del_not));
            menu.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
            menu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            menu.setWidth(DensityUtils.dp2px(this, 160));
        } else {
            // Any other status gets the narrow 64dp delete item; the click listener then acts only
            // on initial and failed rows.
            menu = new SwipeMenuItem(this);
            menu.setBackgroundColorResource(R.color.nurse_audio_state_pause_color);
            menu.setText(getResources().getString(R.string.nurse_slide_menu_del));
            menu.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
            menu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            menu.setWidth(DensityUtils.dp2px(this, 64));
        }
        return menu;
    }

    /**
     * 找到ui
     */
    private void bindViews() {
        // Runs right after setContentView; every later init step reads the fields set here.
        recordRecyclerView = (SwipeRecyclerView) findViewById(R.id.recordRecyclerView);
        initButton = (ImageButton) findViewById(R.id.iBtnInit);
        statusText = (TextView) findViewById(R.id.tvRecordStatus);
        pauseButton = (ImageButton) findViewById(R.id.iBtnPause);
        resumeText = (TextView) findViewById(R.id.tvResume);
        saveText = (TextView) findViewById(R.id.tvSave);
        resetImage = (ImageView) findViewById(R.id.ivReset);

        initButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        resumeText.setOnClickListener(this);
        saveText.setOnClickListener(this);
        resetImage.setOnClickListener(this);

        timeText = (TextView) findViewById(R.id.tvTime);
        btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // After the instrumentation hook, the close button goes through onBackPressed, so
                // it gets the same save prompt and upload check as the back key.
                VdsAgent.onClick(this,v);
                onBackPressed();
            }
        });
        dishLineView = (ImageView) findViewById(R.id.ivDishLine);
        leftWheelView = (ImageView) findViewById(R.id.ivDishLeftWheel);
        rightWheelView = (ImageView) findViewById(R.id.ivDishRightWheel);
        maxDescText = (TextView) findViewById(R.id.tvMaxDesc);
        noKillTipsText = (TextView) findViewById(R.id.tvNoKillTips);
        recordCardView = (CardView) findViewById(R.id.cardView);
        timeLayout = (LinearLayout) findViewById(R.id.llTime);
    }

    /**
     * 获取ossKey
     */
    private void fetchOssConfig() {
        // The answer goes to initOssService. uploadVoice calls this again when the service is
        // missing or its token is stale, and returns false, so that upload must be tapped again.
        viewModel.getAliOssToken(entity -> initOssService(entity));
    }

    @Override
    protected String getUmengActivityName() {
        return UMENG_PAGE_NAME;
    }

    /**
     * 申请录音权限
     */
    protected void requestRecordPermission() {
        // Only RECORD_AUDIO is requested; nothing here blocks recording when it is refused.
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};//监测权限的是否允许的
        new PermissionRequester(this).request(permissions).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A refusal only shows a toast; the page stays usable for listening and uploading.
                if (!aBoolean) {//用户没有同意权限
                    ToastHelper.INSTANCE.showDefault("录音权限被拒绝,无法继续使用该功能");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastHelper.INSTANCE.showDefault(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initChannelController() {
        // Guards against a second helper, so there is only ever one set of focus callbacks.
        if (channelController != null) {
            return;
        }
        // The first callback receives the result of each focus request, the second receives later
        // focus gains and losses.
        channelController = new AudioFocusHelper(this, state -> onChannelStateChanged(state),
                state -> onChannelInterrupt(state));
    }

    /**
     * 申请音频焦点的结果：0 表示通道被占用，1、2 表示可以开始录音
     */
    private void onChannelStateChanged(int state) {
        switch (state) {
            // A failed request means the channel is busy, so the recorder is left untouched.
            case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
                ToastHelper.INSTANCE.showError("音频通道正在被使用，无法进行当前操作");
                break;
            case AudioManager.AUDIOFOCUS_REQUEST_GRANTED:
            case AudioManager.AUDIOFOCUS_REQUEST_DELAYED:
                // Granted and delayed requests both start recording at once; a request only comes
                // from resumeRecording when the recorder is not recording.
                recorder.startRecord();
                updateRecordUi(STATUS_RECORDING);
                break;
            default:
                break;
        }
    }

    private void onChannelInterrupt(int state) {

        switch (state) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // 重新获得焦点，继续暂停中的录音
                if (recorder != null && recorder.isRecording() && recorder.isPaused()) {
                    resumeRecording();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS://长时间失去音频焦点
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://短暂失去音频焦点
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://短暂失去音频焦点，可降低音量
                // Both long and short focus losses pause an active recording; an already paused
                // one is left alone.
                if (recorder != null && recorder.isRecording() && !recorder.isPaused()) {
                    // 暂停录音
                    pauseRecording();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 列表项的播放、上传、取消上传等回调
     */
    private void bindAdapterListeners() {
        // A local copy lets the anonymous listener below refer to the adapter.
        final VoiceListAdapter adapter = this.adapter;
        adapter.setListener(new VoiceListAdapter.OnVoiceItemListener() {
            @Override
            public void onStateClick(NurseHomeVoiceData data, int position) {
                // Listening is blocked while a recording is running; a paused recording does not
                // block it.
                if (!checkNotRecording()) {
                    return;
                }
                adapter.resetPlayingState();
                // Marks only this row as playing, after resetPlayingState has cleared the others.
                data.playState = NurseHomeVoiceData.PLAY_STATE_GOING;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onPlayClick(NurseHomeVoiceData data, int position) {
                // Resets playback and uploads the row; the row shows uploading only when
                // uploadVoice returned true.
                adapter.resetPlayingState();
                data.playState = NurseHomeVoiceData.PLAY_STATE_INIT;
                if (uploadVoice(data, position)) {
                    data.status = NurseHomeVoiceData.STATUS_UP_ING;
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onUploadComplete(NurseHomeVoiceData data, int position) {
            }

            @Override
            public void onDelete(NurseHomeVoiceData data, int position) {
                // Only resets this row's play state; the row itself stays in the list and the
                // database.
                data.playState = NurseHomeVoiceData.PLAY_STATE_INIT;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onRetry(NurseHomeVoiceData data, int position) {
                if (uploadVoice(data, position)) {
                    data.status = NurseHomeVoiceData.STATUS_UP_ING;
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onCancelUpload(NurseHomeVoiceData data, int position) {
                // Tasks are keyed by the row's local path, so a row without a path cannot have a
                // task.
                if (data == null || data.url == null) {
                    return;
                }
                if (uploadTasks == null) {
                    return;
                }
                OSSAsyncTask task = uploadTasks.get(data.url);
                if (task == null) {
                    ToastHelper.INSTANCE.showDefault("上传任务不存在");
                } else if (task.isCompleted()) {
                    ToastHelper.INSTANCE.showDefault("上传任务已完成，无法取消");
                } else {
                    // Cancels, puts the row back to not uploaded both on screen and in the
                    // database, and drops the task so onBackPressed no longer counts it.
                    task.cancel();
                    data.status = NurseHomeVoiceData.STATUS_INIT;
                    adapter.notifyItemChanged(position);
                    voiceRecordRepository.update(data);
                    uploadTasks.remove(data.url);
                }
            }

            @Override
            public void onRemoteSuccessClick(NurseHomeVoiceData data, int position) {
                // Server rows follow the same rule as local rows: no listening while a recording
                // runs.
                if (!checkNotRecording()) {
                    return;
                }
                adapter.resetPlayingState();
                data.playState = NurseHomeVoiceData.PLAY_STATE_GOING;
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 上传成功后保存到服务器，完成后刷新列表
     */
    final void saveUploadedVoice(NurseHomeVoiceData item, String fulfilId, String url) {
        // Once the server stores the file info, the list is rebuilt from the database and the
        // server.
        viewModel.saveFileInfo2Server(item, fulfilId, url, () -> reloadVoiceList(item));
    }

    /**
     * Returns true only when an upload task was started and stored; a blank path, a missing file,
     * a missing service or a stale token each return false.
     */
    private boolean uploadVoice(NurseHomeVoiceData data, int position) {
        //地址为空/不存在文件上传OSS
        if (data == null || TextUtils.isEmpty(data.url)) {
            return false;
        }

        File file = new File(data.url);
        if (!file.exists()) {
            ToastHelper.INSTANCE.showError("文件不存在！");
            return false;
        }
        // No service yet means the config answer has not arrived, so it is asked for again.
        if (ossServiceUtils == null) {
            ToastHelper.INSTANCE.showError("文件服务没初始化！");
            fetchOssConfig();
            return false;
        }
        // 上传Token是否有效
        if (!ossServiceUtils.isTokenValid()) {
            ToastHelper.INSTANCE.showError("文件上传Token已过期，正重新获取中...");
            fetchOssConfig();
            return false;
        }
        // 开始上传
        String currentTime = DateUtils2.format2(new Date(), "yyMMdd_HHmmssSS_");
        // Adds a number from 0 to 99 to the timestamp in the remote name.
        int randomSuffix = (int) (Math.random() * 100);
        String filePath = data.url;
        // The remote name keeps only the local file's extension: for a path ending in ".m4a" with
        // suffix 7, the name is "android_" plus the formatted time, then "7.m4a".
        filePath = "android_" + currentTime + randomSuffix + filePath.substring(filePath.lastIndexOf("."));
        OSSAsyncTask ossAsyncTask = ossServiceUtils.upload(filePath, data.url, new UploadCallback(this, data, position));
        // Stored under the local path, replacing any earlier task for the same file, so
        // onCancelUpload and onBackPressed can find it.
        uploadTasks.put(data.url, ossAsyncTask);
        return true;
    }

    /**
     * 停止录音、释放音频焦点并停止播放后退出页面
     */
    private void resetRecording(boolean isShouldResetRecord) {
        // The recorder is reset only when discarding; the executor is shut down, focus released
        // and playback paused before the page finishes with the server count.
        if (recorder != null) {
            if (isShouldResetRecord) {
                recorder.reset();
            }
            recorder.shutdownExecutor();
        }
        if (channelController != null) {
            channelController.abandonFocus();
        }
        if (adapter != null) {
            adapter.pausePlaying();
        }
        finishWithResult(uploadedCount);
    }

    /**
     * Dismisses and nulls each cached dialog except retain; null as retain closes both.
     */
    private void dismissDialogsExcept(LikeIOSDialog retain) {
        if (backSaveDialog != null && backSaveDialog != retain) {
            backSaveDialog.dismissAllowingStateLoss();
            backSaveDialog = null;
        }
        if (resetDialog != null && resetDialog != retain) {
            resetDialog.dismissAllowingStateLoss();
            resetDialog = null;
        }
    }

    private void stopAndReset() {
        if (recorder == null) {
            return;
        }
        // Throws the current recording away and puts the bar back to idle.
        recorder.reset();
        updateRecordUi(STATUS_INIT);
    }

    private void pauseRecording() {
        if (recorder == null) {
            return;
        }
        // Pauses only an active recording, so a second tap or a repeated focus loss does nothing.
        if (recorder != null && recorder.isRecording() && !recorder.isPaused()) {
            recorder.pause();
            updateRecordUi(STATUS_PAUSED);
        }
    }

    private void saveRecording() {
        saveRecording(false);
    }

    /**
     * The bar goes back to idle right after asking the recorder to stop, without waiting for any
     * callback.
     */
    private void finishRecording(boolean isFinish ,boolean dispthBeginNextRecord) {
        if (recorder == null) {
            return;
        }
        recorder.stop(true, dispthBeginNextRecord,isFinish);
        updateRecordUi(STATUS_INIT);
    }

    /**
     * The three save paths differ only in their flags: the save button stops and stays,
     * saveAndExit stops with the exit flag, and saveAndStartNext asks for the next recording to
     * begin.
     */
    private void saveRecording(boolean isExit) {
        finishRecording(isExit, false);
    }

    private void saveAndExit() {
        saveRecording(true);
    }

    private void saveAndStartNext() {
        finishRecording(false, true);
    }

    /**
     * 正在录音时不能收听历史录音
     */
    private boolean checkNotRecording() {
        // Returns false, with a toast, only while a recording is running and not paused.
        if (recorder != null && recorder.isRecording() && !recorder.isPaused()) {
            ToastHelper.INSTANCE.showDefault(getResources().getString(R.string.nurse_audio_cannot_listen_his_now));
            return false;
        }
        return true;
    }

    // ==================== lifecycle ====================

    @Override
    public void onPause() {
        // Passes the pause on to the adapter through its resumePlaying call.
        super.onPause();
        if (adapter != null) {
            adapter.resumePlaying();
        }
    }

    /**
     * The result carries the order id and remoteAudioNum, the server count from the last list
     * load; it returns true whenever it is called.
     */
    private boolean finishWithResult(int recordAmount) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra("remoteAudioNum", recordAmount);
        setResult(Activity.RESULT_OK, intent);
        finish();
        return true;
    }

    /**
     * 删除录音的确认弹框
     */
    private void showDeleteConfirm(final int position) {
        // Unlike the reset and back dialogs, this one is not cached, so dismissDialogsExcept
        // cannot close it.
        LikeIOSDialog deleteVoiceDialog = new LikeIOSDialog.Builder(this)
                .setStyle(1).setTitle(" ")
                .setContent(R.string.nurse_audio_del_vioce_msg)
                .setContentTxtColorResource(R.color.nurse_audio_state_init_color).setContentTxtSize(14)
                .setBackgroundColorResource(R.color.white)
                .setCancel(R.string.nurse_audio_del_vioce_no)
                .setCancelTxtColorResource(R.color.color_333333)
                .setConfirm(R.string.nurse_audio_del_vioce_yes)
                .setConfirmTxtColorResource(R.color.main_text_blue)
                .setRadius(5.0F)
                .setOnDialogClickListener(new LikeIOSDialog.OnDialogClickListener() {
                    @Override
                    public void onContentInput(String content) {

                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onConfirmClick() {
                        // Uses the position captured when the dialog opened; a null item at that
                        // position ends the delete.
                        NurseHomeVoiceData data = adapter.getItem(position);
                        if (data == null)
                            return;
                        // Removes the row from the adapter's list and redraws, then deletes the
                        // database row by its id narrowed to int.
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                        if (voiceRecordRepository != null) {
                            voiceRecordRepository.deleteById((int) data._id);
                        }
                    }
                }).build();
        deleteVoiceDialog.show();
    }

    /**
     * 重录的弹出框
     */
    private void showResetDialog() {
        // Closes the back dialog first, then builds the reset dialog once and shows the cached one
        // after that.
        dismissDialogsExcept(resetDialog);
        if (resetDialog == null ) {
            resetDialog = new LikeIOSDialog.Builder(this)
                    .setStyle(1)
                    .setTitle(R.string.nurse_audio_dig_reset_title)
                    .setTitleTxtSize(18)
                    .setTitleTxtColorResource(R.color.color_0b1829)
                    .setContent(R.string.nurse_audio_dig_reset_msg)
                    .setContentTxtColorResource(R.color.color_808080)
                    .setContentTxtSize(14)
                    .setTitleBlod(false)
                    .setBackgroundColorResource(R.color.white)
                    .setCancel(R.string.nurse_audio_dig_reset_no)
                    .setCancelTxtColorResource(R.color.color_333333)
                    .setConfirm(R.string.nurse_audio_dig_reset_yes)
                    .setConfirmTxtColorResource(R.color.main_text_blue)
                    .setRadius(5.0F)
                    .setOnDialogClickListener(new LikeIOSDialog.OnDialogClickListener() {
                        @Override
                        public void onContentInput(String content) {

                        }

                        @Override
                        public void onCancelClick() {
                            // Cancel discards the current take and starts over: the recorder is
                            // reset, then resumeRecording runs on it.
                            discardAndResume();
                        }

                        @Override
                        public void onConfirmClick() {
                            if (recorder == null) {
                                return;
                            }
                            // 录制时长不足最短时长时不能保存
                            if (recorder.elapsedSeconds < MIN_RECORD_SECONDS) {
                                showSaveFailTips();
                            } else {
                                saveAndStartNext();
                            }

                        }
                    }).build();
        }
        resetDialog.show();
    }

    private void discardAndResume() {
        stopAndReset();
        resumeRecording();
    }

    /**
     * 返回的弹出框
     */
    private void showBackSaveDialog() {
        // Closes the reset dialog first, then builds this one once and reuses it.
        dismissDialogsExcept(backSaveDialog);
        if (backSaveDialog == null) {
            backSaveDialog = new LikeIOSDialog.Builder(this)
                    .setStyle(1)
                    .setTitle(R.string.nurse_audio_back_save_title)
                    .setTitleTxtSize(18)
                    .setTitleTxtColorResource(R.color.color_0b1829)
                    .setContent(R.string.nurse_audio_back_save_msg)
                    .setContentTxtColorResource(R.color.color_808080)
                    .setContentTxtSize(14)
                    .setTitleBlod(false)
                    .setBackgroundColorResource(R.color.white)
                    .setCancel(R.string.nurse_audio_back_save_no)
                    .setCancelTxtColorResource(R.color.color_333333)
                    .setConfirm(R.string.nurse_audio_back_save_yes)
                    .setConfirmTxtColorResource(R.color.main_text_blue)
                    .setRadius(5.0F)
                    .setOnDialogClickListener(new LikeIOSDialog.OnDialogClickListener() {
                        @Override
                        public void onContentInput(String content) {

                        }

                        @Override
                        public void onCancelClick() {
                            //不保存，重置录音后退出
                            resetRecording(true);
                        }

                        @Override
                        public void onConfirmClick() {
                            if (recorder == null) {
                                return;
                            }
                            // The same 5 second rule as the reset dialog, but a long enough take
                            // is saved and the page left.
                            if (recorder.elapsedSeconds<MIN_RECORD_SECONDS) {
                                showSaveFailTips();
                            } else {
                                saveAndExit();
                            }
                        }
                    }).build();
        }
        backSaveDialog.show();
    }

    private void showSaveFailTips() {
        // Fills the minimum seconds into the tip text.
        ToastHelper.INSTANCE.showDefault(String.format(getResources().getString(R.string.nurse_audio_save_file_fail_tips),MIN_RECORD_SECONDS));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Clicks that isFrequentlyClick rejects are dropped before any action.
        if (isFrequentlyClick()) {
            return;
        }
        switch (viewId) {
            case R.id.iBtnInit:
            case R.id.tvResume:
                // Both the record and resume buttons stop any playback first, then resumeRecording
                // either requests focus or resumes a paused take.
                stopAllPlayback();
                resumeRecording();
                break;
            case R.id.iBtnPause:
                pauseRecording();
                break;
            case R.id.ivReset:
                showResetDialog();
                break;
            case R.id.tvSave:
                // Saves without leaving the page; the new row appears after the list refresh in
                // onRecordSaved.
                saveRecording();
                break;
            default:
                break;
        }
    }

    protected RecyclerView.ItemDecoration createDividerDecoration() {
        // A thin horizontal line between rows, sized from a dimension resource.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.rc_divider_color)
                .sizeResId(R.dimen.dimen_0_point_5).build();
        return divider;
    }

    public static void launch(Context context, String orderId, int orderState) {
        // Puts the order id and state into the extras that getIntentData reads back.
        Intent intent = new Intent(context, VoiceRecordActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_STATE, orderState);
        context.startActivity(intent);
    }

    public static void launchForResult(Activity context, String orderId, int orderState
            , int requestCode) {
        // Same extras as launch; the caller gets the order id and remoteAudioNum back in
        // onActivityResult.
        Intent intent = new Intent(context, VoiceRecordActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_STATE, orderState);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissionCode, boolean listenerCall) {
        super.onRequestPermissionsResult(requestCode, permissionCode, listenerCall);
        // An empty permission code is handed to onPermissionDenied.
        if (TextUtils.isEmpty(permissionCode)) {
            onPermissionDenied();
        }
    }

    private void onPermissionDenied() {

    }

    @Override
    public void onBackPressed() {
        // With no recorder, back is ignored. A running or paused recording opens the save prompt;
        // otherwise the page leaves only when no upload task is stored.
        if (recorder == null) {
            return;
        }
        if (recorder != null && recorder.isRecording()) {
            showBackSaveDialog();
        } else {
            //上传的任务队列
            if (uploadTasks != null && uploadTasks.size() > 0) {
                ToastHelper.INSTANCE.showDefault(getResources().getString(R.string.nurse_audio_tips_upload_not_exist));
            } else {
                finishWithResult(uploadedCount);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closes the DAO and releases the AudioFileUtils state once the activity is destroyed.
        super.onDestroy();
        if (voiceRecordRepository != null) {
            voiceRecordRepository.close();
        }
        AudioFileUtils.release(this);
    }
}
