/*
 * Gson model of prescription link settings: a send-card flag kept as a string, and the jump URLs
 * for Western and Chinese prescriptions.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class RecipeJumpUrls {
    /**
     * 判断是否显示名片
     */
    @SerializedName("isSendCaseInfoMsg")
    public String isSendCaseInfoMsg;//是否发送标签：  0-1

    @SerializedName("westRecipeJumpUrl")
    public String westRecipeJumpUrl;//西药处方单标签跳转url

    @SerializedName("chineseRecipeJumpUrl")
    public String chineseRecipeJumpUrl;
}
