/*
 * When the page calls the bridge, sets the current user's authStatus to "1" and posts a
 * ConversationEvents.ExitEvent on the default EventBus. The call data is not read and nothing is
 * sent back through the callback. register passes the provider name and activity to the bridge
 * view.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl;

import com.renvitec.base.dao.UserSession;
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret;
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler;
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData;
import com.renvitec.doctor.widget.ConversationEvents;
import com.telnerex.jsbridge.JsCallback;

import io.rong.eventbus.EventBus;

public class SubmitCerActor implements JsBridgeHandler {

    private static final String TAG = "SubmitTheCerActor";
    private WebPropData propData;

    public SubmitCerActor(WebPropData data) {
        this.propData = data;
    }

    @Override
    public boolean handleCall(String handlerName, String data, JsCallback callback) {
        // 1+"" yields the string "1"; the field is set directly on the object that getCurrentUser
        // returns, and no save call follows here.
        UserSession.getCurrentUser().authStatus=1+"";
        // Posted after the status change, so subscribers that read the session user see the new
        // value.
        EventBus.getDefault().post(new ConversationEvents.ExitEvent());
        // True is returned even though no reply goes to the page.
        return true;
    }

    @Override
    public void register() {
        if (null != propData) {
            propData.getBridgeView().registerHandler(propData.getProviderName(), propData.getActivity());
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
