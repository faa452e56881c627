package com.renvitec.doctor.models.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

// 数据验证的返回数据

@Keep
public class VerifyCodeInfo {

    /**
     * 验证码已经发送成功！ or 验证码发送失败！
     */
    @SerializedName("message")
    public String message;

}
