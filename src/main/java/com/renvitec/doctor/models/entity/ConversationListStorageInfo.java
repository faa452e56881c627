/*
 * Holds one conversation entry for local storage: its targets, title, follow flag, timestamp, card
 * image, two labels, a status text and lists of institution and business tags. @Keep keeps the
 * class when code is minified, and with no SerializedName a reflective mapper such as Gson would
 * use these field names as keys.
 */
package com.renvitec.doctor.models.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 本地保存的会话信息
 */
@Keep
public class ConversationListStorageInfo {

    /**
     * These are the three status texts the status field's comment names; status is a plain String,
     * so it can also hold any other text.
     */
    public static final String STATUS_ONGOING = "进行中";
    public static final String STATUS_COMPLETE = "已完成";
    public static final String STATUS_REPLY = "待回复";

    public String targetId; //用户的targetId
    public String groupId;  //密聊的targetId
    public String title;
    public boolean followed;
    public long stamp;      //时间戳
    public String url;      //卡片的图片信息
    public String labelFirst;
    public String labelSecond;
    //会话状态（进行中，已完成，待回复）
    public String status;
    //患者所属机构标签和服务分类标签
    public List<String> institutionTag;
    public List<String> businessTag;

    /**
     * Prints every field, strings in quotes and lists through their own toString.
     */
    @Override
    public String toString() {
        return "ConversationListStorageInfo{" +
                "targetId='" + targetId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", title='" + title + '\'' +
                ", followed=" + followed +
                ", stamp=" + stamp +
                ", url='" + url + '\'' +
                ", labelFirst='" + labelFirst + '\'' +
                ", labelSecond='" + labelSecond + '\'' +
                ", status='" + status + '\'' +
                ", institutionTag=" + institutionTag +
                ", businessTag=" + businessTag +
                '}';
    }
}
