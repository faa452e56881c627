/*
 * Gson model of a chat's status and patient card: close status, countdown texts, order and patient
 * details, remarks and visit counts. Its helper methods turn raw fields into display strings: sex
 * and age, the name with a host or non-host remark, and the consult and prescription counts. age,
 * recipeCount and consultCount are private, so callers reach them only through these helpers.
 */
package com.renvitec.doctor.models.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Description: 异常状态 实体类
 */
public class ChatStatusInfoData {

    /**
     * String flag values that callers compare against the server's status fields.
     */
    public static final String HIDE_FUNCTION_PLUGIN = "0";
    public static final String SHOW_FUNCTION_PLUGIN = "1";
    public static final String STATUS_SG_CHAT_CLOSE = "0";

    @SerializedName("status")
    public String status;   // 是否关闭：1 是；0 否

    @SerializedName("close")
    public String close;

    @SerializedName("fontColorIndexList")
    public List<Integer> fontColorIndexList;
    /**
     * 状态描述
     */
    @SerializedName("statusDesc")
    public String statusDesc;
    @SerializedName("huifubz")
    public String huifubz;  // 回复标准

    @SerializedName("jieshusj")
    public String jieshusj; // 结束时间

    /**
     * 状态倒计时
     */
    @SerializedName("deadlineText")
    public String deadlineText;

    @SerializedName("dingdanhao")
    public String dingdanhao;   // 订单号
    @SerializedName("xingbie")
    public String xingbie;      // 性别
    @SerializedName("age")
    private String age;          // 年龄
    @SerializedName("vip")
    public String vip;          // 标签
    @SerializedName("xingming")
    public String xingming;     // 姓名
    @SerializedName("url")
    public String url;          // 头像链接

    @SerializedName("recipeCount")
    private int recipeCount;// 开方次数

    @SerializedName("consultCount")
    private int consultCount;   // 咨询次数

    @SerializedName("remark")
    public String remark;       // 备注名

    // 0不能操作 1可以操作
    public String canClick;

    @SerializedName("orderId")
    public String orderId;

    //倒计时 status为1的时候显示
    @SerializedName("leftRound")
    public String leftRound;
    @SerializedName("confirmStatus")
    public String confirmStatus;//问诊目的确认（0未确认，1已确认）
    @SerializedName("maxConfirmHour")
    public int maxConfirmHour;//确认问诊目的截止时间（小时）
    @SerializedName("familyCustomerId")
    public String familyCustomerId;
    @SerializedName("currentFamilyName")
    public String curPatientName;

    @SerializedName("currentFamilyPatients")
    public ArrayList<String> currentFamilyPatients;

    @SerializedName("phone")
    public String phone;

    /**
     * code: 1 = 手动挂起, 2=自动挂起
     * <p>
     * 0 是没有, 显示 缺省值
     */
    @SerializedName("delayMinutes")
    public int delayMinutes = 0;

    @SerializedName("currentRemark")
    public String privateUserRemark; //护士站备注名字

    @SerializedName("customerId")
    public String customerId;  //用户id

    @SerializedName("practiceInstitutionId")
    public String practiceInstitutionId; //执业机构id

    /**
     * 获取 性别 年龄
     */
    public String getSexAndAge() {
        // Sex is written only for codes 1 and 2, each followed by a space. The age and its unit
        // are appended only when age is non-empty. For example, xingbie 2 with age 30 gives 女 30岁,
        // while an unknown sex code with an empty age gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        if ("1".equals(xingbie) || "2".equals(xingbie)) {
            stringBuilder.append("1".equals(xingbie) ? "男 " : "女 ");
        }
        if (!TextUtils.isEmpty(age)) {
            stringBuilder.append(age);
            stringBuilder.append("岁");
        }
        return stringBuilder.toString();
    }

    /**
     * Picks the host remark or the private nurse-station remark, making the same choice as
     * showName but without the patient name.
     */
    public String getUserRemark(boolean isHost) {
        return isHost ? this.remark : this.privateUserRemark;
    }

    /**
     * 显示用户名称 根据 remark
     */
    public String showName(boolean isHost) {
        // Non-host callers get privateUserRemark and hosts get remark. An empty remark leaves only
        // curPatientName; otherwise the remark is added in brackets, so name A with remark B gives
        // A(B).
        if (!isHost) {
            if (TextUtils.isEmpty(privateUserRemark)) {
                return curPatientName;
            } else {
                return curPatientName + "(" + privateUserRemark + ")";
            }
        } else {
            if (TextUtils.isEmpty(remark)) {
                return curPatientName;
            } else {
                return curPatientName + "(" + remark + ")";
            }
        }

    }


    /**
     * 显示 多少次 开方
     */
    private String getRecipeCountContent() {
        // Zero prescriptions yield a single space rather than empty text. A count of 3 gives "
        // 开方3次".
        return recipeCount == 0 ? " " : " 开方" + recipeCount + "次";
    }

    /**
     * 显示问诊次数
     */
    private String getConsultCountContent() {
        // Zero consultations read as a first consultation; a count of 2 gives 咨询2次.
        return consultCount == 0 ? "首次咨询" : "咨询" + consultCount + "次";
    }

    /**
     * 展示 问诊次数 与 开方次数
     */
    public String consultAndRecipeInfo() {
        // Joins the two parts with a space. With both counts at 0 the result is 首次咨询 followed by
        // two spaces.
        return getConsultCountContent() + " " + getRecipeCountContent();
    }

    @Override
    public @NotNull String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
