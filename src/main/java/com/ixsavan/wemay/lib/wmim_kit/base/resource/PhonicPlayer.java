/*
 * Holds the current player and its listener under the enum's monitor. play() saves the previous
 * pair, stops it, tells the previous listener and then starts a fresh player. isPlaying() compares
 * sources with the current player.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.resource;

/**
 * The one voice message playing at a time: playing another stops the current one and tells its
 * listener it finished; stop ends playback without telling anyone.
 */
public enum PhonicPlayer {
    INSTANCE;

    private WMIMMediaPlayer current;
    private WMIMMediaPlayer.OnPlaybackFinishedListener currentListener;

    public synchronized void play(String source, WMIMMediaPlayer.OnPlaybackFinishedListener listener) {
        WMIMMediaPlayer previous = current;
        WMIMMediaPlayer.OnPlaybackFinishedListener previousListener = currentListener;
        // current is cleared before the old listener runs, so that listener sees nothing playing.
        stop(null);
        // The same listener playing again gets no finished call for its earlier playback.
        if (previous != null && previousListener != null && previousListener != listener) {
            previousListener.onPlaybackFinished(previous);
        }
        WMIMMediaPlayer player = new WMIMMediaPlayer(source);
        current = player;
        currentListener = listener;
        boolean started = player.start(p -> {
            synchronized (PhonicPlayer.this) {
                // A replaced player that finishes late doesn't clear the newer one. The listener
                // is called outside the lock.
                if (current == p) {
                    current = null;
                    currentListener = null;
                }
            }
            if (listener != null) listener.onPlaybackFinished(p);
        });
        // When start fails, the listener is told at once, so nothing stays marked as playing.
        if (!started) {
            current = null;
            currentListener = null;
            if (listener != null) listener.onPlaybackFinished(player);
        }
    }

    public synchronized void stop(WMIMMediaPlayer.OnPlaybackFinishedListener listener) {
        if (current != null) current.release();
        current = null;
        currentListener = null;
    }

    public synchronized boolean isPlaying(String source) {
        return current != null && current.getSource() != null && current.getSource().equals(source);
    }
}
