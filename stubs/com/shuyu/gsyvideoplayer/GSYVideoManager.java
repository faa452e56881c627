// Stand-in for GSYVideoPlayer's GSYVideoManager (not served): keeps the players that play and releases them.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every player that startPlayLogic registers in one static list, so pause, resume and
 * release act on all of them together.
 */
public class GSYVideoManager {

    private static final List<StandardGSYVideoPlayer> PLAYING = new ArrayList<>();

    public static synchronized void register(StandardGSYVideoPlayer player) {
        if (!PLAYING.contains(player)) PLAYING.add(player);
    }

    /** Pauses every player that was started, as the screen that shows them pauses. */
    public static synchronized void onPause() {
        for (StandardGSYVideoPlayer player : PLAYING) player.onVideoPause();
    }

    /** Goes on with every player that onPause paused. */
    public static synchronized void onResume() {
        for (StandardGSYVideoPlayer player : PLAYING) player.onVideoResume();
    }

    /** Stops and releases every player that was started. */
    public static synchronized void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(PLAYING)) player.release();
        PLAYING.clear();
    }
}
