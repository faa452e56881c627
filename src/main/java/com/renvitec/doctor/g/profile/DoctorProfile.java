/*
 * Gson-mapped doctor profile: personal and certification fields, a wallet amount, two integer
 * flags, and a list of menu entries. Each entry classifies itself through small predicates that
 * compare its code or link type with fixed strings, so callers can decide how to show it.
 */
package com.renvitec.doctor.g.profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoctorProfile {

    @SerializedName("age")
    public String age;
    @SerializedName("certificationStatus")
    public String certificationStatus;
    @SerializedName("departmentName")
    public String departmentName;
    @SerializedName("hospitalName")
    public String hospitalName;
    /**
     * payVisible and openRenmai are ints, so a missing key leaves 0; the other scalar fields are
     * strings and stay null.
     */
    @SerializedName("payVisible")
    public int payVisible;
    @SerializedName("sex")
    public String sex;
    @SerializedName("star")
    public String star;
    @SerializedName("status")
    public String status;
    @SerializedName("title")
    public String title;

    @SerializedName("name")
    public String name;

    @SerializedName("photo")
    public String photo;
    @SerializedName("photoStatus")
    public String photoStatus;

    @SerializedName("meEntries")
    public List<ProfileMenuEntry> meEntries;

    @SerializedName("walletAmount")
    public String walletAmount;

    @SerializedName("openRenmai")
    public int openRenmai;


    /**
     * One entry of the profile menu. The predicates below read only code or linkType and never
     * change them.
     */
    public static class ProfileMenuEntry {
        @SerializedName("code")
        public String code;

        @SerializedName("descText")
        public String descText;
        @SerializedName("icon")
        public String icon;
        @SerializedName("linkParam")
        public String linkParam;
        @SerializedName("linkType")
        public String linkType;
        @SerializedName("name")
        public String name;
        @SerializedName("openFlag")
        public int openFlag;


        /**
         * True only for code "3004". Calling equals on the literal makes a null code give false
         * instead of throwing.
         */
        public boolean isWallet() {
            return "3004".equals(code);
        }

        /**
         * This checks linkType rather than code, so one entry can be both a link and, for example,
         * the wallet entry.
         */
        public boolean isLink() {
            return "2".equals(linkType);
        }

        /**
         * True only for code "3000"; a null or other code gives false.
         */
        public boolean isGap() {
            return "3000".equals(code);
        }

        /**
         * True only for code "3008"; a null code gives false.
         */
        public boolean isInviateFunc() {
            return "3008".equals(code);
        }

    }
}
