/*
 * Stores a finance token with its expiry time, either in AppScope.INSTANCE or in a caller-supplied
 * SharedPreferences. A token can be read back only through the same backend it was written to. The
 * expiry is an absolute time in epoch milliseconds, and getToken returns null once it has passed
 * or when the token is empty.
 */
package com.renvitec.doctor.util.common;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renvitec.base.net.AppScope;

//将财务的token添加到sp里
public class FinanceTokenStore {


    static String tokenKey = "finance_token";
    static String tokenTimeKey = "finance_token_time";

    public static void clearToken() {
        // Clearing writes an empty token and expiry 0, so getToken returns null afterwards.
        AppScope.INSTANCE.putValue(tokenKey, "");
        AppScope.INSTANCE.putValue(tokenTimeKey, 0L);
    }

    public static void clearToken(SharedPreferences sp) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(tokenKey, "");
        editor.putLong(tokenTimeKey, 0);
        editor.apply();
    }

    public static String getToken()
    {
        String token = AppScope.INSTANCE.getString2(tokenKey);
        long time = AppScope.INSTANCE.getLong2(tokenTimeKey);
        // Both conditions are required: for example, a token saved with expireDateTime = now +
        // 3600000 is returned for one hour and gives null after that.
        if (!TextUtils.isEmpty(token) && System.currentTimeMillis() < time) {
            return token;
        } else {
            return null;
        }
    }

    public static String getToken(SharedPreferences sp) {
        String token = sp.getString(tokenKey, "");
        long time = sp.getLong(tokenTimeKey, 0);
        if (!TextUtils.isEmpty(token) && System.currentTimeMillis() < time) {
            return token;
        } else {
            return null;
        }
    }

    public static void saveToken(String token, long expireDateTime) {
        AppScope.INSTANCE.putValue(tokenKey, token);
        AppScope.INSTANCE.putValue(tokenTimeKey, expireDateTime);
    }

    public static void saveToken(SharedPreferences sp, String token, long expireDateTime) {


        SharedPreferences.Editor editor = sp.edit();
        editor.putString(tokenKey, token);
        // apply writes to disk asynchronously, but later reads through the same SharedPreferences
        // already see the new values.
        editor.putLong(tokenTimeKey, expireDateTime);
        editor.apply();

    }


}
