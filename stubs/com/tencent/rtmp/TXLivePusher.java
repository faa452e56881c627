// Stand-in for LiteAV's TXLivePusher (com.tencent.rtmp; the served AAR's pusher needs its native engine): keeps the pusher's state, streams nothing.
package com.tencent.rtmp;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    public interface OnBGMNotify {
        void onBGMStart();

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int err);
    }

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener pushListener;
    private OnBGMNotify bgmNotify;
    private TXCloudVideoView preview;
    private String pushUrl;
    private boolean pushing;
    private boolean paused;
    private boolean mute;
    private String bgmPath;
    private boolean frontCamera = true;

    public TXLivePusher(android.content.Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    /**
     * Only stored in this stub and never called. The real pusher reports connection and push
     * events through onPushEvent and status figures through onNetStatus.
     */
    public void setPushListener(ITXLivePushListener listener) {
        pushListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        preview = null;
    }

    /** 0 when pushing starts; -1 for an empty address. */
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        pushUrl = url;
        pushing = true;
        paused = false;
        return 0;
    }

    public void stopPusher() {
        pushing = false;
        paused = false;
        pushUrl = null;
    }

    public void pausePusher() {
        paused = pushing;
    }

    public void resumePusher() {
        paused = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean setMirror(boolean enable) {
        return true;
    }

    public void setRenderRotation(int rotation) {
    }

    public boolean turnOnFlashLight(boolean enable) {
        return preview != null;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean setBeautyFilter(int style, int beauty, int white, int ruddiness) {
        return true;
    }

    /** The preview's current picture (blank here: no camera frames). */
    public void snapshot(final ITXSnapshotListener listener) {
        if (listener == null) {
            return;
        }
        int w = preview != null && preview.getWidth() > 0 ? preview.getWidth() : 1;
        int h = preview != null && preview.getHeight() > 0 ? preview.getHeight() : 1;
        final Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        main.post(() -> listener.onSnapshot(bmp));
    }

    public boolean sendMessageEx(byte[] msg) {
        return pushing;
    }

    public void setBGMNofify(OnBGMNotify notify) {
        bgmNotify = notify;
    }

    public boolean playBGM(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Only records the path and posts onBGMStart; no audio plays, and onBGMProgress and
        // onBGMComplete are never called. The real pusher mixes the file into the stream and
        // reports its progress and end.
        bgmPath = path;
        if (bgmNotify != null) {
            main.post(bgmNotify::onBGMStart);
        }
        return true;
    }

    public boolean stopBGM() {
        boolean playing = bgmPath != null;
        bgmPath = null;
        return playing;
    }

    public boolean pauseBGM() {
        return bgmPath != null;
    }

    public boolean resumeBGM() {
        return bgmPath != null;
    }

    public boolean setBGMVolume(float volume) {
        return true;
    }

    public boolean setMicVolume(float volume) {
        return true;
    }

    public void setBGMPitch(float pitch) {
    }

    public void setReverb(int type) {
    }

    public void setVoiceChangerType(int type) {
    }
}
