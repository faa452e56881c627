/*
 * Gson-mapped tip for an action: a type code, tip text, a param string and link text. The TYPE_
 * constants list the string codes that type can carry.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class ActionTip {

    /**
     * 1：权益次数没生效；
     * 2：订单未提交物流信息；
     * 3：订单已完成；
     * 4：去设置资质；
     * 5：进入问诊条件说明
     */

    public static final String TYPE_AUTHOR = "1";
    public static final String TYPE_UPLOAD = "2";
    public static final String TYPE_FINISH = "3";
    public static final String TYPE_SETTING = "4";
    public static final String TYPE_REASON = "5";

    /**
     * Holds a string, so match it against the TYPE_ constants with equals.
     */
    @SerializedName("type")
    public String type;

    @SerializedName("tip")
    public String tip;

    @SerializedName("param")
    public String param;

    @SerializedName("linkTxt")
    public String linkTxt;

}
