/*
 * Process-wide wrapper around one private SharedPreferences file, created from the first
 * Application passed to getInstance. Typed getters return fixed defaults for missing keys, and put
 * dispatches on the value's runtime type. hasVersionChanged and saveVersionCode compare and record
 * the app's versionCode under the version_code key.
 */
package com.renvitec.ui_library.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PreferenceHelper {
    private static volatile PreferenceHelper instance;
    private SharedPreferences preferences;
    private Application application;

    private PreferenceHelper(Application application){
        this.application = application;
        preferences = this.application.getSharedPreferences("Preferences",Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's application is used; once the instance exists, later arguments are
     * ignored.
     */
    public static PreferenceHelper getInstance(Application application){
        synchronized (PreferenceHelper.class){
            if(instance == null){
                synchronized (PreferenceHelper.class){
                    if(instance == null){
                        instance = new PreferenceHelper(application);
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Missing keys read as false here and as 0, 0L or an empty string in the getters below.
     */
    public boolean getBoolean(String key){
        return preferences.getBoolean(key,false);
    }

    public float getFloat(String key){
        return preferences.getFloat(key,0f);
    }

    public int getInt(String key){
        return preferences.getInt(key,0);
    }

    public long getLong(String key){
        return preferences.getLong(key,0);
    }

    public String getString(String key){
        return preferences.getString(key,"");
    }

    public boolean hasVersionChanged(){
        // An app that never saved reads 0 here, so any versionCode above 0 counts as changed. A
        // stored 5 with a current 6 also gives true, while an equal or lower current version gives
        // false.
        int lastVersionCode = getInt("version_code");
        int currentVersion = 0;
        try {
            PackageInfo packageInfo = application.getPackageManager().
                    getPackageInfo(application.getPackageName(), 0);
            currentVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 is never greater than the default 0, so a lookup failure reports no change.
            currentVersion = -1;
            e.printStackTrace();
        }
        if (currentVersion > lastVersionCode) {
            return true;
        }
        return false;
    }

    public void saveVersionCode(){
        try {
            PackageInfo packageInfo = this.application.getPackageManager().
                    getPackageInfo(this.application.getPackageName(), 0);
            int currentVersion = packageInfo.versionCode;
            put("version_code",currentVersion);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Only String, Boolean, Integer, Long and Float are written; any other type, including null,
     * leaves the key unchanged, though the empty edit is still applied. apply updates memory at
     * once and writes to disk asynchronously.
     */
    public  <T> void put(String key, T data){
        SharedPreferences.Editor editor = preferences.edit();
        if(data instanceof String){
            editor.putString(key,(String)data);
        }else if(data instanceof Boolean){
            editor.putBoolean(key,(Boolean) data);
        }else if(data instanceof Integer){
            editor.putInt(key,(Integer) data);
        }else if(data instanceof Long){
            editor.putLong(key,(Long) data);
        }else if(data instanceof Float){
            editor.putFloat(key,(Float) data);
        }
        editor.apply();
    }
}
