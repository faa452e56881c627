package com.ixsavan.wemay.lib.wmim_sdk.q;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Pluggable transport that NetworkManager2 forwards every call to. Callers use the ResultCallback
 * variants when they need an error path, and the NetworkResponse variants when a typed response
 * object carries the result.
 */
public interface NetworkAdapter {

    /**
     * 适配器初始化方法
     *
     * @param context 上下文
     */
    void init(Context context);

    /**
     * 请求接口的方法
     *
     * @param url      接口地址
     * @param header   头部信息
     * @param callback 处理回调
     * @param params   参数信息
     */
    <T> void requestCallback(String url, @Nullable HashMap<String, String> header, ResultCallback<T> callback, Object... params);

    /**
     * 请求接口的方法
     *
     * @param url      接口地址
     * @param header   头部信息
     * @param callback 处理回调
     * @param params   参数信息
     */
    <T> void requestResponse(String url, @Nullable HashMap<String, String> header, NetworkResponse<T> callback, Object... params);

    /**
     * 请求接口的方法
     *
     * @param url      接口地址
     * @param header   头部信息
     * @param callback 处理回调
     * @param params   参数信息
     */
    <T> void postCallback(String url, @Nullable HashMap<String, String> header, ResultCallback<T> callback, Object... params);

    /**
     * 请求接口的方法
     *
     * @param url      接口地址
     * @param header   头部信息
     * @param callback 处理回调
     * @param params   参数信息
     */
    <T> void postResponse(String url, @Nullable HashMap<String, String> header, NetworkResponse<T> callback, Object... params);

}
