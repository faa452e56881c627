/*
 * Generic result wrapper pairing an int code with a typed data payload.
 */
package com.renvitec.doctor.models.entity;

import java.io.Serializable;

//native 调用 h5 接口统一的返回数据格式

public class ResultForNative<T> implements Serializable {
    public static int TYPE_AUTH = 100;
    public int code;
    public T data;
}
