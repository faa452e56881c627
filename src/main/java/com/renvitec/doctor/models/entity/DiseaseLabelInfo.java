/*
 * Case-label entity whose identity is its classifyName alone.
 */
package com.renvitec.doctor.models.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description:  病例标签的实体
 */
public class DiseaseLabelInfo implements Serializable {
    //classifyType: 数据来源
    //memberCount: 剩余入组人数

    @SerializedName("classifyType")
    public int classifyType;
    @SerializedName("classifyId")
    public String classifyId;
    @SerializedName("classifyName")
    public String classifyName;
    @SerializedName("memberCount")
    public int memberCount;

    /**
     * Two labels with the same classifyName are equal even if classifyId, classifyType or
     * memberCount differ, so a hash set keeps only one of them; null or another class falls back
     * to Object.equals, which gives false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null || !getClass().equals(obj.getClass())) return super.equals(obj);
        DiseaseLabelInfo dli = (DiseaseLabelInfo) obj;
        return this.classifyName.equals(dli.classifyName);
    }

    @Override
    public int hashCode() {
        return classifyName.hashCode();
    }
}
