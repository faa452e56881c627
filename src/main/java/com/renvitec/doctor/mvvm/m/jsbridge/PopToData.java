package com.renvitec.doctor.mvvm.m.jsbridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @describe: 关闭 H5 容器到某一页
 */
public class PopToData implements Serializable {

    // 要返回的 H5 页数: {0,1,2,..}
    @SerializedName("index")
    public int backStep;

    // 栈之前的页面的路由
    @SerializedName("urlPattern")
    public String urlPattern;

}
