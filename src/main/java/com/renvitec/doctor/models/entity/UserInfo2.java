/*
 * Gson-mapped user name, nickName and avatar strings.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class UserInfo2 {

    @SerializedName("name")
    public String name;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("avatar")
    public String avatar;

}
