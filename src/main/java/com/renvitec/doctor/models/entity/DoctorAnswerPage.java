/*
 * Holds one page of question answers with its page number and isMore flag; keys are read under the
 * field names as written, since no SerializedName is given.
 */
package com.renvitec.doctor.models.entity;

import java.util.List;

public class DoctorAnswerPage {

    public int currentPage;

    public List<DoctorAnswer> doctorAnswerVos;

    public boolean isMore;

    public static class DoctorAnswer {

        public String askTime;

        public String content;

        public String price;

        /**
         * 问题id
         */
        public long questionId;

        /**
         * 问题状态
         */
        public String state;
    }
}
