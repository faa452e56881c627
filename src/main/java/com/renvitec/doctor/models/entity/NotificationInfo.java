/*
 * Carries a push notification's payload as Gson reads it: title, text, notify type, six generic
 * parameters, a template flag, jump type, URL and condition, plus a business JSON string.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationInfo implements Serializable {
    @SerializedName("TITLE")
    public String TITLE;
    @SerializedName("TEXT")
    public String TEXT;
    @SerializedName(value = "NOTIFYTYPE")
    public String NOTIFYTYPE;  // 通知类型
    /**
     * alternate lets Gson accept the lower-case key, such as param1, when reading, while writing
     * uses the upper-case name; TITLE, TEXT, NOTIFYTYPE, JTYPE, JURL and JCONDITION have no
     * alternate and match only their exact key.
     */
    @SerializedName(value = "PARAM1", alternate = "param1")
    public String PARAM1;
    @SerializedName(value = "PARAM2", alternate = "param2")
    public String PARAM2;
    @SerializedName(value = "PARAM3", alternate = "param3")
    public String PARAM3;
    @SerializedName(value = "PARAM4", alternate = "param4")
    public String PARAM4;
    @SerializedName(value = "PARAM5", alternate = "param5")
    public String PARAM5;
    @SerializedName(value = "PARAM6", alternate = "param6")
    public String PARAM6;
    @SerializedName(value = "ISNEWTEMPLATE", alternate = "isNewTemplate")
    public String v2IsNewTemp;
    @SerializedName(value = "JTYPE")
    public String v2SkipType;
    @SerializedName(value = "JURL")
    public String v2SkipUrl;
    @SerializedName(value = "JCONDITION")
    public String v2SkipCondition;

    /**
     * Read as a String, so its content stays unparsed here.
     */
    @SerializedName("BUSINESS_JSON")
    public String businessJson;

    /**
     * Lists the fields up to v2SkipUrl plus businessJson; a field added to the class appears here
     * only when added by hand.
     */
    @Override
    public String toString() {
        return "NotificationInfor{" +
                "TITLE='" + TITLE + '\'' +
                ", TEXT='" + TEXT + '\'' +
                ", NOTIFYTYPE='" + NOTIFYTYPE + '\'' +
                ", PARAM1='" + PARAM1 + '\'' +
                ", PARAM2='" + PARAM2 + '\'' +
                ", PARAM3='" + PARAM3 + '\'' +
                ", PARAM4='" + PARAM4 + '\'' +
                ", PARAM5='" + PARAM5 + '\'' +
                ", PARAM6='" + PARAM6 + '\'' +
                ", v2IsNewTemp='" + v2IsNewTemp + '\'' +
                ", v2SkipType='" + v2SkipType + '\'' +
                ", v2SkipUrl='" + v2SkipUrl + '\'' +
                ", businessJson='" + businessJson + '\'' +
                '}';
    }
}
