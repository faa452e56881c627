/*
 * Each start() builds one MediaPlayer, prepares it synchronously and plays it. On completion or
 * failure the MediaPlayer is released, so isPlaying() only says whether one is held.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.resource;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice message (a file path or url) and says when it finished.
 */
public class WMIMMediaPlayer {

    public interface OnPlaybackFinishedListener {
        void onPlaybackFinished(WMIMMediaPlayer player);
    }

    private final String source;
    private MediaPlayer player;

    public WMIMMediaPlayer(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    /** Starts playing; false when the source can't be played. */
    public boolean start(OnPlaybackFinishedListener listener) {
        player = new MediaPlayer();
        try {
            player.setDataSource(source);
            player.setOnCompletionListener(mp -> {
                release();
                if (listener != null) listener.onPlaybackFinished(this);
            });
            // prepare() blocks the calling thread until the source is ready.
            player.prepare();
            player.start();
            return true;
        } catch (IOException | RuntimeException e) {
            // Setup or prepare errors release the player and return false without calling the
            // listener.
            release();
            return false;
        }
    }

    public boolean isPlaying() {
        return player != null;
    }

    public void release() {
        if (player != null) {
            player.release();
            // Nulling the field makes a second release() a no-op and makes isPlaying() false.
            player = null;
        }
    }
}
