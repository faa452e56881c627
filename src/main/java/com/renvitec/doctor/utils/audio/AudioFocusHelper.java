/*
 * Wraps AudioManager focus handling so callers can request and abandon long-term media focus
 * without caring about API level. From Android 8.0 (API 26) on, it builds one AudioFocusRequest on
 * the first requestFocus call and reuses it for later requests and for abandonFocus. On older
 * versions it uses the listener-based AudioManager calls, with this helper as the listener. Each
 * request's result code goes to the FocusResultListener, and system focus changes are relayed to
 * the FocusChangeListener.
 */
package com.renvitec.doctor.utils.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener{

    private AudioManager audioManager;

    private FocusResultListener resultListener;
    private FocusChangeListener changeListener;

    /**
     * Null until requestFocus runs on API 26+. The same instance must be passed to
     * abandonAudioFocusRequest, which is why it is cached rather than rebuilt.
     */
    private AudioFocusRequest focusRequest;
    private AudioAttributes audioAttributes;
    public AudioFocusHelper(Context context, FocusResultListener resultListener, FocusChangeListener changeListener){
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.resultListener = resultListener;
        this.changeListener = changeListener;
    }

    /**
     * 放弃音频焦点
     */
    public void abandonFocus(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If requestFocus was never called on API 26+, there is no request to abandon, so the
            // call does nothing.
            if (focusRequest == null){
                return;
            }
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            // Before API 26, focus is abandoned by identifying the listener, which must be the
            // same object (this) used in requestFocus.
            audioManager.abandonAudioFocus(this);
        }
    }

    /**
     * 请求音频焦点
     */
    public void requestFocus(){
        int focus;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            if (audioAttributes == null){
                audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build();
            }
            if (focusRequest == null){
                // Requests permanent AUDIOFOCUS_GAIN. setWillPauseWhenDucked(true) means the
                // system does not duck this app automatically; the duck event reaches
                // onAudioFocusChange instead.
                focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(audioAttributes)
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(this)
                        .build();
            }
            focus = audioManager.requestAudioFocus(focusRequest);
        } else {
            focus = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
        }


        // Reported synchronously after every request, including repeats. The value is
        // AudioManager's request result code.
        if (resultListener != null){
            resultListener.onResult(focus);
        }
    }

    public interface FocusResultListener{
        /**
         *
         * @param result
         * AUDIOFOCUS_REQUEST_FAILED = 0
         * AUDIOFOCUS_REQUEST_GRANTED = 1
         * AUDIOFOCUS_REQUEST_DELAYED = 2
         */
        void onResult(int result);
    }
    @Override
    public void onAudioFocusChange(int focusChange) {
        // Raw focus-change codes are passed through unchanged. With no listener they are dropped.
        if (changeListener != null){
            changeListener.onAudioFocusChange(focusChange);
        }
    }


    public interface FocusChangeListener{
        /**
         * 焦点改变回调
         * AUDIOFOCUS_GAIN = 1;
         * AUDIOFOCUS_LOSS = -1;
         * AUDIOFOCUS_LOSS_TRANSIENT = -2;
         * AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK = -3;
         */
        void onAudioFocusChange(int focusChange);
    }
}
