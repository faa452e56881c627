/*
 * Gson fills both fields from the token reply's access_token and expires_in keys; the class offers
 * only getters.
 */
package com.renvitec.doctor.third.bdface.model;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token of the face cloud.
 */
public class AccessToken {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("expires_in")
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
