// Stand-in for Geetest OneLogin (com.geetest.onelogin, not served): the carrier's one-click login can't be had, so every token request answers "not available".
package com.geetest.onelogin;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Geetest OneLogin, which asks the carrier for a token and opens an auth page, this stub's
 * preGetToken and requestToken answer at once with a status 500 JSON result and show no page. The
 * pre-token therefore never turns valid, and init and setLogEnable do nothing.
 */
public final class OneLoginHelper {

    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    private final Map<String, AuthRegisterViewConfig> registerViews = new HashMap<>();
    private boolean preTokenValid;

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper setLogEnable(boolean enable) {
        return this;
    }

    public OneLoginHelper init(Context context) {
        return this;
    }

    /** The SIM's operator code (MCC+MNC), "" without a SIM. */
    public String getSimOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        return operator == null ? "" : operator;
    }

    public void preGetToken(String appId, int timeout, AbstractOneLoginListener listener) {
        preTokenValid = false;
        listener.onResult(unavailable(appId));
    }

    public boolean isPreGetTokenResultValidate() {
        return preTokenValid;
    }

    public void addOneLoginRegisterViewConfig(String id, AuthRegisterViewConfig config) {
        registerViews.put(id, config);
    }

    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        listener.onResult(unavailable(null));
    }

    public void dismissAuthActivity() {
    }

    private static JSONObject unavailable(String appId) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("app_id", appId == null ? "" : appId);
            result.put("msg", "one-click login is not available");
        } catch (JSONException ignored) {
        }
        return result;
    }
}
