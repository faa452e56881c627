/*
 * Binds the getLatitudeAndLongitudeInfo bridge name to a LocationActor. The constructor first
 * builds the WebPropData through attachBridge and only then creates the actor from it, because the
 * actor keeps that same instance. createPageCallback and createJsBridgeHandler return the stored
 * objects rather than building new ones.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl;

import com.renvitec.doctor.mvvm.common.widget.WMWebView;
import com.renvitec.doctor.mvvm.view.web.WMWebActivity;
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler;
import com.renvitec.doctor.mvvm.view.web.bridge.WebBridgeProvider;
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData;

public class LocationHandler implements WebBridgeProvider<String> {
    private static final String HANDLER_NAME = "getLatitudeAndLongitudeInfo";
    private static final String MIN_VERSION = "2.47.0";

    private WebPropData propData;
    private JsBridgeHandler actor;


    public LocationHandler(WMWebActivity mHost, WMWebView mWebView) {
        // Must run before createPageCallback, or the actor would receive a null propData.
        attachBridge(mHost, mWebView, HANDLER_NAME, MIN_VERSION);
        actor = new LocationActor(createPageCallback());
    }

    @Override
    public void attachBridge(WMWebActivity mHost, WMWebView mWebView, String HANDLER_NAME, String min_version) {
        // The payload type is always String.class, matching the String type parameter of this
        // provider.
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
