/*
 * Holds a callback string and an int ctrl, each read by Gson from its same-named JSON key.
 */
package com.renvitec.doctor.mvvm.m.jsbridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 拦截返回事件 bean
 */
public class StopBackData implements Serializable {
    @SerializedName("callback")
    public String callback;

    @SerializedName("ctrl")
    public int ctrl;
}
