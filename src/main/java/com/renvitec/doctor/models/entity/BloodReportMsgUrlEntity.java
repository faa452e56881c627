/*
 * Three plain strings, user and report IDs plus a name, keyed by field name.
 */
package com.renvitec.doctor.models.entity;

import java.io.Serializable;

/**
 * 血糖仪跳转链接的数据
 */
public class BloodReportMsgUrlEntity implements Serializable {
    public String weimaihao;  //用户微脉号
    public String name;   //用户姓名
    public String reportId;
}
