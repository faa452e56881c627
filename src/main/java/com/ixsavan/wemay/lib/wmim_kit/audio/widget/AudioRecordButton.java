/*
 * Drives a voice recording from touch events: ACTION_DOWN starts the recorder and shows the
 * dialog, moves switch a cancel state, and UP or CANCEL end through finishRecording. A ticker
 * posted every 200 ms on the main handler updates the level and the countdown and stops the
 * recording at the limit. The recording flag is shared state: tick and finishRecording both check
 * it, so finishing twice, or a tick after finishing, does nothing. A kept recording goes to
 * SendMessageUtils with its path and whole seconds; otherwise the recorder's file is deleted.
 */
package com.ixsavan.wemay.lib.wmim_kit.audio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.ixsavan.wemay.lib.wmim_kit.audio.AudioRecorder;
import com.ixsavan.wemay.lib.wmim_kit.audio.Recorder;
import com.ixsavan.wemay.lib.wmim_kit.audio.widget.dialog.AudioRecordDialog;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.PhonicSendStruct;
import com.ixsavan.wemay.lib.wmim_kit.utils.SendMessageUtils;

/**
 * Hold to talk: pressing records, sliding up arms cancelling, releasing sends the recording as a
 * voice message (recordings under a second are dropped); at MAX_SECONDS it stops and sends, with a
 * countdown over the last ten seconds.
 */
public class AudioRecordButton extends AppCompatButton {

    public static final int MAX_SECONDS = 60;
    public static final int MIN_SECONDS = 1;
    private static final int COUNTDOWN_SECONDS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Recorder recorder;
    private AudioRecordDialog dialog;
    private long startTime;
    private boolean recording;
    private boolean cancelArmed;
    private final Runnable ticker = this::tick;

    public AudioRecordButton(Context context) {
        super(context);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The recorder to use (an AudioRecorder unless set). */
    public void setRecorder(Recorder recorder) {
        this.recorder = recorder;
    }

    public boolean isRecording() {
        return recording;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Cancel arms once the finger is more than one button height above the button's
                // top; with a 48 px button that means y below -48. Only a change of state updates
                // the dialog, so small moves do not reset it.
                boolean armed = event.getY() < -getHeight();
                if (armed != cancelArmed) {
                    cancelArmed = armed;
                    if (dialog != null) dialog.setRecordState(armed ? AudioRecordDialog.RecordState.REVOKE : AudioRecordDialog.RecordState.RECORD);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Releasing while cancel is armed discards the recording, and CANCEL always
                // discards it.
                finishRecording(!cancelArmed);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishRecording(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecording() {
        // The recorder and the dialog are made on the first press and kept for later presses.
        if (recorder == null) recorder = new AudioRecorder();
        recorder.prepare();
        recorder.start();
        recording = true;
        cancelArmed = false;
        startTime = SystemClock.elapsedRealtime();
        if (dialog == null) dialog = new AudioRecordDialog(getContext());
        dialog.setRecordState(AudioRecordDialog.RecordState.RECORD);
        dialog.show();
        // The first tick comes after 200 ms, and each tick posts the next one while recording
        // lasts.
        handler.postDelayed(ticker, 200);
    }

    private void tick() {
        if (!recording) return;
        int elapsed = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (elapsed >= MAX_SECONDS) {
            finishRecording(true);
            return;
        }
        if (dialog != null) {
            dialog.updateAudioLevel(recorder.getAmplitude());
            // The countdown shows from 50 s on, so at 52 s elapsed it reads 8; while cancel is
            // armed the dialog keeps the cancel state.
            if (MAX_SECONDS - elapsed <= COUNTDOWN_SECONDS && !cancelArmed) {
                dialog.setRecordState(AudioRecordDialog.RecordState.COUNTDOWN);
                dialog.updateCountdown(MAX_SECONDS - elapsed);
            }
        }
        handler.postDelayed(ticker, 200);
    }

    private void finishRecording(boolean send) {
        if (!recording) return;
        recording = false;
        // Removing the ticker stops a pending tick from calling finishRecording again.
        handler.removeCallbacks(ticker);
        recorder.stop();
        if (dialog != null) dialog.dismiss();
        // Whole seconds, truncated and capped at MAX_SECONDS: 0.9 s gives 0 and is dropped, and
        // 61.3 s gives 60.
        int seconds = (int) Math.min(MAX_SECONDS, (SystemClock.elapsedRealtime() - startTime) / 1000);
        if (!send || seconds < MIN_SECONDS) {
            recorder.deleteFile();
            return;
        }
        PhonicSendStruct.PhonicInfo info = new PhonicSendStruct.PhonicInfo();
        info.name = recorder.getFilePath();
        // The duration in seconds travels in the type field.
        info.type = seconds;
        SendMessageUtils.sendSound(info);
    }
}
