/*
 * Shows a voice-recording dialog with three looks (recording, revoke and countdown) and updates a
 * level image and a countdown label while it is open. Every constructor inflates the same layout
 * and looks up the four views. setRecordState picks one private show method, which sets the window
 * background, the visible views and the tip text. updateAudioLevel and updateCountdown change only
 * the image or the label.
 */
package com.ixsavan.wemay.lib.wmim_kit.audio.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsavan.wemay.lib.wmim_kit.R;

/**
 * 语音信息录制对话框
 */
public class AudioRecordDialog extends Dialog {

    private static final String TAG = "AudioRecordDialog";
    private ImageView recordImage;
    private ImageView revokeImage;
    /**
     * Visible only in the countdown state, but updateCountdown writes to it in any state.
     */
    private TextView countdownText;
    private TextView tipText;

    public AudioRecordDialog(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public AudioRecordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    public AudioRecordDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews(context);
    }

    /**
     * Called by every constructor after the superclass has set up the window. A view whose id is
     * absent from the layout stays null, which is why each show and update method checks for null
     * first.
     */
    private void initViews(Context context) {
        setContentView(R.layout.dialog_audio_record);
        recordImage = findViewById(R.id.audio_record_dialog_record_img);
        revokeImage = findViewById(R.id.audio_record_dialog_revoke_img);
        countdownText = findViewById(R.id.audio_record_dialog_countdown_text);
        tipText = findViewById(R.id.audio_record_dialog_tip_text);
    }

    /**
     * 显示倒数界面
     */
    private void showCountdown() {
        // Countdown keeps the normal background and the recording tip, but hides both images so
        // only the seconds label shows.
        getWindow().setBackgroundDrawableResource(R.drawable.wm_audio_record_dialog_bg);
        if (recordImage != null) {
            recordImage.setVisibility(View.GONE);
        }
        if (revokeImage != null) {
            revokeImage.setVisibility(View.GONE);
        }
        if (countdownText != null) {
            countdownText.setVisibility(View.VISIBLE);
        }
        if (tipText != null) {
            tipText.setText(getContext().getResources().getString(R.string.audio_record_dialog_record_tip));
        }
    }

    /**
     * 显示录音界面
     */
    private void showRecording() {
        getWindow().setBackgroundDrawableResource(R.drawable.wm_audio_record_dialog_bg);
        if (recordImage != null) {
            recordImage.setVisibility(View.VISIBLE);
        }
        if (revokeImage != null) {
            revokeImage.setVisibility(View.GONE);
        }
        if (countdownText != null) {
            countdownText.setVisibility(View.GONE);
        }
        if (tipText != null) {
            tipText.setText(getContext().getResources().getString(R.string.audio_record_dialog_record_tip));
        }
    }

    /**
     * 显示撤销界面
     */
    private void showRevoke() {
        // Only the revoke state uses its own background and tip, so the recording and countdown
        // methods reset both when the dialog leaves it.
        getWindow().setBackgroundDrawableResource(R.drawable.wm_audio_record_dialog_revoke_bg);
        if (recordImage != null) {
            recordImage.setVisibility(View.GONE);
        }
        if (revokeImage != null) {
            revokeImage.setVisibility(View.VISIBLE);
        }
        if (countdownText != null) {
            countdownText.setVisibility(View.GONE);
        }
        if (tipText != null) {
            tipText.setText(getContext().getResources().getString(R.string.audio_record_dialog_revoke_tip));
        }
    }

    /**
     * 更新倒数秒值
     */
    public void updateCountdown(int second) {
        // The label is the number followed by the resource text, e.g. 5 becomes "5" plus that
        // text; nothing checks the range of second.
        if (countdownText != null) {
            countdownText.setText(second + getContext().getResources().getString(R.string.audio_record_dialog_countdown));
        }
    }

    /**
     * 更新音量等级
     */
    public void updateAudioLevel(double percent) {
        // The first matching branch wins, so the lower bounds after level 1 decide nothing. Below
        // 600 is level 0 and above 600 but below 2500 is level 1. Each later level starts where
        // the previous upper bound ends (2500, 4400, 6300, 8200, 10100), with level 6 below 12000
        // and level 7 above it. For example, 3000 is not below 2500 and lands in level 2. Exactly
        // 600 or exactly 12000 match no branch and leave the current image as it was.
        if (recordImage != null) {
            //等级0
            if (percent < 600d) {
                recordImage.setImageResource(R.mipmap.audio_level_0);
            }
            //等级1
            else if (percent > 600d && percent < 2500d) {
                recordImage.setImageResource(R.mipmap.audio_level_1);
            }
            //等级2
            else if (percent > 2025d && percent < 4400d) {
                recordImage.setImageResource(R.mipmap.audio_level_2);
            }
            //等级3
            else if (percent > 3450d && percent < 6300d) {
                recordImage.setImageResource(R.mipmap.audio_level_3);
            }
            //等级4
            else if (percent > 4875d && percent < 8200d) {
                recordImage.setImageResource(R.mipmap.audio_level_4);
            }
            //等级5
            else if (percent > 6300d && percent < 10100d) {
                recordImage.setImageResource(R.mipmap.audio_level_5);
            }
            //等级6
            else if (percent > 7725d && percent < 12000d) {
                recordImage.setImageResource(R.mipmap.audio_level_6);
            }
            //等级7
            else if (percent > 12000d) {
                recordImage.setImageResource(R.mipmap.audio_level_7);
            }
        }
    }

    /**
     * 设置录音信息状态
     *
     * @param state 状态，一般有三种：{@link RecordState}
     */
    public void setRecordState(@RecordState.RecordStateDef int state) {
        // A value other than the three constants matches no case and leaves the dialog as it is.
        switch (state) {
            case RecordState.RECORD:
                showRecording();
                break;
            case RecordState.REVOKE:
                showRevoke();
                break;
            case RecordState.COUNTDOWN:
                showCountdown();
                break;
        }
    }

    /**
     * The states are plain ints, and RecordStateDef lets lint check that setRecordState gets one
     * of them.
     */
    public interface RecordState {
        int RECORD = 0x00;//正在录音
        int REVOKE = 0x01;//撤销录音
        int COUNTDOWN = 0x02;//倒数

        @IntDef({
                RecordState.RECORD,
                RecordState.REVOKE,
                RecordState.COUNTDOWN
        })

        @interface RecordStateDef {

        }
    }
}
