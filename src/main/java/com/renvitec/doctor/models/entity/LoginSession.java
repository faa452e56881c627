/*
 * Captures login state, a sign string and a userId, all set by the constructor; needIM is not set
 * there and stays null until assigned.
 */
package com.renvitec.doctor.models.entity;

public class LoginSession {

    public LoginSession(boolean isLogin, String sign, String userId) {
        this.isLogin = isLogin;
        this.sign = sign;
        this.userId = userId;
    }

    /**
     * 是否登录
     */
    public boolean isLogin;

    public String sign;

    public String userId;

    public String needIM;


}
