/*
 * Adds a minVersion string to StandardH5Ret; each constructor hands code, message and data to the
 * parent, then stores minVersion.
 */
package com.renvitec.doctor.mvvm.m.jsbridge;

import androidx.annotation.NonNull;

import com.renvitec.doctor.mvvm.view.web.BridgeErrorEnum;
import com.renvitec.tools.json.model.StandardH5Ret;

public class StandardH5V2Ret<T> extends StandardH5Ret<T> {
    public String minVersion;

    public StandardH5V2Ret(int code, T data, String errorMsg, String minVersion) {
        // The parent takes the message before the data, which is the reverse of this constructor's
        // parameter order.
        super(code, errorMsg, data);
        this.minVersion = minVersion;
    }

    public StandardH5V2Ret(@NonNull BridgeErrorEnum errorEnum, T data, String minVersion) {
        super(errorEnum.getCode(), errorEnum.getMsg(), data);
        this.minVersion = minVersion;
    }
}
