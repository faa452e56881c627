/*
 * Answers a web page's location request. It asks the host activity for fine and coarse location
 * permission, and on grant fetches a fix through a LocationHelper made on first use, then returns
 * latitude and longitude as a JSON string through the page's callback. On denial it returns a JSON
 * error object instead, and the bridge data argument is never read. register hands the provider
 * name and activity to the bridge view.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import com.renvitec.base.util.JsonUtils2;
import com.renvitec.doctor.models.entity.GeoLocation;
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret;
import com.renvitec.doctor.mvvm.view.web.WMWebActivity;
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler;
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData;
import com.renvitec.doctor.location.LocationHelper;
import com.renvitec.doctor.utils.PermissionRequest;
import com.telnerex.jsbridge.JsCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 获取地理位置
 */
public class LocationActor implements JsBridgeHandler {
    private WMWebActivity host;
    private WebPropData propData;
    /**
     * Created on the first granted request and then reused, so later calls on the same actor share
     * one helper.
     */
    private LocationHelper locationFetcher = null;

    public LocationActor(WebPropData data) {
        this.propData = data;
    }

    @Override
    public boolean handleCall(String handlerName, String data, JsCallback callback) {
        // handleCall only issues the permission request; the JSON reply arrives later through
        // callback from one of the two permission branches.
        propData.getActivity().requestPermissions2(new String[]
                        {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onDenied(Context context, boolean never, String errorMsg) {
                        // Denial reply, such as {"errorCode":"-1","errorMsg":...}, with both
                        // values as strings; the never flag and the errorMsg passed in are not
                        // forwarded to the page.
                        Map<String, String> map = new HashMap<String, String>(2);
                        map.put("errorCode", "-1");
                        map.put("errorMsg", "无权限");
                        String json = JsonUtils2.toJson(map);
                        callback.onCallBack(json);
                    }

                    @Override
                    public void onGranted() {
                        if (locationFetcher == null) {
                            locationFetcher = new LocationHelper();
                        }
                        // The listener replies only when the result is a GeoLocation and callback
                        // is non-null; for any other result nothing is sent, and the page gets no
                        // reply.
                        locationFetcher.requestLocation(propData.getActivity(), false, location -> {
                            if (location instanceof GeoLocation && callback != null) {
                                GeoLocation mLocation = (GeoLocation) location;
                                Log.d("GetLocationActor", "获取地理位置:" + mLocation.getLatitude());
                                Map<String, String> map = new HashMap<>(2);
                                // Coordinates go out as strings from String.valueOf under the keys
                                // Latitude and Longitude, so a latitude of 31.23 is sent as
                                // "31.23".
                                map.put("Latitude", String.valueOf(mLocation.getLatitude()));
                                map.put("Longitude", String.valueOf(mLocation.getLongitude()));
                                String json = JsonUtils2.toJson(map);
                                callback.onCallBack(json);
                            }
                        });

                    }
                }
        );
        // Returns true at once, before any permission result or location is known.
        return true;
    }

    @Override
    public void register() {
        if (null != propData) {
            // The provider name comes from the WebPropData that LocationHandler builds with
            // getLatitudeAndLongitudeInfo.
            propData.getBridgeView().registerHandler(propData.getProviderName(), propData.getActivity());
        }
    }

    @Override
    public boolean handleEvent(String handlerName, JsCallback callback, Object data) {
        // Bridge events are not handled here; false reports that.
        return false;
    }

    @Override
    public void sendResponse(JsCallback callback, StandardH5V2Ret response) {

    }
}
