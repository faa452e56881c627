/*
 * Wraps one question's detail under doctorQuestionDetailVo, reading field names directly as JSON
 * keys: question and answer text, doctor and organization details, price, freeze and remaining
 * time, and a list of picture index strings.
 */
package com.renvitec.doctor.models.entity;

import java.util.ArrayList;

public class DoctorQuestionDetailResponse {

    public DoctorQuestionDetail doctorQuestionDetailVo;

    public static class DoctorQuestionDetail {

        public String answerContent;

        public String content;

        public String departmentName;

        public String doctorImage;

        public String doctorName;

        public int freezeTime;

        public String organizationName;

        public String price;

        public ArrayList<String> pritureIndexs;
        /**
         * 问题id
         */
        public long questionId;

        public String remainingTime;
        /**
         * 问题状态
         */
        public String state;
        public String title;
    }
}
