package com.ixsavan.wemay.lib.wmim_sdk.q;

/**
 * 请求回调接口
 */
public interface ResultCallback<T> {

    /**
     * 成功回调
     */
    void onResponse(NetworkResponse<T> response);

    /**
     * 失败回调
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    void onError(int errorCode, String errorMessage);

}
