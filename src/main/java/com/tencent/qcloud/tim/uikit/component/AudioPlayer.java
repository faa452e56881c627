/*
 * Hands voice playback to the shared PhonicPlayer and reports the end of a play to the caller's
 * Callback.
 */
package com.tencent.qcloud.tim.uikit.component;

import com.ixsavan.wemay.lib.wmim_kit.base.resource.PhonicPlayer;

/**
 * The UI kit's voice playback: the app's one player of voice messages.
 */
public class AudioPlayer {

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public interface Callback {
        void onCompletion(Boolean success);
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void startPlay(String path, Callback callback) {
        // The player's callback always becomes onCompletion(true); a null callback is simply not
        // told.
        PhonicPlayer.INSTANCE.play(path, player -> {
            if (callback != null) callback.onCompletion(true);
        });
    }

    public void stopPlay() {
        PhonicPlayer.INSTANCE.stop(null);
    }

    public boolean isPlaying(String path) {
        return PhonicPlayer.INSTANCE.isPlaying(path);
    }
}
