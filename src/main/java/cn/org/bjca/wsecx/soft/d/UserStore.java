/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.soft.d;

import android.content.Context;
import android.content.SharedPreferences;

import org.bouncycastle.util.encoders.Hex;

/** Keeps the PIN records in the app's private preferences. */
public class UserStore implements UserManager {
    private final SharedPreferences prefs;

    public UserStore(Context context) {
        prefs = context.getSharedPreferences("bjca_wsecx_users", Context.MODE_PRIVATE);
    }

    @Override
    public void savePinHash(byte[] pinHash, int role) {
        // Each role is its own key, its number as text (role 2 under "2"), and saving again
        // overwrites it.
        prefs.edit().putString(String.valueOf(role), Hex.toHexString(pinHash)).commit();
    }

    @Override
    public String getPinRecord(int role) {
        return prefs.getString(String.valueOf(role), null);
    }

    @Override
    public boolean verifyPinHash(byte[] pinHash, int role) {
        String record = getPinRecord(role);
        // False when the role has no record; otherwise the stored hex is decoded and compared in
        // constant time, so timing does not show how many bytes match.
        return record != null && org.bouncycastle.util.Arrays.constantTimeAreEqual(Hex.decode(record), pinHash);
    }

    @Override
    public void clearUsers() {
        // Removes the records of every role at once.
        prefs.edit().clear().commit();
    }
}
