/*
 * Mutable holder for one IM user's profile, filled through setters or a chained Builder. No field
 * is checked: any string may be null, showCoverage defaults to false and userType to 0 when never
 * set.
 */
package com.ixsavan.wemay.lib.wmim_sdk.userinfo;

/**
 * IM user profile as cached in memory and in UserInfoDao's table; userType 3 carries its title as
 * the role shown beside the name.
 */
public class UserInfo2 {
    private String userId;
    private String userName;
    private String nickName;
    private String avatarUrl;
    private String title;
    private String role;
    private boolean showCoverage;
    private String coverageUrl;
    /**
     * Kept as an int here, while RemoteUserSource.fetchUserInfo takes userType as a String, so
     * callers convert between the two.
     */
    private int userType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public boolean isShowCoverage() {
        return showCoverage;
    }

    public void setShowCoverage(boolean showCoverage) {
        this.showCoverage = showCoverage;
    }

    public String getCoverageUrl() {
        return coverageUrl;
    }

    public void setCoverageUrl(String coverageUrl) {
        this.coverageUrl = coverageUrl;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Each setter writes straight into the single UserInfo2 created with the Builder instead of
     * collecting values first, so setters called after build() change the object already returned.
     */
    public static class Builder {
        /**
         * Created once per Builder, so one Builder yields exactly one profile object however often
         * build() is called.
         */
        private final UserInfo2 info = new UserInfo2();

        public Builder userId(String userId) {
            info.userId = userId;
            return this;
        }

        public Builder userName(String userName) {
            info.userName = userName;
            return this;
        }

        public Builder nickName(String nickName) {
            info.nickName = nickName;
            return this;
        }

        public Builder avatarUrl(String avatarUrl) {
            info.avatarUrl = avatarUrl;
            return this;
        }

        public Builder title(String title) {
            info.title = title;
            return this;
        }

        public Builder role(String role) {
            info.role = role;
            return this;
        }

        public Builder showCoverage(boolean showCoverage) {
            info.showCoverage = showCoverage;
            return this;
        }

        public Builder coverageUrl(String coverageUrl) {
            info.coverageUrl = coverageUrl;
            return this;
        }

        public Builder userType(int userType) {
            info.userType = userType;
            return this;
        }

        /**
         * Returns the held instance, not a copy. Two calls give the same object, and later Builder
         * calls keep mutating it.
         */
        public UserInfo2 build() {
            return info;
        }
    }
}
