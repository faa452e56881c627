/*
 * A quick-reply entry with content, creation time in raw and display form, and its owner type,
 * doctor or org.
 */
package com.renvitec.doctor.models.entity;

import java.io.Serializable;

public class QuickReply implements Serializable{
    public final static int USE_DOCTOR = 1;
    public final static int USE_ORG = 2;
    //id
    public String id;
    //创建时间
    public long createTime;
    //显示给外部的数据
    public String createTimeStr;
    //内容
    public String content;
    //是不是用户自己创建  doctor 1   org 2
    public int useType;
}
