/*
 * Dialog of push settings built in code: three switches and four tappable rows. The cycling rows
 * step their value modulo its count, forward it to settingListener when one is set, and redraw
 * their label. The fields hold the current values for the getters, and they survive the view, so
 * reopening shows them. The static addSwitch and addCycle helpers build, prime and append one row
 * each, and PusherMoreFragment uses them too.
 */
package com.renvitec.doctor.mvvm.v.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renvitec.doctor.R;

/**
 * 推流设置：耳返、硬件加速、码率自适应、推流场景（0 标清 1 高清 2 超清）、混响与变声（轮换取值），背景音乐入口。
 * 每次改动通知 {@link OnSettingChangeListener}，推流开始时宿主读取当前取值。
 */
public class PusherSettingFragment extends DialogFragment {
    /**
     * Indexed by pushSceneType, so valid scene values are 0 to 2.
     */
    private static final String[] SCENES = {"标清", "高清", "超清"};
    /**
     * Reverb values run from 0 to 6, and voice changer values from 0 to 11.
     */
    private static final int REVERB_TYPES = 7;
    private static final int VOICE_CHANGER_TYPES = 12;

    private OnSettingChangeListener settingListener;
    private PusherBGMFragment.Listener hostCallback;
    private boolean earMonitoring;
    private boolean hardwareAcceleration = true;
    private boolean adjustBitrate = true;
    /**
     * Starts at 1, which shows "高清" as the label.
     */
    private int pushSceneType = 1;
    private int reverbType;
    private int voiceChangerType;

    public interface OnSettingChangeListener {
        void setEarMonitor(boolean isEarMonitorOn);

        void setHardwareAcceleration(boolean enabled);

        void onAdjustBitrateChanged(boolean isAdjustBitrate);

        void setPushScene(int type);

        void setReverbType(int type);

        void setVoiceChanger(int type);

        void onConfigChanged(boolean isChanged);
    }

    public void setSettingListener(OnSettingChangeListener listener) {
        settingListener = listener;
    }

    public void setHostCallback(PusherBGMFragment.Listener callback) {
        hostCallback = callback;
    }

    public boolean isEarMonitoringEnabled() {
        return earMonitoring;
    }

    public boolean isHardwareAccelerationEnabled() {
        return hardwareAcceleration;
    }

    public boolean isAdjustBitrateEnabled() {
        return adjustBitrate;
    }

    public int getPushSceneType() {
        return pushSceneType;
    }

    public int getReverbType() {
        return reverbType;
    }

    public int getVoiceChangerType() {
        return voiceChangerType;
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
        int pad = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        addSwitch(list, "耳返", earMonitoring, checked -> {
            earMonitoring = checked;
            if (settingListener != null) settingListener.setEarMonitor(checked);
        });
        addSwitch(list, "硬件加速", hardwareAcceleration, checked -> {
            hardwareAcceleration = checked;
            if (settingListener != null) settingListener.setHardwareAcceleration(checked);
        });
        addSwitch(list, "码率自适应", adjustBitrate, checked -> {
            adjustBitrate = checked;
            if (settingListener != null) settingListener.onAdjustBitrateChanged(checked);
        });
        addCycle(list, () -> "推流画质：" + SCENES[pushSceneType], () -> {
            // Wraps around: 2 goes to 0, shown as "标清".
            pushSceneType = (pushSceneType + 1) % SCENES.length;
            if (settingListener != null) settingListener.setPushScene(pushSceneType);
        });
        addCycle(list, () -> "混响：" + reverbType, () -> {
            // The value after 6 is 0.
            reverbType = (reverbType + 1) % REVERB_TYPES;
            if (settingListener != null) settingListener.setReverbType(reverbType);
        });
        addCycle(list, () -> "变声：" + voiceChangerType, () -> {
            voiceChangerType = (voiceChangerType + 1) % VOICE_CHANGER_TYPES;
            if (settingListener != null) settingListener.setVoiceChanger(voiceChangerType);
        });
        addCycle(list, () -> "背景音乐", () -> {
            // Needs a host callback and an attached fragment, because getParentFragmentManager
            // fails when detached; otherwise the tap does nothing.
            if (hostCallback == null || !isAdded()) return;
            PusherBGMFragment bgm = new PusherBGMFragment();
            bgm.setCallback(hostCallback);
            // Opens in the same fragment manager, on top of this dialog, with the same host
            // callback.
            bgm.show(getParentFragmentManager(), "push_bgm_fragment");
        });
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(list);
        return scroll;
    }

    /**
     * Package-private callback types, so PusherMoreFragment can pass lambdas to the helpers.
     */
    interface CheckedChange {
        void onChanged(boolean checked);
    }

    interface Label {
        String text();
    }

    static void addSwitch(LinearLayout list, String text, boolean checked, CheckedChange change) {
        Switch row = new Switch(list.getContext());
        row.setText(text);
        row.setChecked(checked);
        // The listener is attached after setChecked, so priming the initial state sends no change.
        row.setOnCheckedChangeListener((button, isChecked) -> change.onChanged(isChecked));
        list.addView(row);
    }

    static void addCycle(LinearLayout list, Label label, Runnable onClick) {
        TextView row = new TextView(list.getContext());
        // The label is computed once now and again after each click.
        row.setText(label.text());
        int pad = (int) (12 * list.getContext().getResources().getDisplayMetrics().density);
        row.setPadding(0, pad, 0, pad);
        row.setOnClickListener(v -> {
            onClick.run();
            // Runs after onClick, so the text shows the new value, e.g. "推流画质：高清" becomes
            // "推流画质：超清".
            row.setText(label.text());
        });
        list.addView(row);
    }
}
