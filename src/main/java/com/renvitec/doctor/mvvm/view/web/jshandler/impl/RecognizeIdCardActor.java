/*
 * Starts ID card recognition for a web page. It stores the page callback on the host activity,
 * asks for camera and storage-write permission, and on grant opens the OCR camera with
 * ID_CARD_REQUEST_CODE. No success reply is sent from this class; the callback stays on the
 * activity's idCardCallback field. On denial a JSON error object goes straight to the callback.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import com.renvitec.base.util.JsonUtils2;
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret;
import com.renvitec.doctor.mvvm.view.web.WMWebActivity;
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler;
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData;
import com.renvitec.doctor.utils.PermissionRequest;
import com.renvitec.doctor.utils.ocr.OcrHelper;
import com.telnerex.jsbridge.JsCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 识别身份证
 */
public class RecognizeIdCardActor implements JsBridgeHandler {
    private static final String TAG = "RecognizeIDCardActor";
    private WebPropData propData;
    /**
     * Public request code passed to OcrHelper.startCameraForResult; 0x291 is 657 in decimal.
     */
    public static final int ID_CARD_REQUEST_CODE = 0x291;

    public RecognizeIdCardActor(WebPropData data) {
        this.propData = data;
    }

    @Override
    public boolean handleCall(String handlerName, String data, JsCallback callback) {
        WMWebActivity activity = propData.getActivity();
        // Stored before the permission request, so it is set on both branches; a later call
        // overwrites it, so only the latest page request keeps its callback on the activity.
        activity.idCardCallback = callback;
        activity.requestPermissions2(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionRequest.PermissionCallback() {
            @Override
            public void onGranted() {
                // The boolean result is only logged, and a false result sends nothing to the page.
                boolean startCameraForResult = OcrHelper.startCameraForResult(activity, ID_CARD_REQUEST_CODE);
                Log.d(TAG, "start ocr:" + startCameraForResult);
            }

            @Override
            public void onDenied(Context context, boolean never, String errorMsg) {
                // Denial reply with errorCode "-1" as a string; the never flag and errorMsg passed
                // in are not used.
                Map<String, String> map = new HashMap<String, String>(2);
                map.put("errorCode", "-1");
                map.put("errorMsg", "无权限");
                String json = JsonUtils2.toJson(map);
                callback.onCallBack(json);
            }
        });
        // Returns true at once, before the permission outcome is known.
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
