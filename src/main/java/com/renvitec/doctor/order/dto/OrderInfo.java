/*
 * Represents an order's current state as Gson decodes it: an id, a numeric status, an existence
 * flag, tip text, price, a timestamp and a nested IllnessDesc with the patient's case. IllnessDesc
 * in turn holds a DescPatient, a list of PurposeInfo entries, image URLs and HealthRecord items,
 * the last of which are shared with LockedOrder. All members are public fields with plain getters
 * and setters and no checks or conversions, so a missing key leaves null, false or 0.
 */
package com.renvitec.doctor.order.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderInfo {

    @SerializedName("scId")
    public String scId;
    /**
     * orderStatus is an int, so a response without this key yields 0, which callers cannot tell
     * apart from a genuine status of 0.
     */
    @SerializedName("orderStatus")
    public int orderStatus;
    /**
     * A false existOrder can mean either that the server sent false or that the key was missing,
     * because a boolean has no unset state.
     */
    @SerializedName("existOrder")
    public boolean existOrder;
    @SerializedName("tipText")
    public String tipText;
    /**
     * price and timestamp are stored as unparsed strings; any numeric or date handling belongs to
     * the caller.
     */
    @SerializedName("price")
    public String price;
    @SerializedName("timestamp")
    public String timestamp;
    /**
     * illnessDescDetail is null whenever the JSON omits it, so callers must check it before
     * reaching into the nested patient or lists.
     */
    @SerializedName("illnessDescDetail")
    public IllnessDesc illnessDescDetail;

    public String getScId() {
        return scId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public boolean getExistOrder() {
        return existOrder;
    }

    public String getTipText() {
        return tipText;
    }

    public String getPrice() {
        return price;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public IllnessDesc getIllnessDescDetail() {
        return illnessDescDetail;
    }


    public void setScId(String scId) {
        this.scId = scId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setExistOrder(boolean existOrder) {
        this.existOrder = existOrder;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setIllnessDescDetail(IllnessDesc illnessDescDetail) {
        this.illnessDescDetail = illnessDescDetail;
    }

    public static class IllnessDesc {
        @SerializedName("illnessDescId")
        public String illnessDescId;
        @SerializedName("illnessDesc")
        public String illnessDesc;
        /**
         * imageUrl, healthRecordList and purposeInfoVOList are null, not empty, when absent from
         * the JSON, and their getters return the stored list itself.
         */
        @SerializedName("imageUrl")
        public List<String> imageUrl;
        @SerializedName("descPatientVO")
        public DescPatient descPatientVO;
        @SerializedName("healthRecordList")
        public List<HealthRecord> healthRecordList;
        @SerializedName("purposeInfoVOList")
        public List<PurposeInfo> purposeInfoVOList;

        public String getIllnessDescId() {
            return illnessDescId;
        }

        public String getIllnessDesc() {
            return illnessDesc;
        }

        public List<String> getImageUrl() {
            return imageUrl;
        }

        public DescPatient getDescPatientVO() {
            return descPatientVO;
        }

        public List<HealthRecord> getHealthRecordList() {
            return healthRecordList;
        }

        public List<PurposeInfo> getPurposeInfoVOList() {
            return purposeInfoVOList;
        }

        public void setIllnessDescId(String illnessDescId) {
            this.illnessDescId = illnessDescId;
        }

        public void setIllnessDesc(String illnessDesc) {
            this.illnessDesc = illnessDesc;
        }

        public void setImageUrl(List<String> imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setDescPatientVO(DescPatient descPatientVO) {
            this.descPatientVO = descPatientVO;
        }

        public void setHealthRecordList(List<HealthRecord> healthRecordList) {
            this.healthRecordList = healthRecordList;
        }

        public void setPurposeInfoVOList(List<PurposeInfo> purposeInfoVOList) {
            this.purposeInfoVOList = purposeInfoVOList;
        }

        /**
         * Patient summary with age as an int, unlike LockedOrder's PatientBrief, which keeps age
         * as a string; it has no avatar field.
         */
        public static class DescPatient {
            @SerializedName("age")
            public int age;
            @SerializedName("patientName")
            public String patientName;
            @SerializedName("sex")
            public String sex;
            public int getAge() {
                return age;
            }

            public String getPatientName() {
                return patientName;
            }

            public String getSex() {
                return sex;
            }


            public void setAge(int age) {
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
         * Code-and-text pair with the same JSON keys as LockedOrder.IllnessDetail.PurposeEntry,
         * but a separate type.
         */
        public static class PurposeInfo {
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
