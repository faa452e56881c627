/*
 * Registers one receiver for screen-on, screen-off and unlock broadcasts and passes each one to
 * every registered listener. start() and stop() toggle the registration, and the started flag
 * turns repeated calls into no-ops. Listeners may be added before or after start().
 */
package com.ixsavan.wemay.lib.wmim_kit.base.resource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the screen turns off, on, and when the user unlocks it.
 */
public class LockScreenMonitor {

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    private final Context context;
    /**
     * Copy-on-write lets a listener add or remove listeners during a dispatch without breaking the
     * loop.
     */
    private final List<ScreenStateListener> listeners = new CopyOnWriteArrayList<>();
    private boolean started;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            // The action is matched for each listener; any other action reaches no one.
            for (ScreenStateListener listener : listeners) {
                if (Intent.ACTION_SCREEN_ON.equals(action)) listener.onScreenOn();
                else if (Intent.ACTION_SCREEN_OFF.equals(action)) listener.onScreenOff();
                else if (Intent.ACTION_USER_PRESENT.equals(action)) listener.onUserPresent();
            }
        }
    };

    public LockScreenMonitor(Context context) {
        // The application context keeps the registration from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    public void start() {
        // Returning early here prevents the same receiver from being registered twice.
        if (started) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
        started = true;
    }

    public void stop() {
        if (!started) return;
        // The flag guards this call, which throws when the receiver isn't registered.
        context.unregisterReceiver(receiver);
        started = false;
    }

    public void addListener(ScreenStateListener listener) {
        // A duplicate listener (by equals) is ignored, so it hears each event only once.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ScreenStateListener listener) {
        listeners.remove(listener);
    }
}
