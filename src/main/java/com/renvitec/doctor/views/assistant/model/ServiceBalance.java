/*
 * Gson model of a service balance: amount fields kept as strings, plus in-package and
 * out-of-package lists of SubTerm charge items. A SubTerm may carry a list of ChargeDesc entries.
 * TermViewBuilder turns each SubTerm into a row and each ChargeDesc into a child row, taking the
 * name, amount and status from these fields. Amounts are parsed only for display, which chooses
 * the ¥ prefix by their sign.
 */
package com.renvitec.doctor.views.assistant.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceBalance {

    @SerializedName(value = "totalAmount")
    public String totalAmount;

    @SerializedName(value = "inPackageAmount")
    public String inPackageAmount;

    @SerializedName(value = "outPackageAmount")
    public String outPackageAmount;

    @SerializedName(value = "backInPackageAmount")
    public String backInPackageAmount;

    @SerializedName(value = "needAddBalance")
    public String needAddBalance;

    @SerializedName(value = "usedInPackageAmount")
    public String usedInPackageAmount;

    @SerializedName(value = "inPackageSubTermVOS")
    public List<SubTerm> inPackageSubTermVOS;

    @SerializedName(value = "outPackageSubTermVOS")
    public List<SubTerm> outPackageSubTermVOS;

    /**
     * One charge item; TermViewBuilder reads collectionName or hisChargeDicName, amount, status
     * and hospitalChargeDescList.
     */
    public static class SubTerm {

        /**
         * Shown exactly as sent; only its sign, after parsing, picks the prefix, so "-3" is shown
         * as "-¥3".
         */
        @SerializedName(value = "amount")
        public String amount;

        @SerializedName(value = "collectionId")
        public String collectionId;

        @SerializedName(value = "collectionName")
        public String collectionName;

        @SerializedName(value = "dicType")
        public String dicType;

        @SerializedName(value = "hisChargeDicId")
        public String hisChargeDicId;

        @SerializedName(value = "hisChargeDicName")
        public String hisChargeDicName;

        @SerializedName(value = "hisRemark")
        public String hisRemark;

        @SerializedName(value = "hospitalChargeId")
        public String hospitalChargeId;

        @SerializedName(value = "hospitalId")
        public String hospitalId;

        @SerializedName(value = "hospitalName")
        public String hospitalName;

        @SerializedName(value = "id")
        public String subTermId;

        @SerializedName(value = "remakeType")
        public int remakeType;

        @SerializedName(value = "remark")
        public String remark;

        /**
         * Codes 0 to 3 get status texts; when hospitalChargeDescList is non-empty, this value
         * isn't shown and the parent row's status stays blank.
         */
        @SerializedName(value = "status")
        public int status;

        @SerializedName(value = "type")
        public int type;

        @SerializedName(value = "userServiceTermId")
        public String userServiceTermId;

        /**
         * A null or empty list makes the SubTerm a single row with no open/close icon.
         */
        @SerializedName(value = "hospitalChargeDescList")
        public List<ChargeDesc> hospitalChargeDescList;
    }

    /**
     * One hospital charge under a SubTerm; its name, amount and status fill a child row formatted
     * the same way as its parent.
     */
    public static class ChargeDesc {

        @SerializedName(value = "id")
        public String chargeId;

        @SerializedName(value = "hospitalChargeName")
        public String hospitalChargeName;

        @SerializedName(value = "amount")
        public String amount;

        @SerializedName(value = "status")
        public int status;
    }
}
