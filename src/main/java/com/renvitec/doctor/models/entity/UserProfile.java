/*
 * A user's profile with private fields, getters and chainable setters. setUserSex and setUserType
 * turn numeric codes into display labels, while the other setters store values as given.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 用户个人资料
 */
public class UserProfile {
    /**
     * Gson writes these private fields directly without calling the setters. A parsed profile
     * therefore keeps raw codes in userSex and userType, while a setter-built one holds labels.
     */
    @SerializedName("user_age")
    private String userAge;

    @SerializedName("department_name")
    private String userDepartmentName;

    @SerializedName("hospital_name")
    private String userHospitalName;

    @SerializedName("user_sex")
    private String userSex;

    @SerializedName("job_title")
    private String userTitle;

    @SerializedName("user_type")
    private String userType;

    public String getUserAge() {
        return userAge;
    }

    public String getUserDepartmentName() {
        return userDepartmentName;
    }

    public String getUserHospitalName() {
        return userHospitalName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public String getUserType() {
        return userType;
    }

    public UserProfile setUserAge(String userAge) {
        this.userAge = userAge;
        return this;
    }

    public UserProfile setUserDepartmentName(String userDepartmentName) {
        this.userDepartmentName = userDepartmentName;
        return this;
    }

    public UserProfile setUserHospitalName(String userHospitalName) {
        this.userHospitalName = userHospitalName;
        return this;
    }

    /**
     * "1" gives 男, "2" gives 女, and anything else, null included, gives 未知. The literal is the
     * receiver of equals, so a null argument does not throw.
     */
    public UserProfile setUserSex(String userSex) {
        this.userSex = "1".equals(userSex) ? "男" : "2".equals(userSex) ? "女" : "未知";
        return this;
    }

    public UserProfile setUserTitle(String userTitle) {
        this.userTitle = userTitle;
        return this;
    }

    /**
     * Maps "0" to "3" to four labels and every other value, null included, to 其他; for example, "2"
     * stores 康复师.
     */
    public UserProfile setUserType(String userType) {
        this.userType = "0".equals(userType) ? "医生" : "1".equals(userType) ? "护士" : "2".equals(userType) ? "康复师" : "3".equals(userType) ? "村医" : "其他";
        return this;
    }
}
