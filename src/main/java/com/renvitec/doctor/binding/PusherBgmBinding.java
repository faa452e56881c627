/*
 * Binds fragment_pusher_bgm, a LinearLayout root holding four Buttons, a CheckBox, an EditText and
 * three SeekBars. bind resolves the nine IDs in declaration order and stops at the first one
 * missing, throwing a NullPointerException with its resource name. Only after all are found does
 * it cast the root and call the private constructor. The class sets no listeners or values;
 * callers read and wire the widgets through the public fields.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * Represents an inflated {@link PusherBgmBinding} binding class.
 */
public final class PusherBgmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The four Buttons are bound independently; this class does not enable, disable or order them,
     * so any start, pause, resume and stop sequencing lives in the caller.
     */
    @NonNull
    public final Button pusherBtnPause;

    @NonNull
    public final Button pusherBtnResume;

    @NonNull
    public final Button pusherBtnStart;

    @NonNull
    public final Button pusherBtnStop;

    @NonNull
    public final CheckBox pusherCbOnline;

    /**
     * Bound as an EditText only. This class reads no text from it, so parsing and handling of
     * empty input belong to the caller.
     */
    @NonNull
    public final EditText pusherEtBgmLoop;

    /**
     * Three fields share the SeekBar type. The constructor call in bind keeps pusherSbBgm,
     * pusherSbBgmPitch and pusherSbMic apart only by argument position, so swapping two would
     * compile and silently cross the controls.
     */
    @NonNull
    public final SeekBar pusherSbBgm;

    @NonNull
    public final SeekBar pusherSbBgmPitch;

    @NonNull
    public final SeekBar pusherSbMic;

    /**
     * Private, so instances come only from bind once all nine lookups have returned non-null
     * views.
     */
    private PusherBgmBinding(@NonNull LinearLayout rootView, @NonNull Button pusherBtnPause,
            @NonNull Button pusherBtnResume, @NonNull Button pusherBtnStart,
            @NonNull Button pusherBtnStop, @NonNull CheckBox pusherCbOnline,
            @NonNull EditText pusherEtBgmLoop, @NonNull SeekBar pusherSbBgm,
            @NonNull SeekBar pusherSbBgmPitch, @NonNull SeekBar pusherSbMic) {
        this.rootView = rootView;
        this.pusherBtnPause = pusherBtnPause;
        this.pusherBtnResume = pusherBtnResume;
        this.pusherBtnStart = pusherBtnStart;
        this.pusherBtnStop = pusherBtnStop;
        this.pusherCbOnline = pusherCbOnline;
        this.pusherEtBgmLoop = pusherEtBgmLoop;
        this.pusherSbBgm = pusherSbBgm;
        this.pusherSbBgmPitch = pusherSbBgmPitch;
        this.pusherSbMic = pusherSbMic;
    }

    /**
     * Narrows the root to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PusherBgmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PusherBgmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached by the inflater itself; parent only shapes the root's
        // LayoutParams, and addView below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_pusher_bgm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PusherBgmBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so the error path after the block names the view whose
        // lookup failed.
        int id;
        missingId: {
            id = R.id.pusher_btn_pause;
            Button pusherBtnPause = rootView.findViewById(R.id.pusher_btn_pause);
            if (pusherBtnPause == null) {
                break missingId;
            }

            id = R.id.pusher_btn_resume;
            Button pusherBtnResume = rootView.findViewById(R.id.pusher_btn_resume);
            if (pusherBtnResume == null) {
                break missingId;
            }

            id = R.id.pusher_btn_start;
            Button pusherBtnStart = rootView.findViewById(R.id.pusher_btn_start);
            if (pusherBtnStart == null) {
                break missingId;
            }

            id = R.id.pusher_btn_stop;
            Button pusherBtnStop = rootView.findViewById(R.id.pusher_btn_stop);
            if (pusherBtnStop == null) {
                break missingId;
            }

            id = R.id.pusher_cb_online;
            CheckBox pusherCbOnline = rootView.findViewById(R.id.pusher_cb_online);
            if (pusherCbOnline == null) {
                break missingId;
            }

            // Example: if the first five views are found but pusher_et_bgm_loop is absent, the
            // break leaves id at R.id.pusher_et_bgm_loop, and the three SeekBars are never
            // searched.
            id = R.id.pusher_et_bgm_loop;
            EditText pusherEtBgmLoop = rootView.findViewById(R.id.pusher_et_bgm_loop);
            if (pusherEtBgmLoop == null) {
                break missingId;
            }

            id = R.id.pusher_sb_bgm;
            SeekBar pusherSbBgm = rootView.findViewById(R.id.pusher_sb_bgm);
            if (pusherSbBgm == null) {
                break missingId;
            }

            id = R.id.pusher_sb_bgm_pitch;
            SeekBar pusherSbBgmPitch = rootView.findViewById(R.id.pusher_sb_bgm_pitch);
            if (pusherSbBgmPitch == null) {
                break missingId;
            }

            id = R.id.pusher_sb_mic;
            SeekBar pusherSbMic = rootView.findViewById(R.id.pusher_sb_mic);
            if (pusherSbMic == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so a root of another class throws
            // ClassCastException only after every child ID was found.
            return new PusherBgmBinding((LinearLayout) rootView, pusherBtnPause, pusherBtnResume,
                    pusherBtnStart, pusherBtnStop, pusherCbOnline, pusherEtBgmLoop, pusherSbBgm,
                    pusherSbBgmPitch, pusherSbMic);
        }
        // getResourceName yields the package:type/entry form of the failing ID, so the message
        // shows the XML ID rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
