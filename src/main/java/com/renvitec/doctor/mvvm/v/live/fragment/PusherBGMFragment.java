/*
 * Shows a full-screen dialog of background-music controls for the pusher and forwards each control
 * to a Listener. The host registers the listener with setCallback. The dialog holds it through a
 * WeakReference, so it does not keep the host alive, and every control looks it up fresh and does
 * nothing when it is unset or collected. Sliders report only when the user lets go, scaling
 * progress to a float. Buttons start, resume, pause or stop the music, and tapping the root view
 * dismisses the dialog.
 */
package com.renvitec.doctor.mvvm.v.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.doctor.R;

import java.lang.ref.WeakReference;

/**
 *讲者背景音乐控制
 */
public class PusherBGMFragment extends DialogFragment{

    /**
     * Passed as the path argument to startBgm; this dialog never picks a file path.
     */
    private static final String EMPTY_TAG = "";

    /**
     * 控制回调
     */
    public interface Listener {
        void startBgm(String path, int loop, boolean publish);
        void stopBgm();
        void pauseBgm();
        void resumeBgm();
        void setBgmVolume(float volume);
        void setBgmPitch(float pitch);
        void setMicVolume(float volume);
    }

    private EditText loopCountInput;
    private WeakReference<Listener> callbackRef;

    /**
     * Returns null both before setCallback is called and after the listener has been
     * garbage-collected.
     */
    private Listener getCallback() {
        return callbackRef == null ? null : callbackRef.get();
    }

    public void setCallback(Listener listener) {
        // Each call replaces the previous listener; passing null makes get return null, so every
        // control becomes inert.
        this.callbackRef = new WeakReference<>(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built from it.
        setStyle(STYLE_NO_TITLE, R.style.mlvb_dialog_fragment);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pusher_bgm, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog; otherwise the window is
        // stretched to fill the screen, so the root-view tap handler covers the whole area.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        //点击外部关闭对话框
        rootView.setOnClickListener(new View.OnClickListener(){
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the VdsAgent tracker before handling it; every handler here
                // does the same first.
                VdsAgent.onClick(this, v);
                try {
                    // dismissAllowingStateLoss closes the dialog even after state has been saved;
                    // any exception is only logged.
                    PusherBGMFragment.this.dismissAllowingStateLoss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Kept in a field because the start button reads it again on every click.
        loopCountInput = (EditText) rootView.findViewById(R.id.pusher_et_bgm_loop);

        SeekBar sbMicVolume = rootView.findViewById(R.id.pusher_sb_mic);
        sbMicVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // do nothing
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // do nothing
            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
                // Progress is divided by 100, so 50 becomes 0.5. The value is sent only when
                // dragging stops, not on each change.
                float volumeProgress = (float) seekBar.getProgress() / 100;
                Listener callback = getCallback();
                if (callback != null) {
                    callback.setMicVolume(volumeProgress);
                }
            }
        });

        SeekBar sbVolume = rootView.findViewById(R.id.pusher_sb_bgm);
        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // do nothing
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // do nothing
            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
                // Same scaling as the microphone slider: progress 80 sends 0.8 as the music
                // volume.
                float volumeProgress = (float) seekBar.getProgress() / 100;
                Listener callback = getCallback();
                if (callback != null) {
                    callback.setBgmVolume(volumeProgress);
                }
            }
        });


        SeekBar seekBarPitch = rootView.findViewById(R.id.pusher_sb_bgm_pitch);
        seekBarPitch.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // do nothing
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // do nothing
            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
                // Progress is shifted down by 100 before scaling, so 100 gives 0, 150 gives 0.5
                // and 0 gives -1.
                float pitchProgress = (float) (seekBar.getProgress() - 100) / 100;
                Listener callback = getCallback();
                if (callback != null) {
                    callback.setBgmPitch(pitchProgress);
                }
            }
        });

        rootView.findViewById(R.id.pusher_btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Stays at one play when the field is empty or not a whole number, because the
                // parse exception is caught and loop keeps 1.
                int loop = 1;
                try {
                    loop = Integer.valueOf(loopCountInput.getText().toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
                Listener callback = getCallback();
                if (callback != null) {
                    // Every start passes EMPTY_TAG as the path and true for publish, with the loop
                    // count read from the field.
                    callback.startBgm(EMPTY_TAG, loop, true);
                }
            }
        });
        rootView.findViewById(R.id.pusher_btn_resume).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Listener callback = getCallback();
                if (callback != null) {
                    callback.resumeBgm();
                }
            }
        });
        // Pause, resume and stop take no arguments and, like the other controls, are dropped when
        // no listener is set.
        rootView.findViewById(R.id.pusher_btn_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Listener callback = getCallback();
                if (callback != null) {
                    callback.pauseBgm();
                }
            }
        });
        rootView.findViewById(R.id.pusher_btn_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Listener callback = getCallback();
                if (callback != null) {
                    callback.stopBgm();
                }
            }
        });
    }
}
