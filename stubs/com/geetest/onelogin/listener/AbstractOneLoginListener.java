// Stand-in for Geetest OneLogin's listener (com.geetest.onelogin, not served): the result and auth-page hooks.
package com.geetest.onelogin.listener;

import android.app.Activity;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {

    public abstract void onResult(JSONObject jsonObject);

    public void onAuthActivityCreate(Activity activity) {
    }

    public void onBackButtonClick() {
    }

    public void onRequestTokenSecurityPhone(String phone) {
    }
}
