package com.renvitec.doctor.models.entity;

import java.util.List;

/**
 * A page of patients' comments on the doctor (/me/patient_comments).
 */
public class MyEvaluationInfo {
    /**
     * Paging: pageNum is this page, totalPage the count of pages.
     */
    public int pageNum;
    public int totalPage;
    public List<Comment> comments;

    public static class Comment {
        /** the patient's phone, shown masked */
        public String phone;
        /** 1 to 5 */
        public float score;
        /**
         * The comment text.
         */
        public String content;
    }
}
