/*
 * Wraps one HealthInfo in the public field healthInfoVO, which is null until set. HealthInfo
 * carries one person's health profile: age, sex, height, weight, BMI, smoking and atrial flags,
 * hypertension details, disease history, complications, the year of diagnosis, the person being
 * measured, and weimaihao. Every accessor stores or returns its field unchanged, and nothing here
 * derives one value from another.
 */
package com.renvitec.doctor.mvvm.model.bloodmgr;

public class HealthInfoResponse {
    public HealthInfo healthInfoVO;

    public static class HealthInfo {
        /**
         * 年龄
         */
        private int age;

        /**
         * 身体质量指数
         */
        private float bmi;

        /**
         * 合并症
         */
        private String complication;

        /**
         * 确诊年份
         */
        private String confirmedYear;

        /**
         * 患病史
         */
        private String diseaseHistory;

        /**
         * 身高
         */
        private float height;


        /**
         * 高血压
         */
        public String hypertension;

        /**
         * 高血压分期
         */
        private String hypertensionType;

        /**
         * 是否房颤
         */
        private int isAtrial;

        /**
         * 是否吸烟
         */
        private int isSmoke;

        /**
         * 性别
         */
        private int sex;

        /**
         * 当前测血压对象
         */
        private String thePatient;

        /**
         * 体重
         */
        private float weight;

        /**
         * 微脉号
         */
        private String weimaihao;


        public int getAge() {
            return age;
        }

        /**
         * bmi is stored on its own and never computed from height and weight here, so setting
         * either of those leaves bmi unchanged.
         */
        public float getBmi() {
            return bmi;
        }

        public String getComplication() {
            return complication;
        }

        /**
         * Kept as a String, so no range or format is checked.
         */
        public String getConfirmedYear() {
            return confirmedYear;
        }

        public String getDiseaseHistory() {
            return diseaseHistory;
        }

        public float getHeight() {
            return height;
        }

        /**
         * Only the type has accessors; the separate hypertension field is public and is read
         * directly.
         */
        public String getHypertensionType() {
            return hypertensionType;
        }

        /**
         * An int flag rather than a boolean; which values mean yes is not defined in this class.
         */
        public int getIsAtrial() {
            return isAtrial;
        }

        /**
         * Also an int flag, with its codes not defined here.
         */
        public int getIsSmoke() {
            return isSmoke;
        }

        /**
         * Stored as an int code whose meaning is not fixed in this class.
         */
        public int getSex() {
            return sex;
        }

        public String getThePatient() {
            return thePatient;
        }

        public float getWeight() {
            return weight;
        }

        public String getWeimaihao() {
            return weimaihao;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setBmi(float bmi) {
            this.bmi = bmi;
        }

        public void setComplication(String complication) {
            this.complication = complication;
        }

        public void setConfirmedYear(String confirmedYear) {
            this.confirmedYear = confirmedYear;
        }

        public void setDiseaseHistory(String diseaseHistory) {
            this.diseaseHistory = diseaseHistory;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void setHypertensionType(String hypertensionType) {
            this.hypertensionType = hypertensionType;
        }

        public void setIsAtrial(int isAtrial) {
            this.isAtrial = isAtrial;
        }

        public void setIsSmoke(int isSmoke) {
            this.isSmoke = isSmoke;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setThePatient(String thePatient) {
            this.thePatient = thePatient;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public void setWeimaihao(String weimaihao) {
            this.weimaihao = weimaihao;
        }
    }
}
