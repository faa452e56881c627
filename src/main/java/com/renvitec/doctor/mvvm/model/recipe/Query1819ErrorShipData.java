/*
 * Holds a doctor's uid and username with a list of DrugCollideVo entries, each carrying one drug's
 * dose-excess, delete and collide flags along with the IDs involved. Gson fills private fields
 * directly by reflection, so the getters and setters serve other callers. The uid, username,
 * maxValue, doseExcess, eighteenCollide and nineteenCollide keys read here are also read into
 * SearchMedicineData.
 */
package com.renvitec.doctor.mvvm.model.recipe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Query1819ErrorShipData implements Serializable {
    /**
     * 医生姓名
     */
    private String username;
    /**
     * 医生id
     */
    private String uid;
    /**
     * Stays null when the JSON omits voList; getVoList returns this same list object, so changes
     * made through it affect this instance.
     */
    private List<DrugCollideVo> voList;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public List<DrugCollideVo> getVoList() {
        return voList;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVoList(List<DrugCollideVo> voList) {
        this.voList = voList;
    }

    /**
     * Per-drug entry; the public drugId, fear19Ids and offsuit18Ids can be read directly as well
     * as through their getters.
     */
    public static class DrugCollideVo {
        /**
         * Copied as-is from the JSON; no method here orders voList by it.
         */
        private int sort;
        public String drugId;
        private boolean deleteFlag;
        private boolean doseExcess;
        private int doseValue;
        private boolean eighteenCollide;
        /**
         * Filled from the nineteenCollideIds key; setFear19Ids names its parameter after that key.
         */
        @SerializedName("nineteenCollideIds")
        public List<String> fear19Ids;
        /**
         * Stored as a string while doseValue is an int, so comparing the two means parsing this
         * value and handling text that is not numeric.
         */
        private String maxValue;
        private boolean nineteenCollide;
        /**
         * Filled from the eighteenCollideIds key, the counterpart of fear19Ids for the
         * eighteenCollide flag.
         */
        @SerializedName("eighteenCollideIds")
        public List<String> offsuit18Ids;

        public boolean getDeleteFlag() {
            return deleteFlag;
        }

        public boolean getDoseExcess() {
            return doseExcess;
        }

        public int getDoseValue() {
            return doseValue;
        }

        public String getDrugId() {
            return drugId;
        }

        public boolean getEighteenCollide() {
            return eighteenCollide;
        }

        public List<String> getFear19Ids() {
            return fear19Ids;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public boolean getNineteenCollide() {
            return nineteenCollide;
        }

        public List<String> getOffsuit18Ids() {
            return offsuit18Ids;
        }

        public int getSort() {
            return sort;
        }

        public void setDeleteFlag(boolean deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public void setDoseExcess(boolean doseExcess) {
            this.doseExcess = doseExcess;
        }

        public void setDoseValue(int doseValue) {
            this.doseValue = doseValue;
        }

        public void setDrugId(String drugId) {
            this.drugId = drugId;
        }

        public void setEighteenCollide(boolean eighteenCollide) {
            this.eighteenCollide = eighteenCollide;
        }

        public void setFear19Ids(List<String> nineteenCollideIds) {
            this.fear19Ids = nineteenCollideIds;
        }

        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
        }

        public void setNineteenCollide(boolean nineteenCollide) {
            this.nineteenCollide = nineteenCollide;
        }

        public void setOffsuit18Ids(List<String> eighteenCollideIds) {
            this.offsuit18Ids = eighteenCollideIds;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
