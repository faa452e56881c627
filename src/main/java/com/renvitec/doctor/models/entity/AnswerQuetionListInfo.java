package com.renvitec.doctor.models.entity;

import java.util.List;

/**
 * A page of patients' questions to answer.
 */
public class AnswerQuetionListInfo {
    /**
     * Paging state: pageNum is the page this list is, totalPage the count of pages.
     */
    public int pageNum;
    public int totalPage;
    public List<Question> list;

    public static class Question {
        /**
         * A long, so ids beyond the int range still parse.
         */
        public long questionId;
        /** the patient's question */
        public String content;
        /** the reward for answering, in yuan */
        public String money;
        public String createTime;
        /** "0" waiting for an answer, "1" answered, "2" closed */
        public String status;
    }
}
