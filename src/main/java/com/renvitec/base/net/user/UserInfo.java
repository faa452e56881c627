/*
 * Serializable login record filled from JSON. Fields without @SerializedName are matched by their
 * own names, and no field is transient, so all of them take part in Java serialization.
 */
package com.renvitec.base.net.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 登录用户信息: 服务端的 registerId 存于 userId, 服务端的 userId 存于 userCode (见 AppSessionManager 的旧数据迁移)
 */
public class UserInfo implements Serializable {
    @SerializedName("registerId")
    public long userId;
    @SerializedName("userId")
    public long userCode;
    public String token;
    public String name;
    public String phone;
    public String sex;
    public String avatar;
    public String userType;
    public String treatStatus;
    public String rongToken;
    public String sessionId;
    public long insertTime;
    public boolean logout;
    /**
     * Starts as an empty list. An explicit JSON null for this field still replaces it with null.
     */
    public List<String> hospitalIds = new ArrayList<>();
    /** 认证状态 (certStatus) */
    @SerializedName("certStatus")
    public String authStatus;
}
