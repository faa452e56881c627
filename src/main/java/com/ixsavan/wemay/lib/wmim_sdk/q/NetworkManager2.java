package com.ixsavan.wemay.lib.wmim_sdk.q;

import androidx.annotation.Nullable;

import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;
import com.ixsavan.wemay.lib.wmim_sdk.error.ErrorMessages;

import java.util.HashMap;

/**
 * 网络管理类
 */
public class NetworkManager2 {

    private static final String TAG = "NetworkManager";

    private static NetworkManager2 instance;

    private NetworkAdapter adapter;

    private NetworkManager2() {
    }

    /**
     * Double-checked lazy creation. instance is not volatile, so the memory-model guarantee of
     * this pattern does not hold as written.
     */
    public static NetworkManager2 getInstance() {
        if (instance == null) {
            synchronized (NetworkManager2.class) {
                if (instance == null) {
                    instance = new NetworkManager2();
                }
            }
        }
        return instance;
    }
    /**
     * 设置适配器
     *
     * @param adapter 适配器
     */
    public void setAdapter(NetworkAdapter adapter) {
        // Replaces any previous adapter; passing null puts the manager back into the
        // not-initialised state, where requests only log.
        this.adapter = adapter;
    }

    /**
     * 请求接口的方法
     *
     * @param url      接口地址
     * @param header   头部信息
     * @param callback 处理回调
     * @param params   参数信息
     */
    public <T> void requestCallback(String url, @Nullable HashMap<String, String> header, ResultCallback<T> callback, Object... params) {
        // Without an adapter, ResultCallback callers get onError with code 1004, so they are never
        // left waiting. A null callback gets nothing.
        if (adapter != null) {
            adapter.requestCallback(url, header, callback, params);
        } else {
            Logger.d(TAG, "adapter为空");
            if (callback != null) {
                callback.onError(ErrorMessages.NET_ADAPTER_NOT_INIT_CODE, "网络接口未初始化适配器");
            }
        }
    }

    /**
     * 请求接口的方法
     *
     * @param url      接口地址
     * @param header   头部信息
     * @param callback 处理回调
     * @param params   参数信息
     */
    public <T> void requestResponse(String url, @Nullable HashMap<String, String> header, NetworkResponse<T> callback, Object... params) {
        // Unlike requestCallback, a missing adapter here only logs; the NetworkResponse callback
        // is never notified.
        if (adapter != null) {
            adapter.requestResponse(url, header, callback, params);
        } else {
            Logger.d(TAG, "adapter为空");
        }
    }

    /**
     * 请求接口的方法
     *
     * @param url      接口地址
     * @param header   头部信息
     * @param callback 处理回调
     * @param params   参数信息
     */
    public <T> void postResponse(String url, @Nullable HashMap<String, String> header, NetworkResponse<T> callback, Object... params) {
        // Same as requestResponse: no adapter means no callback at all.
        if (adapter != null) {
            adapter.postResponse(url, header, callback, params);
        } else {
            Logger.d(TAG, "adapter为空");
        }
    }

    /**
     * 请求接口的方法
     *
     * @param url      接口地址
     * @param header   头部信息
     * @param callback 处理回调
     * @param params   参数信息
     */
    public <T> void postCallback(String url, @Nullable HashMap<String, String> header, ResultCallback<T> callback, Object... params) {
        // Mirrors requestCallback: code 1004 is reported to a non-null callback when no adapter is
        // set.
        if (adapter != null) {
            adapter.postCallback(url, header, callback, params);
        } else {
            Logger.d(TAG, "adapter为空");
            if (callback != null) {
                callback.onError(ErrorMessages.NET_ADAPTER_NOT_INIT_CODE, "网络接口未初始化适配器");
            }
        }
    }
}
