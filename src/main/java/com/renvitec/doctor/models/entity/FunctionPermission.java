/*
 * A user's function permission state: a permission flag, a certification status from the
 * VERIFY_STATE_ codes, an openFlag from the FUNC_FLAG_STATE_ codes, and Gson-mapped type, code and
 * params strings.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 用户功能档位
 */
public class FunctionPermission {
    /**
     * 是否拥有功能权限；默认都没有权限
     */
    public boolean permission;

    /**
     * 0:没申请;1:审核中;2:通过;3:失败
     */
    public static final int VERIFY_STATE_NOT_REQUEST = 0;
    public static final int VERIFY_STATE_WAITING_RET = 1;
    public static final int VERIFY_STATE_PASS = 2;
    public static final int VERIFY_STATE_FAIL = 3;
    /**
     * Starts at VERIFY_STATE_NOT_REQUEST (0), which Gson keeps when the key is absent.
     */
    public int certificationStatus = VERIFY_STATE_NOT_REQUEST;

    /**
     * 规则前置，开关是否开启：0:关;1:开
     */
    public static final int FUNC_FLAG_STATE_CLOSE = 0;
    public static final int FUNC_FLAG_STATE_OPEN = 1;
    /**
     * Starts closed (0) until something sets it.
     */
    public int openFlag = FUNC_FLAG_STATE_CLOSE;

    /**
     * 不能开通服务的原因
     */
    public int openService;

    /**
     * 医生是否在黑名单中
     */
    public Boolean isDoctorInBlacklist = false;

    @SerializedName("type")
    public String type;

    @SerializedName("code")
    public String code;

    @SerializedName("params")
    public String params;
}
