/*
 * Gson model of an institution with id, name and area, plus service scopes that each name an
 * institution and a string roleType.
 */
package com.renvitec.doctor.views.assistant.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstitutionInfo {

    @SerializedName(value = "institutionId")
    public String institutionId;

    @SerializedName(value = "institutionName")
    public String institutionName;

    @SerializedName(value = "areaId")
    public String areaId;

    /**
     * The JSON key has a capital S at the end and must match exactly.
     */
    @SerializedName(value = "serviceScopeS")
    public List<ServiceScope> serviceScopeS;

    public static class ServiceScope {
        @SerializedName(value = "institutionId")
        public String institutionId;

        @SerializedName(value = "institutionName")
        public String institutionName;

        @SerializedName(value = "roleType")
        public String roleType;
    }
}
