/*
 * Holds the outcome of a network request: a success flag, an error code and description, the typed
 * result data, and the reflected Type of T. The no-argument constructor reads T from the generic
 * superclass, so it works only through a subclass, typically an anonymous one. The four-argument
 * constructor never sets the type, so getType returns null for such instances.
 */
package com.ixsavan.wemay.lib.wmim_sdk.q;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class NetworkResponse<T> {

    /**
     * 错误码
     */
    private int errorCode;

    /**
     * 错误码描述
     */
    private String errorDesc;

    /**
     * 结果数据
     */
    private T resultData;

    /**
     * 是否成功
     */
    private boolean isSuccess;

    /**
     * 泛型T的类型
     */
    private Type type;

    public NetworkResponse() {
        type = getSuperclassTypeParameter(getClass());
    }

    public NetworkResponse(boolean isSuccess, int errorCode, String errorDesc, T resultData) {
        this.isSuccess = isSuccess;
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
        this.resultData = resultData;
    }

    /**
     * 获得Type
     */
    private Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // For new NetworkResponse<List<String>>() {} the superclass is
        // NetworkResponse<List<String>>, a ParameterizedType, so argument 0 is List<String>. A
        // plain new NetworkResponse<>() has superclass Object, which is a raw Class, so this
        // throws.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public T getResultData() {
        return resultData;
    }

    public void setResultData(T resultData) {
        this.resultData = resultData;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public Type getType() {
        return type;
    }

}
