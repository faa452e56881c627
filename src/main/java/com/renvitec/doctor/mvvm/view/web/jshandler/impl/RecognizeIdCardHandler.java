/*
 * Binds the recognizeIDCard bridge name to a RecognizeIdCardActor. attachBridge builds the
 * WebPropData first, and the actor is then made from it, so both share one instance.
 * createPageCallback and createJsBridgeHandler return the stored objects, never new ones.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl;

import com.renvitec.doctor.mvvm.common.widget.WMWebView;
import com.renvitec.doctor.mvvm.view.web.WMWebActivity;
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler;
import com.renvitec.doctor.mvvm.view.web.bridge.WebBridgeProvider;
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData;

/**
 * @desc 识别身份证处理器
 */
public class RecognizeIdCardHandler implements WebBridgeProvider<String> {
    private static final String HANDLER_NAME = "recognizeIDCard";
    private static final String MIN_VERSION = "2.47.0";

    private WebPropData propData;
    private JsBridgeHandler actor;


    public RecognizeIdCardHandler(WMWebActivity mHost, WMWebView mWebView) {
        attachBridge(mHost, mWebView, HANDLER_NAME, MIN_VERSION);
        // Must follow attachBridge, or the actor would be built with a null propData.
        actor = new RecognizeIdCardActor(createPageCallback());
    }

    @Override
    public void attachBridge(WMWebActivity mHost, WMWebView mWebView, String HANDLER_NAME, String min_version) {
        // The payload type is always String.class, matching the String type parameter.
        propData = new WebPropData(mHost, mWebView, HANDLER_NAME, min_version, String.class);
    }

    @Override
    public WebPropData createPageCallback() {
        return propData;
    }

    @Override
    public JsBridgeHandler createJsBridgeHandler() {
        return actor;
    }
}
