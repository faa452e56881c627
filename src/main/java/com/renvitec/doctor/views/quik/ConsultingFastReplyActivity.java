/*
 * Shows one locked quick-consultation order, counts down the time left on its lock, offers
 * ready-made reply phrases, and sends the doctor's typed reply. onCreate reads the scId extra and
 * binds the views. It then asks the view model for the order detail and the phrase list, each
 * through a callback. When the detail arrives, the patient and illness sections are filled and the
 * countdown starts from deadlineMillis. onPause, onResume and the screen on/off broadcasts stop
 * and restart that countdown, and the exit dialog reads the same deadline. A successful send opens
 * the private chat and closes this screen.
 */
package com.renvitec.doctor.views.quik;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.framework.BaseActivity;
import com.blankj.utilcode.util.CollectionUtils;
import com.renvitec.base.util.StringUtils;
import com.renvitec.base.util.ViewUtils;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.framework.ActivityStack;
import com.renvitec.doctor.models.entity.ConsultOrderStatus;
import com.renvitec.doctor.models.entity.FastReplyInfo;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.doctor.mvvm.common.widget.flow.GridLayout;
import com.renvitec.doctor.order.dto.HealthRecord;
import com.renvitec.doctor.order.dto.LockedOrder;
import com.renvitec.doctor.order.dto.ReplyResult;
import com.renvitec.doctor.order.dto.SuccessResult;
import com.renvitec.base.util.KeyboardUtils2;
import com.renvitec.doctor.utils.ScreenUtils;
import com.renvitec.doctor.utils.SoftInputPopup;
import com.renvitec.doctor.utils.privacy.PrefsHelper;
import com.renvitec.doctor.views.me.sevice.QuickConsultOrderListActivity;
import com.renvitec.doctor.views.wemay.PlayVideoActivity;
import com.renvitec.doctor.widget.dialog.PhotoBrowser;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.net.base.HttpInfo;
import com.renvitec.ui_library.utils.DensityUtils;
import com.renvitec.ui_library.utils.ItemDivider;
import com.renvitec.ui_library.utils.ViewHolder;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.ui_library.utils.CommentAdapter;
import com.lorritor.improve.click.SimpleClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ConsultingFastReplyActivity extends BaseActivity implements View.OnClickListener {
    private TopNavigation navigation;
    ConstraintLayout patientInfoLayout;
    ImageView patientHeadView;
    TextView patientNameView;
    TextView subTitleView;
    TextView diseaseLabelView;
    TextView diseaseView;
    TextView healthInfoLabelView;
    TextView healthInfoView;
    TextView tipView;
    GridLayout imagesLayout;
    private TextView countdownView;
    private ImageView timeoutImageView;
    private ConsultingFastReplyViewModel viewModel;
    private TextView sendButton;
    private TextView priceView;
    private TextView descriptionTitleView;
    LinearLayout fastWordsLayout;
    private TextView descriptionView;
    private TextView intentionTitleView;
    private LinearLayout intentionLayout;
    private TextView recordTitleView;
    private TextView imagesTitleView;
    private LinearLayout recordsLayout;
    /**
     * Null until the getGrabOrder callback stores it; bindOrderDetail, startCountdown and
     * handleReplyResult all read it.
     */
    private LockedOrder orderDetail;
    private EditText inputEdit;
    /**
     * True while the input holds non-blank text. The watcher and appendFastReply set it,
     * updateSendButton picks the background from it, and onClick refuses to send while it is
     * false.
     */
    private boolean hasInput = false;
    private RelativeLayout inputLayout;
    /**
     * Pixel side of each square image cell, computed once in initView for three columns.
     */
    private int imageSize;
    private RecyclerView answerRecycler;
    Handler handler;
    Runnable countdownRunnable;
    /**
     * Deadline on the SystemClock.elapsedRealtime clock, which keeps running in deep sleep and
     * ignores wall-clock changes. 0 means the countdown has never started, which resumeCountdown
     * and the exit dialog both test for.
     */
    long deadlineMillis = 0;
    TextView fastWordTitleView;
    /**
     * Order id taken from the launching intent and passed to every view model request.
     */
    private String scId = null;

    private SoftInputPopup keyboardHelper;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    /**
     * Preferences key under which the first measured keyboard height is stored, so later visits
     * can size the phrase panel before the keyboard appears.
     */
    private static final String KEYBOARD_HEIGHT_KEY = "keyboardHeight";
    /**
     * 15 minutes, that is 900000 ms, used when the order carries no remaining lock time.
     */
    private static final long DEFAULT_LOCK_MILLIS = 1000 * 60 * 15;
    BroadcastReceiver screenReceiver;


    /**
     * Puts the order id under the extra key "scId", which onCreate reads back.
     */
    public static void start(Context context, String scId) {
        Intent intent = new Intent();
        intent.setClass(context, ConsultingFastReplyActivity.class);
        intent.putExtra("scId", scId);
        context.startActivity(intent);

    }

    /**
     * Looks up and configures the views, so it must run after setContentView; bindIllnessViews and
     * bindInputWatcher are called from here.
     */
    private void initView() {
        navigation = findViewById(R.id.consult_order_navigation);
        navigation.setNavigationOnClickListener(this::onNavigationBack);
        patientInfoLayout =  findViewById(R.id.layoutPatientInfo);
        patientHeadView = findViewById(R.id.imageViewHeadIcon);
        patientNameView = findViewById(R.id.textViewName);
        subTitleView = findViewById(R.id.textViewSubTitle);
        diseaseLabelView = findViewById(R.id.textViewDiseaseLabel);
        diseaseView =findViewById(R.id.textViewDisease);
        healthInfoLabelView = findViewById(R.id.tvHealthInfoLabel);
        healthInfoView =findViewById(R.id.tvHealthInfo);
        tipView =findViewById(com.renvitec.docwenzhou2.R.id.textViewTip);
        imagesLayout =  findViewById(R.id.layout_imgs);
        countdownView = findViewById(R.id.consult_order_rel_lay_get_shown_text);
        timeoutImageView = findViewById(R.id.consult_order_rel_lay_get_shown_head);
        answerRecycler = findViewById(R.id.layout_quik_card_recycler_answer);
        answerRecycler.setLayoutManager(new LinearLayoutManager(this));
        answerRecycler.addItemDecoration(new ItemDivider());
        inputLayout = findViewById(R.id.layout_consult_order_fast_rel_lay_input);
        sendButton = findViewById(R.id.layout_quik_card_text_button_send);
        inputEdit = findViewById(R.id.layout_quik_card_text_input);
        fastWordsLayout = findViewById(R.id.llFastReplyWords);
        fastWordTitleView = findViewById(R.id.tvFastWordTitle);
        inputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputEdit.setFocusable(true);
                inputEdit.setFocusableInTouchMode(true);
                // Returning false lets the EditText still handle the touch itself; the listener
                // only makes sure it can take focus.
                return false;
            }
        });
        // The cursor stays hidden until the keyboard helper reports the keyboard as shown.
        inputEdit.setCursorVisible(false);
        bindIllnessViews();
        bindInputWatcher();
        int screenWidth = ViewUtils.getScreenWidth();
        // With 15 dp side margins, 10 dp gaps and 3 columns: on a 1080 px screen at density 3 the
        // margins and gaps take (30 + 20) dp = 150 px, so each cell is (1080 - 150) / 3 = 310 px.
        imageSize = calcItemWidth(screenWidth, 15, 10, 3);
    }

    private void bindInputWatcher() {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text made only of spaces counts as empty. This branch refreshes the background
                // on every change, while the other branch does so only when hasInput flips from
                // false to true, so drawables are not reloaded on each keystroke.
                if (s.toString().trim().length() == 0) {
                    hasInput = false;
                    updateSendButton();
                    sendButton.setEnabled(false);
                } else {
                    if (!hasInput) {
                        hasInput = true;
                        updateSendButton();
                    }
                    sendButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputEdit.setFocusable(true);
                inputEdit.setFocusableInTouchMode(true);

                return false;
            }
        });
    }

    /**
     * Picks the active or faded background from hasInput. The enabled state is set separately by
     * the callers.
     */
    private void updateSendButton() {

        Resources resources = getBaseContext().getResources();
        Drawable drawableActivated = resources.getDrawable(R.drawable.bg_18a2ff_round_20);
        Drawable drawableDisabled = resources.getDrawable(R.drawable.bg_a5d6f7_round_20);
        sendButton.setBackground(hasInput ? drawableActivated : drawableDisabled);

    }

    /**
     * Lists the reply phrases as plain TextViews built in code; tapping a row appends its text to
     * the input.
     */
    private class FastReplyAdapter extends CommentAdapter {
        int verticalPadding;
        int horizontalPadding;
        List<FastReplyInfo.ListBean> items;

        FastReplyAdapter(List<FastReplyInfo.ListBean> list) {
            items = list;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // getItemCount reports one row more than the list holds, so the last position has no
            // phrase and this guard leaves that row blank.
            if (position > items.size() - 1) {
                return;
            }
            TextView textView = (TextView) holder.itemView;
            textView.setText(items.get(position).content);
            textView.setOnClickListener(new SimpleClickListener() {
                @Override
                protected void onItemClick(View v) {
                    // Reads the shown text rather than the list entry, and skips rows whose text
                    // is blank.
                    String text = textView.getText().toString();
                    if (text == null || TextUtils.isEmpty(text.trim())) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            appendFastReply(text);
                        }
                    });
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both paddings are converted from dp once, on the first view created, because only
            // the parent supplies a context. Vertical is 10 dp and horizontal 15 dp, so the
            // minimum row height is 5 × 10 dp = 50 dp.
            if (verticalPadding == 0) {
                verticalPadding = DensityUtils.dpToPx(parent.getContext(), 10);
            }
            if (horizontalPadding == 0) {
                horizontalPadding = DensityUtils.dpToPx(parent.getContext(), 15);
            }

            TextView textView = new TextView(parent.getContext());
            textView.setMinHeight(5 * verticalPadding);
            textView.setBackgroundColor(0xffffffff);
            textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(0xff333333);
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

            return ViewHolder.of(textView);
        }

        @Override
        public int getItemCount() {
            return items != null ? 1 + items.size() : 1;
        }

    }

    // Remaining time in whole minutes, rounded up when seconds are left over
    static String formatMinutes(long leftMills) {
        // Worked example: 61000 ms gives 61 s; 61 % 60 = 1 is left over and 61 / 60 = 1, so "2" is
        // returned. 120000 ms gives "2", and 999 ms gives "0".
        long miao = leftMills / 1000;
        long moreSeconds = miao % 60;
        long fen = miao / 60;
        return (moreSeconds != 0 ? fen + 1 : fen) + "";
    }

    /**
     * Rebuilds the tag row from the list, showing at most the first four entries. A null list
     * returns early and leaves the old tags in place.
     */
    private void fillServiceTags(final LinearLayout lineService, final ArrayList<String> serviceData) {
        if (serviceData == null) {
            return;
        }
        lineService.removeAllViews();
        for (int i = 0; i < serviceData.size(); i++) {
            if (i >= 4) {
                break;
            }
            final TextView tag = new TextView(lineService.getContext());
            tag.setTextColor(ViewUtils.getColor(R.color.color_666666));
            tag.setTextSize(12);
            tag.setBackground(ViewUtils.getDrawable(R.drawable.b_bde3ff_s_dbdbdb_r_2));
            tag.setIncludeFontPadding(false);
            tag.setGravity(Gravity.CENTER);
            tag.setText(serviceData.get(i));
            // Each tag is 58 × 21 dp. The right margin set below is 10 raw pixels, because
            // setMargins takes pixels.
            lineService.addView(tag, ViewUtils.dpToPx(58), ViewUtils.dpToPx(21));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tag.getLayoutParams();
            layoutParams.setMargins(0, 0, 10, 0);
            tag.setLayoutParams(layoutParams);
        }
    }

    /**
     * Requests the reply phrases; the result is handled in handleFastReplyList.
     */
    private void observeState() {
        viewModel.loadFastReplyWords(info -> handleFastReplyList(info));
    }

    /**
     * Returns null as the Kotlin Unit the callback type requires. A null response does nothing.
     * When there are no phrases, or the request fails, the title is hidden and focusInput raises
     * the keyboard so the doctor can type straight away.
     */
    Unit handleFastReplyList(HttpInfo fastReplyInfoHttpInfo) {
        if (fastReplyInfoHttpInfo == null) {
            return null;
        }
        FastReplyInfo replyInfo = fastReplyInfoHttpInfo.getData();
        if  (fastReplyInfoHttpInfo.isSuccess()) {
            if (replyInfo != null && replyInfo.list != null && replyInfo.list.size()   > 0) {
                fastWordTitleView.setVisibility(View.VISIBLE);
                answerRecycler.setAdapter(new FastReplyAdapter(replyInfo.list));
            } else {
                fastWordTitleView.setVisibility(View.GONE);
                focusInput();
            }

        } else {
            ToastHelper.INSTANCE.showDefault(fastReplyInfoHttpInfo.getMessage());
            fastWordTitleView.setVisibility(View.GONE);
            focusInput();
        }

        return null;
    }

    /**
     * The lock span comes from leftLockTime in seconds; for example 600 gives 600000 ms, shown as
     * "10". A value of 0 falls back to the 15-minute default. Each tick computes the time left
     * from the fixed deadline instead of subtracting a second, so late ticks do not make the
     * display drift.
     */
    private void startCountdown() {
        if (countdownView == null) {
            return;
        }
        countdownView.setVisibility(View.VISIBLE);
        long spanMillis;
        if (orderDetail != null && orderDetail.leftLockTime != 0) {
            spanMillis = orderDetail.leftLockTime * 1000L;
        } else {
            // 给默认值
            spanMillis = DEFAULT_LOCK_MILLIS;
        }
        deadlineMillis = SystemClock.elapsedRealtime() + spanMillis;
        updateCountdownText(spanMillis, TimeUnit.MINUTES);

        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                long leftMillis = deadlineMillis - SystemClock.elapsedRealtime();
                if (leftMillis > 0) {
                    updateCountdownText(leftMillis, TimeUnit.MINUTES);
                    // The runnable reposts itself every second while time remains; stopCountdown
                    // breaks this chain by removing the pending post.
                    handler.postDelayed(countdownRunnable, 1000);
                } else {
                    showTimeout();
                    showExpiredDialog();
                    // Clearing the field after expiry makes resumeCountdown skip reposting a
                    // finished countdown.
                    countdownRunnable = null;

                }

            }
        };
        // The first tick comes after one second, because the starting value is already on screen.
        handler.postDelayed(countdownRunnable, 1000);


    }

    /**
     * Skips all work until an order has started the countdown. If the deadline passed while
     * paused, the timeout state and dialog are shown. Otherwise any pending tick is removed before
     * posting again, so only one chain runs, and posting at once updates the text without waiting
     * a second.
     */
    private void resumeCountdown() {

        if (deadlineMillis == 0) {
            return;
        }
        long leftMillis = deadlineMillis - SystemClock.elapsedRealtime();
        if (leftMillis <= 0) {
           showTimeout();
           showExpiredDialog();
        } else {
            if (countdownRunnable != null) {
                handler.removeCallbacks(countdownRunnable);
                handler.post(countdownRunnable);
            }

        }
    }

    /**
     * Removes the pending tick but keeps deadlineMillis, so resuming recomputes the time left from
     * the same deadline.
     */
    private void stopCountdown() {
        if (countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
        }
    }

    /**
     * Writes the time left in the requested unit. This class only asks for MINUTES; units not
     * listed in the switch leave the text unchanged.
     */
    private void updateCountdownText(long leftMills, TimeUnit showTimeUit) {
        if (countdownView == null) {
            return;
        }
        if (leftMills <= 0) {
          countdownView.setText("0");
        }
        switch (showTimeUit) {
            case MILLISECONDS: {
                countdownView.setText(leftMills + "");
                break;
            }
            case SECONDS:
                countdownView.setText((leftMills / 1000) + "");
                break;
            case MINUTES:
                countdownView.setText(formatMinutes(leftMills));
                break;
        }
    }

    /**
     * Sets the display to "0" and swaps the header image to the out-of-time picture.
     */
    private void showTimeout() {
       updateCountdownText(0L, TimeUnit.MINUTES);
        Resources resources = getBaseContext().getResources();

        Drawable drawableTimeout = resources.getDrawable(R.mipmap.consult_order_out_of_time);
        timeoutImageView.setImageDrawable(drawableTimeout);

    }

    /**
     * The SoftInputPopup subclass reports keyboard changes. The first time the keyboard shows, its
     * height is saved to preferences and applied to the phrase panel; keyboardShown keeps this to
     * once. The cursor then follows keyboard visibility.
     */
    private void initKeyboardHelper() {
        keyboardHelper = new SoftInputPopup(this) {
            @Override
            public void onKeyboardChanged(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    if (!keyboardShown) {
                        PrefsHelper.putInt(ConsultingFastReplyActivity.this, KEYBOARD_HEIGHT_KEY, keyboardHeight);
                        applyKeyboardHeight(keyboardHeight);
                        keyboardShown = true;
                    }
                }
                inputEdit.setCursorVisible(isShow);
            }
        };
    }

    /**
     * A height saved on an earlier visit is applied at once. Otherwise the global layout listener
     * is added, but only if one has been assigned.
     */
    private void initKeyboardHeight() {
        if (getSavedKeyboardHeight() > 0) {
            applyKeyboardHeight(getSavedKeyboardHeight());
        } else {
            if (keyboardLayoutListener != null) {
                getWindow().getDecorView().getViewTreeObserver()
                        .addOnGlobalLayoutListener(keyboardLayoutListener);
            }
        }
    }

    private int getSavedKeyboardHeight() {
        return PrefsHelper.getInt(this, KEYBOARD_HEIGHT_KEY, 0);
    }

    /**
     * Set once a keyboard height has been applied, so the height is not saved again.
     */
    boolean keyboardShown = false;
    /**
     * Time of the last accepted send tap, used for the 600 ms debounce in onClick.
     */
    private long lastSendClickTime = 0;


    /**
     * Sizes the phrase panel to the keyboard height plus the navigation bar height when one
     * exists; for example 800 + 126 = 926 px. A zero height returns early and keeps the current
     * layout.
     */
    private void applyKeyboardHeight(int keyboardHeight) {
        if (keyboardHeight == 0) {
            return;
        }
        if (fastWordsLayout == null) {
            return;
        }
        int targetHeight;
        if (ScreenUtils.getNavigationBarHeight(this) > 0) {
            targetHeight = keyboardHeight + ScreenUtils.getNavigationBarHeight(this);
        } else {
            targetHeight = keyboardHeight;
        }
        // The existing LayoutParams are changed in place, and requestLayout is needed for the new
        // height to take effect.
        fastWordsLayout.getLayoutParams().height = targetHeight;
        fastWordsLayout.requestLayout();
        keyboardShown = true;
    }

    /**
     * Non-cancelable dialog whose only button closes this screen. It is not shown if the activity
     * is already finishing, since a dialog cannot be attached to a finishing window.
     */
    private void showExpiredDialog() {
        final AlertDialogBuilder builder = new AlertDialogBuilder(this).build();
        builder.reset()
                .setMessage("您超时未回复，订单已失效")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                        finish();
                    }
                });
        if (!isFinishing()) {
            builder.show();
        }
    }

    /**
     * The cancel button only dismisses; the confirm button acts on the countdown state, as
     * described below.
     */
    private void showExitConfirm() {
        final AlertDialogBuilder builder = new AlertDialogBuilder(this).build();
        builder.reset()
                .setMessage("退出视为自动放弃已抢的订单，是否确认退出？")
                .setNegativeButton("取消", new DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                        // The order status is only reported while the lock has not yet expired.
                        // Before the order detail loads, deadlineMillis is 0 and no order is held,
                        // so confirming simply leaves the screen.
                        if (deadlineMillis == 0) {
                            finish();
                        } else if ((deadlineMillis - SystemClock.elapsedRealtime()) >= 0) {
                            requestOrderStatus(scId,true);
                        }
                    }
                });
        if (!isFinishing()) {
            builder.setCancelable(false)
                    .show();
        }
    }

    /**
     * The isExit flag is carried into the callback so that handleRequestResult can tell an exit
     * from a timeout report.
     */
    private void requestOrderStatus(String scId,boolean isExit) {
        viewModel.getExitOrOutTimes(scId, httpInfo -> handleRequestResult(isExit, httpInfo));

    }

    /**
     * Sends the same status request as an exit, but with isExit false, so a success shows the
     * expired dialog instead of finishing.
     */
    private void reportTimeout() {
        requestOrderStatus(scId, false);
    }

    /**
     * On a null response, a timeout report still shows the expired dialog, while an exit does
     * nothing and the screen stays. On success, an exit finishes and a timeout shows the dialog.
     * On failure, only a toast is shown, and only on the main thread, since a toast needs a Looper
     * thread.
     */
    Unit handleRequestResult(boolean isExit, HttpInfo httpInfo) {
        if (httpInfo == null) {
            if (!isExit) {
                showExpiredDialog();
            }

            return null;
        }
        SuccessResult result = httpInfo.getData();
        if (result != null && result.getSuccess()) {
            if (isExit) {
                finish();
            } else {
                showExpiredDialog();
            }
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(this, "接口请求异常！", Toast.LENGTH_SHORT).show();
            }

        }
        return null;
    }

    /**
     * A result missing its price or illness detail counts as a failure: a toast is shown, the
     * countdown never starts and deadlineMillis stays 0. Otherwise the views are bound before the
     * countdown starts.
     */
    private void loadOrderDetail(String scId) {
        viewModel.getGrabOrder(scId, new Function1<LockedOrder, Unit>() {
            @Override
            public Unit invoke(LockedOrder grabOrderSuccess) {
                orderDetail = grabOrderSuccess;
                if (orderDetail == null || TextUtils.isEmpty(orderDetail.getPrice()) || orderDetail.getIllnessDescDetail() == null) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        Toast.makeText(ConsultingFastReplyActivity.this, "接口请求失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    bindOrderDetail();
                    startCountdown();

                }
                return null;
            }
        });
    }

    /**
     * Expects orderDetail with an illness detail, which loadOrderDetail checks before calling. The
     * patient header is filled only when patient data is present. Each later section is shown or
     * hidden by whether its data is empty.
     */
    private void bindOrderDetail() {
        LockedOrder.IllnessDetail illnessDesc = orderDetail != null && orderDetail.getIllnessDescDetail() != null
                ? orderDetail.getIllnessDescDetail() : null;
        if (illnessDesc != null && illnessDesc.getDescPatientVO() != null) {
            LockedOrder.IllnessDetail.PatientBrief patient = illnessDesc.getDescPatientVO();
            ImageLoader.loadCircle(patientHeadView,
                    StringUtils.nullToEmpty(patient.avatar),
                    R.mipmap.ic_image_loadel_fail_default,
                    patientHeadView);
            patientNameView.setText(StringUtils.nullToEmpty(patient.patientName));
            subTitleView.setText(String.format("%s %s", patient.sex, patient.age));
        }
        if (!TextUtils.isEmpty(illnessDesc.diagnoseTag)) {
            diseaseLabelView.setVisibility(View.VISIBLE);
            diseaseView.setText(illnessDesc.diagnoseTag);
            diseaseView.setVisibility(View.VISIBLE);
        } else {
            diseaseLabelView.setVisibility(View.GONE);
            diseaseView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(illnessDesc.medicalRecord)) {
            healthInfoLabelView.setVisibility(View.VISIBLE);
            healthInfoView.setText(illnessDesc.medicalRecord);
            healthInfoView.setVisibility(View.VISIBLE);
        } else {
            healthInfoLabelView.setVisibility(View.GONE);
            healthInfoView.setVisibility(View.GONE);
        }
        // Comparing the constant first sends a null requirePrescribe to the hidden branch.
        if ("1".equals(illnessDesc.requirePrescribe)) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }

        if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getPrice())) {
            priceView.setText(String.format("¥%s", orderDetail.price));
        } else {
            priceView.setText(getString(R.string.rmb) + "0");
        }

        if (TextUtils.isEmpty(illnessDesc.getIllnessDesc())) {
            descriptionTitleView.setVisibility(View.GONE);
            descriptionView.setVisibility(View.GONE);

        } else {
            descriptionTitleView.setVisibility(View.VISIBLE);
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(illnessDesc.getIllnessDesc());
        }

        // Collects each purpose's text for fillServiceTags, which shows at most four of them.
        if (illnessDesc.getPurposeInfoVOList().size() == 0) {
            intentionTitleView.setVisibility(View.GONE);
            intentionLayout.setVisibility(View.GONE);
        } else {
            intentionTitleView.setVisibility(View.VISIBLE);
            intentionLayout.setVisibility(View.VISIBLE);
            ArrayList<String> purposes = new ArrayList<>();
            for (LockedOrder.IllnessDetail.PurposeEntry entry : illnessDesc.getPurposeInfoVOList()) {
                purposes.add(entry.getPurposeText());
            }
            fillServiceTags(intentionLayout, purposes);
        }

        if (illnessDesc.getHealthRecordList().size() == 0) {
            recordTitleView.setVisibility(View.GONE);
            recordsLayout.setVisibility(View.GONE);

        } else {
            recordTitleView.setVisibility(View.VISIBLE);
            recordsLayout.setVisibility(View.VISIBLE);
            // Old rows are cleared first, so binding again does not duplicate records.
            recordsLayout.removeAllViews();
            for (HealthRecord healthRecord : illnessDesc.getHealthRecordList()) {
                View view = LayoutInflater.from(ConsultingFastReplyActivity.this)
                        .inflate(R.layout.item_quick_message_records, null);
                view.setOnClickListener(v -> openHealthRecord(healthRecord, v));

                ((TextView) view.findViewById(R.id.textView))
                        .setText(StringUtils.nullToEmpty(healthRecord.healthRecordName));
                ((TextView) view.findViewById(R.id.textViewTime))
                        .setText(StringUtils.nullToEmpty(healthRecord.saveTime));
                recordsLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        }
        // Images and videos are merged into one list, images first. With 2 images and 1 video,
        // positions 0 and 1 are images and position 2 is the video.
        boolean noImages = CollectionUtils.isEmpty(illnessDesc.getImageUrl());
        boolean noVideos = CollectionUtils.isEmpty(illnessDesc.videoList);
        if (noImages && noVideos) {
            imagesLayout.setVisibility(View.GONE);
            imagesTitleView.setVisibility(View.GONE);

        } else {
            imagesLayout.setVisibility(View.VISIBLE);
            imagesTitleView.setVisibility(View.VISIBLE);
            ArrayList imageData = new ArrayList();
            imageData.addAll(illnessDesc.imageUrl == null ? new ArrayList() : illnessDesc.imageUrl);
            imageData.addAll(illnessDesc.videoList == null ? new ArrayList() : illnessDesc.videoList);

            LockedOrder.IllnessDetail currentDetail = illnessDesc;
            imagesLayout.setData(imageData, (Context context, int position, View convertView) ->
                       bindImageItem(imageData,currentDetail, context, position, convertView)
            );
        }
    }

    /**
     * Opens the record's page titled with its name; a record without a doctorUrl does nothing.
     */
    private void openHealthRecord(final HealthRecord healthRecord, View v) {
        if (!TextUtils.isEmpty(healthRecord.doctorUrl)) {
            PageInterceptor.openWebPage(this, healthRecord.healthRecordName, healthRecord.doctorUrl, 0);
        }

    }


    /**
     * A cell is built only when no recycled view is passed in. It holds a content image (icon2)
     * under a play overlay (icon1) of the same size, and the ids let a recycled cell be found
     * again. Because images come first in the merged list, an image's position is also its index
     * in imageUrl, which the photo browser is opened with.
     */
    private View bindImageItem(ArrayList list, LockedOrder.IllnessDetail currentDetail, Context context, int position, View convertView) {
        if (convertView == null) {
            convertView = new RelativeLayout(context);
            ImageView contentView = new ImageView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
            contentView.setLayoutParams(layoutParams);
            contentView.setId(android.R.id.icon2);
            ((RelativeLayout) convertView).addView(contentView);

            ImageView playView = new ImageView(context);
            playView.setLayoutParams(layoutParams);
            playView.setId(android.R.id.icon1);
            playView.setVisibility(View.GONE);
            playView.setBackgroundResource(R.drawable.bg_rect_fill_66000000_r_x);
            playView.setImageResource(R.mipmap.ic_wm_video_play);
            playView.setScaleType(ImageView.ScaleType.CENTER);
            ((RelativeLayout) convertView).addView(playView);

        }
        Object current = list.get(position);
            convertView.setOnClickListener(v -> {
                if (current instanceof String) {
                    PhotoBrowser.show2(context, currentDetail.imageUrl, position);
                } else if (current instanceof ConsultOrderStatus.IllnessDesc.IllnessVideo) {
                    // The video player is started from the activity on top of the stack; if there
                    // is none, the tap does nothing.
                    final Activity activity = ActivityStack.getInstance().getTopActivity();
                    if (activity != null) {
                        PlayVideoActivity.start(activity, ((ConsultOrderStatus.IllnessDesc.IllnessVideo) current).videoUrl, false, true);
                    }
                }
            });


        if (current instanceof String) {
            // The overlay is hidden explicitly because a recycled cell may last have shown a
            // video.
            convertView.findViewById(android.R.id.icon1).setVisibility(View.GONE);
            ImageLoader.loadRound(convertView,
                    (String) current,
                    R.mipmap.ic_image_loadel_fail_default,
                    4,
                    (ImageView) convertView.findViewById(android.R.id.icon2));
        } else if (current instanceof ConsultOrderStatus.IllnessDesc.IllnessVideo) {
            convertView.findViewById(android.R.id.icon1).setVisibility(View.VISIBLE);
            ImageLoader.loadRound(convertView,
                    ((ConsultOrderStatus.IllnessDesc.IllnessVideo) current).imgUrl,
                    R.mipmap.ic_image_loadel_fail_default,
                    4,
                    (ImageView) convertView.findViewById(android.R.id.icon2));
        }
        return convertView;
    }

    /**
     * Looks up the order detail views; called from initView after the layout is set.
     */
    private void bindIllnessViews() {
        priceView = findViewById(R.id.layout_fast_reply_prices);
        descriptionTitleView = findViewById(R.id.layout_fast_reply_illness_description_title);
        descriptionView = findViewById(R.id.layout_fast_reply_illness_description);
        intentionTitleView = findViewById(R.id.layout_fast_reply_consulting_intention_title);
        intentionLayout = findViewById(R.id.layout_fast_reply_consulting_intention);
        recordTitleView = findViewById(R.id.layout_fast_reply_condition_data_title);
        imagesTitleView = findViewById(R.id.tvImages);
        recordsLayout = findViewById(R.id.layout_records);
    }

    /**
     * Shows loading while the reply is sent; handleReplyResult dismisses it.
     */
    private void sendReply(String scId, String reply) {
        showLoading();
        viewModel.getDoctorQuickReply(scId, reply, resultHttpInfo -> handleReplyResult(resultHttpInfo));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_quik_card_text_button_send) {
            // Taps within 600 ms of the last accepted one are ignored. The button stays disabled
            // after sending until handleReplyResult enables it again.
            if (System.currentTimeMillis() - lastSendClickTime < 600) {
                return;
            }
            lastSendClickTime = System.currentTimeMillis();
            String reply = inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(reply)) {
                return;
            }
            if (!hasInput) {
                return;
            }
            sendReply(scId, reply);
            sendButton.setEnabled(false);
        }
    }

    /**
     * super is not called, so back never closes the screen directly; only the confirm dialog can
     * finish it.
     */
    @Override
    public void onBackPressed() {
        showExitConfirm();
        hideKeyboard();
    }

    private void bindSendClick() {
        sendButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_order_fast_reply);
        viewModel = new ViewModelProvider(this).get(ConsultingFastReplyViewModel.class);
        Intent intent = getIntent();
        // Without an intent, scId is empty and the requests are still made.
        scId = intent != null ? intent.getStringExtra("scId") : "";
        initView();
        bindSendClick();
        loadOrderDetail(scId);
        observeState();
        // startCountdown and resumeCountdown post to this handler on the main looper.
        handler = new Handler(Looper.getMainLooper());
        initKeyboardHelper();
        initKeyboardHeight();
    }

    /**
     * Removing the pending tick keeps it from running on the destroyed activity. The layout
     * listener and the keyboard popup are released here too.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        if (countdownRunnable != null && handler != null) {
            handler.removeCallbacks(countdownRunnable);
        }
        if (keyboardLayoutListener != null) {
            getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        if (keyboardHelper != null) {
            keyboardHelper.hide();
        }
    }

    /**
     * Pauses the ticking and unregisters the screen receiver; onResume restores both, so
     * registration stays paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopCountdown();
        unregisterScreenReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCountdown();
        registerScreenReceiver();
    }

    /**
     * Shows the keyboard helper every time the window gains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (keyboardHelper != null) {
                keyboardHelper.show();
            }
        }

    }

    /**
     * A new receiver is created on each resume. Screen off stops the ticks, and screen on resumes
     * them from the deadline; unlock is only logged.
     */
    private void registerScreenReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    Log.i("FastReply", "screen on");
                    resumeCountdown();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    Log.i("FastReply", "screen off");
                    stopCountdown();


                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    Log.i("FastReply", "screen unlock");
                }

            }
        };
        registerReceiver(screenReceiver, intentFilter);
    }

    /**
     * Unregisters the receiver created in the matching onResume.
     */
    private void unregisterScreenReceiver() {
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }

    }

    protected void hideKeyboard() {
        KeyboardUtils2.hide(inputEdit);
    }

    /**
     * Makes the input focusable, focuses it and opens the keyboard with the cursor shown.
     */
    private void focusInput() {
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        inputEdit.setCursorVisible(true);
        KeyboardUtils2.show(inputEdit);
    }

    /**
     * Re-enables the send button first. On failure it shows a toast and stays on screen. On
     * success it opens the private chat with the customer id, passing the patient name only when
     * present. Even when the customer id is empty it closes the topmost order list screen and then
     * this one.
     */
    Unit handleReplyResult(HttpInfo resultHttpInfo) {
        dismissLoading();
        sendButton.setEnabled(true);
        if ((resultHttpInfo == null || resultHttpInfo.getData() == null || !resultHttpInfo.<ReplyResult>getData().getReplySuccess())) {
            Toast.makeText(this, "医生快捷回复失败！", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getCustomerRegId())) {
            if (orderDetail.getIllnessDescDetail() != null && orderDetail.getIllnessDescDetail().getDescPatientVO() != null
                    && !TextUtils.isEmpty(orderDetail.getIllnessDescDetail().getDescPatientVO().getPatientName())) {
                PageInterceptor.openPrivateChat(this, orderDetail.getCustomerRegId(), orderDetail.getIllnessDescDetail().getDescPatientVO().getPatientName());
            } else {
                PageInterceptor.openPrivateChat(this, orderDetail.getCustomerRegId(), null);
            }
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(this, "目标用户id为空！", Toast.LENGTH_SHORT).show();
            }

        }
        ActivityStack.getInstance().finishTopmost(QuickConsultOrderListActivity.class);
        finish();
        return null;
    }

    /**
     * Empty input is replaced by the phrase. Otherwise the phrase is joined to the trimmed text
     * with no separator, so "Hi " plus "Rest" gives "HiRest". setText also fires the text watcher,
     * which enables the send button.
     */
    private void appendFastReply(String word) {
        if (inputEdit == null) {
            return;
        }
        Editable editable = inputEdit.getText();
        if (editable == null || TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
            inputEdit.setText(word);
        } else {
            String originText = inputEdit.getText().toString().trim();
            inputEdit.setText(originText + word);
        }
        // Moves the cursor to the end so typing continues after the appended phrase.
        inputEdit.setSelection(inputEdit.getText().length());
        if (!hasInput) {
            hasInput = true;
            updateSendButton();
        }
    }

    /**
     * Splits the width left after both margins and the gaps between cells; a span count of 0 falls
     * back to 72 dp. See the example in initView.
     */
    private int calcItemWidth(int fullContentPx, int parentMarginDp, int spanDp, int spanCount) {
        if (spanCount == 0) {
            return ViewUtils.dpToPx(72);
        } else {
            return (fullContentPx - ViewUtils.dpToPx(2 * parentMarginDp + spanDp * (spanCount - 1))) / spanCount;
        }

    }

    /**
     * The navigation back button goes through the same exit confirmation as the system back key.
     */
    private void onNavigationBack(View v) {
        onBackPressed();
    }

    /**
     * Returns the fixed screen name string that BaseActivity asks for through this override.
     */
    @Override
    protected String getUmengActivityName() {
        return "咨询订单的快捷回复";
    }



}
