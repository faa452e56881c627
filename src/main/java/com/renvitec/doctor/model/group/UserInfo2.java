/*
 * Holds a user's type, id, name, sex, icon and tags as public strings, built empty or from all six
 * values.
 */
package com.renvitec.doctor.model.group;

import com.google.gson.Gson;

public class UserInfo2 {
    public String userType;
    public String userId;
    public String userName;
    public String userSex;
    public String userIcon;
    public String userTags;

    /**
     * Serializes the whole object to JSON with a new Gson on each call; with Gson's default
     * settings, null fields are left out of the output.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public UserInfo2() {
    }

    public UserInfo2(String userType, String userId, String userName, String userSex, String userIcon, String userTags) {
        this.userType = userType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userIcon = userIcon;
        this.userTags = userTags;
    }
}
