/*
 * Leaves the login web page when the page calls the bridge. Depending on the static returnToHome
 * flag it either starts the home screen or finishes the host activity. handleCall ignores its data
 * and callback, so the page gets no reply.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl;

import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret;
import com.renvitec.doctor.mvvm.view.web.WMWebActivity;
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler;
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData;
import com.renvitec.doctor.views.home.HomeActivity;
import com.telnerex.jsbridge.JsCallback;

public class LoginToHomeActor implements JsBridgeHandler {
    /**
     * Static, so one value is shared by every instance and read on each call; it starts as true,
     * and setting it to false makes all later calls just finish the activity.
     */
    public static boolean returnToHome = true;
    private WMWebActivity host;
    private WebPropData propData;

    public LoginToHomeActor(WebPropData data) {
        this.propData = data;
    }

    @Override
    public boolean handleCall(String handlerName, String data, JsCallback callback) {
        if (returnToHome) {
            // On this path the current activity is not finished here; 0 is passed through to
            // HomeActivity.start as is.
            HomeActivity.start(propData.getActivity(), 0);
        } else {
            propData.getActivity().finish();
        }
        // True is returned on both branches.
        return true;
    }

    @Override
    public void register() {
        if (null != propData) {
            propData.getBridgeView().registerHandler(propData.getProviderName(),
                    propData.getActivity());
        }
    }

    @Override
    public boolean handleEvent(String handlerName, JsCallback callback, Object data) {
        return false;
    }

    @Override
    public void sendResponse(JsCallback callback, StandardH5V2Ret response) {

    }
}
