/*
 * Gson-mapped envelope holding an int type and the payload as a raw JSON tree under the key
 * content, plus a typed info slot of T.
 */
package com.tencent.qcloud.tim.uikit.entity;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImBusinessType<T> implements Serializable {


    public static final int TYPE_CARD = 1;
    public static final int TYPE_VIDEO = 1;
    public int type;

    @SerializedName("content")
    public JsonElement content;
    /**
     * Skipped in both directions only when Gson is built with
     * excludeFieldsWithoutExposeAnnotation.
     */
    @Expose(serialize = false, deserialize = false)
    public T info;


}
