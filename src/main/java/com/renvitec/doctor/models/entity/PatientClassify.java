/*
 * A patient category with id, name, type and member count from JSON, plus the local paging state
 * loadComplete and pageNum.
 */
package com.renvitec.doctor.models.entity;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class PatientClassify {

    /**
     * The JSON keys classifyId and classifyName fill tagId and tagName.
     */
    @SerializedName("classifyId")
    public String tagId;

    @SerializedName("classifyName")
    public String tagName;

    @SerializedName("classifyType")
    public String classifyType;

    /**
     * 患者数
     */
    @SerializedName("memberCount")
    public int memberCount;

    /**
     * 标记加载完成
     */
    public boolean loadComplete = false;
    public int pageNum = 0;

    /**
     * The Gson output also includes loadComplete and pageNum, since they are not transient.
     */
    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
