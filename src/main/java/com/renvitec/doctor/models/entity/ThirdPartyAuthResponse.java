/*
 * Wraps a thirdAuthorization object that carries an authParam string, a jumpMethod and two target
 * URLs, jumpUrl and recipeJumpUrl, all parsed by Gson as strings.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyAuthResponse {

    @SerializedName("thirdAuthorization")
    public ThirdPartyAuthorization thirdAuthorization;

    public static class ThirdPartyAuthorization {

        @SerializedName("authParam")
        public String authParam;

        @SerializedName("jumpMethod")
        public String jumpMethod;

        @SerializedName("jumpUrl")
        public String jumpUrl;

        @SerializedName("recipeJumpUrl")
        public String recipeJumpUrl;
    }
}
