/*
 * Holds an account ID, user signature and SDK app ID read by Gson, and is kept when code is
 * minified.
 */
package com.renvitec.doctor.models.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Keep
public class TXTokenInfo {

    /**
     * Prints the account ID and signature but not sdkAppId.
     */
    @NonNull
    @Override
    public String toString() {
        return "TXTokenInfo{" +
                "accountId='" + accountId + '\'' +
                ", userSig='" + userSig + '\'' +
                '}';
    }

    @SerializedName("accountId")
    public String accountId;
    @SerializedName("userSig")
    public String userSig;
    /** the SDKAppID the signature was issued for */
    @SerializedName("sdkAppId")
    public int sdkAppId;
}
