/*
 * Gson-mapped flag under the key isPassword; false when absent.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 密码状态
 */

public class PasswordState {

    @SerializedName("isPassword")
    public boolean isPassword;
}
