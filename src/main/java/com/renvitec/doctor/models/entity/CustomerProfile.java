package com.renvitec.doctor.models.entity;

import java.util.List;

/**
 * A patient's card in a chat (the patient-info panel): name or remark, sex and age, tags, the
 * membership record with its labelled values, and the H5 profile page.
 */
public class CustomerProfile {
    public String name;
    /**
     * When set, shown in place of name.
     */
    public String remark;
    public String gender;
    public String age;
    /** "1" when the doctor follows this patient */
    public String isFocus;
    public List<String> tagList;
    public String interestName;
    /**
     * The membership record, as label and value pairs in display order.
     */
    public List<Label> labelList;
    /**
     * The patient's H5 profile page.
     */
    public String jumpUrl;

    public static class Label {
        public String label;
        public String value;
    }
}
