/*
 * Request body for filtering patients by tag or group, paged by page number and page size, and
 * carrying the patients currently selected.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 按标签分组筛选患者
 **/
public class PatientListByTagRequest {
    @SerializedName("selectSOS")
    public ArrayList<PatientSelection> selectSOS;//选中的患者
    @SerializedName("pageNum")
    public int pageNum; //请求第几页
    @SerializedName("pageSize")
    public int pageSize; //每页大小
    @SerializedName("tagId")
    public String tagId; //塞选条件
    @SerializedName("groupId")
    public String groupId; //塞选条件
}
