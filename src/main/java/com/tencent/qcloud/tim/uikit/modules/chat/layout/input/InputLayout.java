/*
 * Builds the input in code as a bar (voice switch, text field or hold-to-talk button, more button,
 * send button) over a hidden, wrapping panel of action cells. Text goes out from the send button,
 * voice from a press on the talk button, and images or files from the panel's picker and camera
 * entries. All of them pass through send to the MessageHandler, and nothing is sent while no
 * handler is set. The panel is rebuilt from the photo and capture flags and the custom actions
 * each time one of them changes.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.ixsavan.wemay.lib.wmim_kit.audio.AudioRecorder;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvitec.picture_selector.PictureSelectHelper;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TPictureSelectUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.base.InputMoreActionUnit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A chat's input: a text field with a send button, a hold-to-talk voice mode, and a "more" panel
 * of actions (pick a photo, take one, then the app's own actions). Each message it builds goes to
 * the MessageHandler (the ChatLayout, which sends it). This kit has no emoji panel, video recorder
 * or file picker: the disable calls for those keep the state only.
 */
public class InputLayout extends LinearLayout {

    /** Takes a message the input built and sends it. */
    public interface MessageHandler {
        void sendMessage(V2TIMMessage msg);
    }

    private final EditText inputText;
    private final TextView voiceButton;
    private final TextView audioSwitch;
    private final TextView moreButton;
    private final TextView sendButton;
    private final FlexboxLayout morePanel;
    /**
     * Custom panel actions in the order they were added, shown after the built-in entries.
     */
    private final List<InputMoreActionUnit> customActions = new ArrayList<>();
    private boolean emojiDisabled;
    private boolean captureDisabled;
    private boolean photoDisabled;
    private boolean videoDisabled;
    private boolean fileDisabled;
    private MessageHandler messageHandler;
    /**
     * Non-null only between a press on the talk button and its release or cancel.
     */
    private AudioRecorder recorder;
    /**
     * elapsedRealtime at the press, used to measure the recording's length.
     */
    private long recordStart;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        audioSwitch = button(context, "语音");
        inputText = new EditText(context);
        voiceButton = button(context, "按住说话");
        voiceButton.setGravity(Gravity.CENTER);
        voiceButton.setVisibility(GONE);
        moreButton = button(context, "+");
        sendButton = button(context, "发送");
        bar.addView(audioSwitch);
        // The text field and the talk button share the weighted slot; only one of them is visible
        // at a time.
        bar.addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(voiceButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(moreButton);
        bar.addView(sendButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        morePanel = new FlexboxLayout(context);
        morePanel.setFlexWrap(FlexWrap.WRAP);
        morePanel.setVisibility(GONE);
        addView(morePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        audioSwitch.setOnClickListener(v -> {
            // The mode is read from the talk button's visibility: hidden means text mode, so a tap
            // goes to voice, hiding the field and relabeling the switch.
            boolean toVoice = voiceButton.getVisibility() != VISIBLE;
            voiceButton.setVisibility(toVoice ? VISIBLE : GONE);
            inputText.setVisibility(toVoice ? GONE : VISIBLE);
            audioSwitch.setText(toVoice ? "键盘" : "语音");
        });
        moreButton.setOnClickListener(v -> morePanel.setVisibility(morePanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        sendButton.setOnClickListener(v -> sendText());
        voiceButton.setOnTouchListener(this::onVoiceTouch);
        // Builds the panel's first entries, photo and capture, since nothing is disabled yet.
        refreshMorePanel();
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        // 8 dp of padding in pixels on each side; at density 2 this is 16 px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Set by the chat that sends what this input builds. */
    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }

    public EditText getInputText() {
        return inputText;
    }

    private void sendText() {
        String text = inputText.getText().toString();
        // Text that is only spaces is not sent, and nothing is sent while the field is disabled;
        // text that passes goes out untrimmed.
        if (TextUtils.isEmpty(text.trim()) || !inputText.isEnabled()) {
            return;
        }
        send(V2TIMManager.getMessageManager().createTextMessage(text));
        // Cleared only after the message is handed over, so a skipped send keeps what was typed.
        inputText.setText("");
    }

    private void send(V2TIMMessage msg) {
        // With no handler set, the message is dropped.
        if (messageHandler != null) messageHandler.sendMessage(msg);
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onVoiceTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh recorder for each press, prepared and then started, with the start time
                // taken right after.
                recorder = new AudioRecorder();
                recorder.prepare();
                recorder.start();
                recordStart = SystemClock.elapsedRealtime();
                voiceButton.setText("松开发送");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                voiceButton.setText("按住说话");
                if (recorder == null) return true;
                // The recorder is taken and the field cleared before stopping, so a second up or
                // cancel finds null and returns early.
                AudioRecorder done = recorder;
                recorder = null;
                done.stop();
                // Whole seconds, rounded down: a 1.9 s hold gives 1 and is sent, while a 0.8 s
                // hold gives 0.
                int seconds = (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
                if (event.getAction() == MotionEvent.ACTION_UP && seconds >= 1) {
                    send(V2TIMManager.getMessageManager().createSoundMessage(done.getFilePath(), seconds));
                } else {
                    // A cancelled gesture or a hold under one second has its file deleted; only a
                    // release that was too short shows a toast.
                    done.deleteFile();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Toast.makeText(getContext(), "说话时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            default:
                // Other actions, such as moves, are not consumed.
                return false;
        }
    }

    /** Photos come from the app's picker; each picked image is sent. */
    private void pickPhotos(String text, int index) {
        // Does nothing when the app has not set a picker callback. The text and index are unused;
        // they only match the panel listener's signature.
        TPictureSelectUtil.CallBack picker = TPictureSelectUtil.getInstance().getCallBack();
        if (picker == null) {
            return;
        }
        picker.onSelect(new TPictureSelectUtil.OnResultCallBack() {
            @Override
            public void callBack(List<TPictureSelectUtil.SelectPhotoResult> list) {
                if (list == null) return;
                for (TPictureSelectUtil.SelectPhotoResult result : list) {
                    if (TextUtils.isEmpty(result.url)) continue;
                    // The constant is compared first, so a null mime type counts as an image; a
                    // video goes out as a file message named after the path's last segment.
                    if (TPictureSelectUtil.SelectPhotoResult.TYPE_VIDEO.equals(result.mimeType)) {
                        send(V2TIMManager.getMessageManager().createFileMessage(result.url, new File(result.url).getName()));
                    } else {
                        send(V2TIMManager.getMessageManager().createImageMessage(result.url));
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /** 拍摄: the camera through the app's picture selector; the taken picture is sent. */
    private void takePhoto(String text, int index) {
        Context context = getContext();
        // The view's context may be wrapped, so base contexts are unwrapped until an Activity is
        // reached for the camera.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        PictureSelectHelper.INSTANCE.openCameraImage((Activity) context, new PictureSelectHelper.SelectCallback() {
            @Override
            public void onResult(@NonNull ArrayList<LocalMedia> result) {
                for (LocalMedia media : result) {
                    // The compressed file is preferred when the selector made one; entries with an
                    // empty path are skipped.
                    String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                    if (!TextUtils.isEmpty(path)) send(V2TIMManager.getMessageManager().createImageMessage(path));
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void refreshMorePanel() {
        // Rebuilt from nothing, so entries appear in a fixed order: photo, capture, then custom
        // actions. With photo disabled, capture gets index 0 and the first custom action index 1.
        morePanel.removeAllViews();
        if (!photoDisabled) addPanelItem("图片", R.drawable.ic_tim_plugin_photo, this::pickPhotos);
        if (!captureDisabled) addPanelItem("拍摄", R.drawable.ic_tim_plugin_capture, this::takePhoto);
        for (InputMoreActionUnit unit : customActions) {
            // Each custom action's title id is read as a string resource.
            addPanelItem(getResources().getString(unit.getTitleId()), unit.getIconResId(), unit.getOnPluginItemClickListener());
        }
    }

    private void addPanelItem(String title, int iconResId, InputMoreActionUnit.OnPluginItemClickListener listener) {
        // The index is the cell's position when it was made, passed to the listener with the title
        // on each tap.
        final int index = morePanel.getChildCount();
        TextView item = button(getContext(), title);
        item.setGravity(Gravity.CENTER);
        // An icon id of 0 means no icon; any other id puts the icon above the title.
        if (iconResId != 0) item.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        item.setOnClickListener(v -> {
            // A null listener leaves the cell doing nothing when tapped.
            if (listener != null) listener.onClick(title, index);
        });
        // four to a row, so every item fits the width
        FlexboxLayout.LayoutParams cell = new FlexboxLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        cell.setFlexBasisPercent(0.25f);
        morePanel.addView(item, cell);
    }

    public void addAction(InputMoreActionUnit action) {
        // Duplicates are not checked, so adding the same action twice shows two cells.
        customActions.add(action);
        refreshMorePanel();
    }

    public void clearCustomActionList() {
        customActions.clear();
        refreshMorePanel();
    }

    public void disableEmojiInput(boolean disable) {
        emojiDisabled = disable;
    }

    public void disableVideoRecordAction(boolean disable) {
        videoDisabled = disable;
    }

    public void disableSendFileAction(boolean disable) {
        fileDisabled = disable;
    }

    public void disableCaptureAction(boolean disable) {
        captureDisabled = disable;
        // Unlike the emoji, video and file flags, this flag changes the panel, so the panel is
        // rebuilt.
        refreshMorePanel();
    }

    public void disableSendPhotoAction(boolean disable) {
        photoDisabled = disable;
        refreshMorePanel();
    }

    public void disableAudioInput(boolean disable) {
        audioSwitch.setVisibility(disable ? GONE : VISIBLE);
        // If voice mode is showing when the switch is hidden, a simulated tap returns to text
        // mode, since the hidden switch can no longer be tapped.
        if (disable && voiceButton.getVisibility() == VISIBLE) audioSwitch.performClick();
    }
}
