/*
 * Dialog of push toggles built in code with PusherSettingFragment's row helpers. Each switch
 * writes its field and forwards the new value to moreListener when one is set. Pure audio and
 * private mode are only stored, for the host to read through the getters. The fields outlive the
 * view, so reopening the dialog rebuilds the rows with the last values. The host keeps the pause
 * and landscape rows in step through onAutoRotationOn/Off and onPushStopped.
 */
package com.renvitec.doctor.mvvm.v.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renvitec.doctor.R;

/**
 * 推流更多操作：静音、镜像、闪光灯、暂停、日志、手动对焦、缩放、横竖屏、纯音频与隐私模式开关，截图与结束推流。
 * 开关改动即通知 {@link OnMoreChangeListener}；纯音频与隐私模式在推流开始时由宿主读取。
 */
public class PusherMoreFragment extends DialogFragment {
    private OnMoreChangeListener moreListener;
    private PusherBGMFragment.Listener hostCallback;
    private boolean mute;
    private boolean mirror;
    private boolean flashLight;
    private boolean paused;
    private boolean debugLog;
    /**
     * Starts true, so the focus switch shows checked on first open.
     */
    private boolean touchFocus = true;
    private boolean zoom;
    private boolean landscape;
    private boolean pureAudio;
    private boolean privateMode;
    /**
     * References kept so that host calls can change the rows while the dialog is shown; they are
     * null before the first onCreateView.
     */
    private Switch pausedRow;
    private Switch landscapeRow;

    public interface OnMoreChangeListener {
        void setMute(boolean mute);

        void setMirror(boolean isMirror);

        void setFlashLight(boolean enable);

        void setPaused(boolean paused);

        void setLogVisible(boolean visible);

        void setTouchFocus(boolean enable);

        void setZoomEnabled(boolean enabled);

        void onOrientationChanged(boolean isFullScreen);

        void takeSnapshot();

        void sendMessage(String message);

        void stopPush();
    }

    public void setMoreListener(OnMoreChangeListener listener) {
        moreListener = listener;
    }

    public void setHostCallback(PusherBGMFragment.Listener callback) {
        hostCallback = callback;
    }

    public boolean isMirrorEnabled() {
        return mirror;
    }

    public boolean isDebugLogEnabled() {
        return debugLog;
    }

    public boolean isTouchFocusEnabled() {
        return touchFocus;
    }

    public boolean isZoomEnabled() {
        return zoom;
    }

    public boolean isPureAudioEnabled() {
        return pureAudio;
    }

    public boolean isPrivateModeEnabled() {
        return privateMode;
    }

    public boolean isFlashLightOn() {
        return flashLight;
    }

    /** 系统"自动旋转"是否打开。 */
    public boolean isAutoRotationOn(Context context) {
        // Reads the system setting, where 1 means on; a missing value defaults to 0 and gives
        // false.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /** 自动旋转打开：方向随设备，横屏开关不可用。 */
    public void onAutoRotationOn() {
        // Only disables the row; the landscape field keeps its value.
        if (landscapeRow != null) landscapeRow.setEnabled(false);
    }

    /** 自动旋转关闭：回到竖屏，横屏开关重新可用。 */
    public void onAutoRotationOff() {
        // The field is reset even when no view exists, so the next onCreateView builds an
        // unchecked row.
        landscape = false;
        if (landscapeRow != null) {
            landscapeRow.setEnabled(true);
            // If the row was checked, this change fires its listener, which also calls
            // moreListener.onOrientationChanged(false).
            landscapeRow.setChecked(false);
        }
    }

    /** 推流结束：暂停状态随之清除。 */
    public void onPushStopped() {
        paused = false;
        // Unchecking a checked row fires its listener, so moreListener.setPaused(false) is sent as
        // well.
        if (pausedRow != null) pausedRow.setChecked(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.mlvb_dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels, e.g. density 3 gives 48 px of padding.
        int pad = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        PusherSettingFragment.addSwitch(list, "静音", mute, c -> { mute = c; if (moreListener != null) moreListener.setMute(c); });
        PusherSettingFragment.addSwitch(list, "镜像", mirror, c -> { mirror = c; if (moreListener != null) moreListener.setMirror(c); });
        PusherSettingFragment.addSwitch(list, "闪光灯", flashLight, c -> { flashLight = c; if (moreListener != null) moreListener.setFlashLight(c); });
        PusherSettingFragment.addSwitch(list, "暂停推流", paused, c -> { paused = c; if (moreListener != null) moreListener.setPaused(c); });
        // The row just added is the last child, so this line must stay directly after its
        // addSwitch call.
        pausedRow = (Switch) list.getChildAt(list.getChildCount() - 1);
        PusherSettingFragment.addSwitch(list, "显示日志", debugLog, c -> { debugLog = c; if (moreListener != null) moreListener.setLogVisible(c); });
        PusherSettingFragment.addSwitch(list, "手动对焦", touchFocus, c -> { touchFocus = c; if (moreListener != null) moreListener.setTouchFocus(c); });
        PusherSettingFragment.addSwitch(list, "手势缩放", zoom, c -> { zoom = c; if (moreListener != null) moreListener.setZoomEnabled(c); });
        PusherSettingFragment.addSwitch(list, "横屏推流", landscape, c -> { landscape = c; if (moreListener != null) moreListener.onOrientationChanged(c); });
        landscapeRow = (Switch) list.getChildAt(list.getChildCount() - 1);
        // These two are not forwarded; the host reads them through isPureAudioEnabled and
        // isPrivateModeEnabled.
        PusherSettingFragment.addSwitch(list, "纯音频推流", pureAudio, c -> pureAudio = c);
        PusherSettingFragment.addSwitch(list, "隐私模式", privateMode, c -> privateMode = c);
        PusherSettingFragment.addCycle(list, () -> "截图", () -> { if (moreListener != null) moreListener.takeSnapshot(); });
        PusherSettingFragment.addCycle(list, () -> "结束推流", () -> {
            if (moreListener != null) moreListener.stopPush();
            // The state-loss variant lets the dialog close even after the host has saved its
            // state.
            dismissAllowingStateLoss();
        });
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(list);
        // The rows are wrapped in a ScrollView so every row can be reached on short screens.
        return scroll;
    }
}
