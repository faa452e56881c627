/*
 * Extends StandardH5Ret with minVersion, passing the rest up in (code, msg, data) order.
 */
package com.renvitec.tools.json.model;

/**
 * 标准h5结构体，附带app最低支持版本
 */
public class StandardH5V2Ret<T> extends StandardH5Ret<T> {

    public String minVersion;
    public StandardH5V2Ret(int code, T data, String msg ,String minVersion) {
        super(code,msg,data);
        this.minVersion = minVersion;
    }
}
