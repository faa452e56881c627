/*
 * Models an order held under a time lock, as Gson decodes it. Top-level fields give the order id,
 * the customer registration id, the price and the remaining lock time. The nested IllnessDetail
 * carries the patient's case: a patient summary, the illness text, purpose entries, health
 * records, images and videos. Every class here only holds data and checks nothing, so a missing
 * JSON key leaves its field null, false or zero.
 */
package com.renvitec.doctor.order.dto;

import com.google.gson.annotations.SerializedName;
import com.renvitec.doctor.models.entity.ConsultOrderStatus;

import java.util.ArrayList;
import java.util.List;

public class LockedOrder {

    @SerializedName("scId")
    public String scId;
    @SerializedName("illnessDescDetail")
    public IllnessDetail illnessDescDetail;
    @SerializedName("customerRegId")
    public String customerRegId;
    /**
     * leftLockMinutes and leftLockTime are two separate integers read from two JSON keys; neither
     * is computed from the other, and each reads 0 when its key is absent.
     */
    @SerializedName("leftLockMinutes")
    public int leftLockMinutes;
    /**
     * price arrives as a string and is kept unparsed, so the caller must convert it before doing
     * arithmetic.
     */
    @SerializedName("price")
    public String price;

    /**
     * leftLockTime has no getter or setter, so code reads it through the public field.
     */
    @SerializedName("leftLockTime")
    public int leftLockTime;

    public String getCustomerRegId() {
        return customerRegId;
    }

    public IllnessDetail getIllnessDescDetail() {
        return illnessDescDetail;
    }

    public int getLeftLockMinutes() {
        return leftLockMinutes;
    }

    public String getPrice() {
        return price;
    }

    public String getScId() {
        return scId;
    }

    public void setCustomerRegId(String customerRegId) {
        this.customerRegId = customerRegId;
    }

    public void setIllnessDescDetail(IllnessDetail illnessDescDetail) {
        this.illnessDescDetail = illnessDescDetail;
    }

    public void setLeftLockMinutes(int leftLockMinutes) {
        this.leftLockMinutes = leftLockMinutes;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }


    /**
     * Groups the case description attached to the order; medicalRecord, requirePrescribe,
     * diagnoseTag and videoList have no accessors and are used as public fields.
     */
    public static class IllnessDetail {
        //患者简介
        @SerializedName("descPatientVO")
        public PatientBrief descPatientVO;

        //病情描述
        @SerializedName("illnessDesc")
        public String illnessDesc;

        //病历描述ID
        @SerializedName("illnessDescId")
        public String illnessDescId;

        //PurposeInfoVO列表
        @SerializedName("purposeInfoVOList")
        public List<PurposeEntry> purposeInfoVOList;
        @SerializedName("healthRecordList")
        public List<HealthRecord> healthRecordList;
        @SerializedName("medicalRecord")
        public String medicalRecord;
        @SerializedName("requirePrescribe")
        public String requirePrescribe;

        @SerializedName("diagnoseTag")
        public String diagnoseTag;

        /**
         * videoList reuses the video type nested in ConsultOrderStatus.IllnessDesc instead of a
         * type declared in this file.
         */
        @SerializedName("videoList")
        public List<ConsultOrderStatus.IllnessDesc.IllnessVideo> videoList;

        /**
         * Declared as ArrayList, so setImageUrl accepts only an ArrayList, while getImageUrl
         * returns it typed as List; the getter hands out the stored list itself, so changes made
         * through it alter this record.
         */
        @SerializedName("imageUrl")
        public ArrayList<String> imageUrl;

        public PatientBrief getDescPatientVO() {
            return descPatientVO;
        }

        public String getIllnessDesc() {
            return illnessDesc;
        }

        public String getIllnessDescId() {
            return illnessDescId;
        }

        public List<String> getImageUrl() {
            return imageUrl;
        }

        public List<PurposeEntry> getPurposeInfoVOList() {
            return purposeInfoVOList;
        }

        public void setDescPatientVO(PatientBrief descPatientVO) {
            this.descPatientVO = descPatientVO;
        }

        public void setIllnessDesc(String illnessDesc) {
            this.illnessDesc = illnessDesc;
        }

        public void setIllnessDescId(String illnessDescId) {
            this.illnessDescId = illnessDescId;
        }

        public void setImageUrl(ArrayList<String> imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setPurposeInfoVOList(List<PurposeEntry> purposeInfoVOList) {
            this.purposeInfoVOList = purposeInfoVOList;
        }

        public List<HealthRecord> getHealthRecordList() {
            return healthRecordList;
        }

        public void setHealthRecordList(List<HealthRecord> healthRecordList) {
            this.healthRecordList = healthRecordList;
        }

        /**
         * Patient summary whose age is a string here, unlike the int age in
         * OrderInfo.IllnessDesc.DescPatient; avatar has no accessor and is read as a public field.
         */
        public static class PatientBrief {

            @SerializedName("patientName")
            public String patientName;
            @SerializedName("age")
            public String age;
            @SerializedName("sex")
            public String sex;
            @SerializedName("avatar")
            public String avatar;

            public String getAge() {

                return age;
            }

            public String getPatientName() {
                return patientName;
            }

            public String getSex() {
                return sex;
            }


            public void setAge(String age) {
                this.age = age;
            }


            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }

        /**
         * Pairs a purpose code with its display text; it uses the same two JSON keys as
         * OrderInfo.IllnessDesc.PurposeInfo but is a distinct type, so values of one cannot be
         * assigned to the other.
         */
        public static class PurposeEntry {

            @SerializedName("purposeCode")
            public String purposeCode;
            @SerializedName("purposeText")
            public String purposeText;

            public String getPurposeCode() {
                return purposeCode;
            }

            public String getPurposeText() {
                return purposeText;
            }

            public void setPurposeCode(String purposeCode) {
                this.purposeCode = purposeCode;
            }

            public void setPurposeText(String purposeText) {
                this.purposeText = purposeText;
            }
        }
    }
}
