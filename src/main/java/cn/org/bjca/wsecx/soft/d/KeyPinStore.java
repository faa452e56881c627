/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.d;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the failure count in the app's private preferences. */
public class KeyPinStore implements KeyPinManager {
    /**
     * The one preference key holding the count of consecutive failures; when absent the count is
     * 0.
     */
    private static final String FAILS = "fails";
    private final SharedPreferences prefs;

    public KeyPinStore(Context context) {
        prefs = context.getSharedPreferences("bjca_wsecx_pin", Context.MODE_PRIVATE);
    }

    private int fails() {
        return prefs.getInt(FAILS, 0);
    }

    @Override
    public int getRetryCount() {
        // Clamped at zero: 12 recorded failures give 0, not -2.
        return Math.max(0, MAX_RETRY - fails());
    }

    @Override
    public boolean isLocked() {
        return fails() >= MAX_RETRY;
    }

    @Override
    public void setFailCount(byte count) {
        // commit writes synchronously, so the count is on disk before the call returns.
        prefs.edit().putInt(FAILS, count).commit();
    }

    @Override
    public int increaseFailCount() {
        // The new count reaches MAX_RETRY on the tenth failure, after which isLocked is true.
        int count = fails() + 1;
        prefs.edit().putInt(FAILS, count).commit();
        return count;
    }

    @Override
    public void reset() {
        setFailCount((byte) 0);
    }
}
