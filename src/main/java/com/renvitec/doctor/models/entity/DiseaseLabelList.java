/*
 * Wraps a Gson-parsed list of disease labels, each with its code, id, name, hot sign, institution
 * and order number as strings.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 疾病标签列表
 */
public class DiseaseLabelList {

    @SerializedName("list")
    public List<DiseaseLabel> list;

    public static class DiseaseLabel {
        @SerializedName("diseaseLabelCode")
        public String diseaseLabelCode;
        @SerializedName("diseaseLabelId")
        public String diseaseLabelId;
        @SerializedName("diseaseLabelName")
        public String diseaseLabelName;
        @SerializedName("hotSign")
        public String hotSign;
        @SerializedName("institutionId")
        public String institutionId;
        @SerializedName("orderNumber")
        public String orderNumber;

        /**
         * Two labels of the same class are equal when their diseaseLabelId strings match, whatever
         * their names or codes, so List.contains or remove finds a label by id; other classes fall
         * back to Object.equals. Both o and this label's diseaseLabelId must be non-null.
         */
        @Override
        public boolean equals(Object o) {
            if (getClass() == o.getClass()) {
                DiseaseLabel  bean = (DiseaseLabel)o;
                return diseaseLabelId.equals(bean.diseaseLabelId);
            }
            return super.equals(o);
        }
    }
}
