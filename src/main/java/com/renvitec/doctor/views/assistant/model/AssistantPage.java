/*
 * Gson model of one page of assistant plans: page number, page size, total count and the plans in
 * the page. Several Java names differ from their JSON keys, such as id to planId and name to
 * patientName, so a key search must go through the SerializedName values. RemarkDialogHelper
 * changes these objects in place: it shortens remark and sets localRemark.
 */
package com.renvitec.doctor.views.assistant.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssistantPage {

    @SerializedName(value = "pageNum")
    public int pageNum;

    @SerializedName(value = "pageSize")
    public int pageSize;

    @SerializedName(value = "total")
    public int total;

    @SerializedName(value = "list")
    public List<AssistantPlan> list;

    /**
     * One plan row; remark holds the server's text, and localRemark holds the text edited in the
     * remark dialog.
     */
    public static class AssistantPlan {

        @SerializedName(value = "age")
        public String age;

        @SerializedName(value = "alertDate")
        public String alertDate;

        @SerializedName(value = "doctorAssistantComment")
        public String doctorAssistantComment;

        @SerializedName(value = "assistantId")
        public String assistantId;

        @SerializedName(value = "assistantName")
        public String assistantName;

        @SerializedName(value = "customerId")
        public String customerId;

        @SerializedName(value = "endreceptionist")
        public String endReceptionist;

        /**
         * The JSON key "id" maps to planId here and to labelRemarkId in LabelRemark.
         */
        @SerializedName(value = "id")
        public String planId;

        @SerializedName(value = "isBindVipAssistantId")
        public boolean bindVipAssistant;

        @SerializedName(value = "isShowCompleteBtn")
        public boolean showCompleteButton;

        @SerializedName(value = "isShowReceptionBtn")
        public boolean showReceptionButton;

        @SerializedName(value = "orderDetailId")
        public String orderDetailId;

        @SerializedName(value = "phone")
        public String phone;

        @SerializedName(value = "pregnancy")
        public String pregnancy;

        /**
         * RemarkDialogHelper cuts this to its first 100 characters in place when the remark dialog
         * opens.
         */
        @SerializedName(value = "remark")
        public String remark;

        @SerializedName(value = "sex")
        public String sex;

        @SerializedName(value = "termName")
        public String termName;

        /**
         * An int, not a boolean, so any numeric value from the JSON is kept.
         */
        @SerializedName(value = "isComplete")
        public int isComplete;

        @SerializedName(value = "medicareStatus")
        public String medicareStatus;

        @SerializedName(value = "userInterestId")
        public String userInterestId;

        @SerializedName(value = "name")
        public String patientName;

        /**
         * Three separate button fields come from three JSON keys: full button objects, buttons to
         * show, and button names as plain strings.
         */
        @SerializedName(value = "assistantServiceListBtnVOList")
        public List<AssistantButton> assistantButtons;

        @SerializedName(value = "btnShowList")
        public List<AssistantButton> showButtons;

        @SerializedName(value = "btnNameEnumList")
        public List<String> btnNames;

        @SerializedName(value = "labelRemarkVOList")
        public List<LabelRemark> labelRemarks;

        @SerializedName(value = "subTermNames")
        public List<String> subTermNames;

        @SerializedName(value = "title")
        public String title;

        @SerializedName(value = "userServiceTermId")
        public String userServiceTermId;

        @SerializedName(value = "planType")
        public int planType;

        @SerializedName(value = "termType")
        public int termType;

        @SerializedName(value = "planStatus")
        public int planStatus;

        @SerializedName(value = "planDesc")
        public String planDesc;

        /**
         * Stays null until a save with a listener runs in the remark dialog; after that it holds
         * the typed text or "".
         */
        @Expose(serialize = false, deserialize = false)
        public String localRemark;

        public static class AssistantButton {

            @SerializedName(value = "name")
            public String name;

            @SerializedName(value = "url")
            public String url;
        }

        /**
         * A remark with its labels, tied to a user service and a service term by id strings.
         */
        public static class LabelRemark {

            @SerializedName(value = "id")
            public String labelRemarkId;

            @SerializedName(value = "remark")
            public String remarkText;

            @SerializedName(value = "userServiceId")
            public String userServiceId;

            @SerializedName(value = "userServiceTermId")
            public String userServiceTermId;

            @SerializedName(value = "labelVOList")
            public List<LabelItem> labels;

            /**
             * One label with its name and an integer type code.
             */
            public static class LabelItem {
                @SerializedName(value = "labelName")
                public String labelName;

                @SerializedName(value = "labelType")
                public int labelType;
            }
        }
    }
}
