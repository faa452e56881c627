/*
 * Gathers a patient, an optional patient list with a visibility flag, the recipe header, its drug
 * items, subsidiary drug records, a store list, a medical history and a calculated drug value.
 * SnapshotData itself declares no methods besides its empty constructor, and its package-private
 * fields can be read only by code in this package. Of the classes here, only SubsidiariesModel
 * implements Serializable.
 */
package com.renvitec.doctor.mvvm.model.recipe;

import java.io.Serializable;
import java.util.List;

public class SnapshotData {

    /**
     * This public no-arg constructor lets any caller or reflective creator build an empty snapshot
     * whose fields start as null, false or 0.
     */
    public SnapshotData() {
    }

    /**
     * Package-private like recipeDrugType, record, subsidiariesItems and drugCalculate, so code
     * outside this package cannot read these fields directly.
     */
    SnapshotDict dictionary;
    public PatientInfo patient;
    public List<PatientInfo> patientList;
    /**
     * Starts false on an empty snapshot; nothing here ties it to whether patient or patientList is
     * set.
     */
    public boolean patientVisible;
    public RecipeDrugDetail recipe;
    String recipeDrugType;
    /**
     * The items are SearchMedicineData, so equality within this list follows drugId alone.
     */
    public List<SearchMedicineData> recipeItems;
    MedicalHistory record;
    /**
     * These are SubsidiariesModel rather than SearchMedicineData, and the same drug keys use
     * different Java types in the two classes, so copying between them needs conversion.
     */
    List<SubsidiariesModel> subsidiariesItems;
    public List<StoreListItem> storeList;
    /**
     * A primitive double, so an empty snapshot holds 0.0 rather than null.
     */
    double drugCalculate;

    /**
     * Most of its fields and its constructor are package-private; only actualPatientClientNo and
     * customerId are public.
     */
    public static class PatientInfo {

        public String actualPatientClientNo;
        String name;
        String idCard;
        String mobile;
        public String customerId;
        String sexName;
        /**
         * The int sex and the text sexName are separate fields, and nothing here keeps them
         * consistent.
         */
        int sex;
        String wmUserId;
        String age;

        /**
         * Because this constructor is package-private, code outside this package cannot call new
         * PatientInfo().
         */
        PatientInfo() {
        }
    }

    /**
     * Recipe header whose fields are all public; counts and frequencies are ints, while the usage
     * texts and the single-dose count are strings.
     */
    public static class RecipeDrugDetail {
        public String drugDoseType;
        /**
         * orderSource is an int while source below is a String; the two are separate fields.
         */
        public int orderSource;
        public String usageWay;
        /**
         * The single-dose count is held as a string, unlike the int doseCount below.
         */
        public String usageSingleDoseCount;
        public String usageDrugDesc;
        public String medicalAdvice;
        public String source;
        /**
         * 中药字段
         */
        public String drugOrgId;
        public int doseCount;
        public int frequency;
        public int frequencyEveryTime;
        public SlaInfo sla;
        public String tisaneWay;
        /**
         * 处方是否来自历史处方复诊
         */
        public boolean fromHistory;
    }

    /**
     * Serializable, with twenty-nine private fields, each behind a plain getter and setter that
     * only read or write it, with no checks.
     */
    public static class SubsidiariesModel implements Serializable {

        private String attribute;
        /**
         * bid, costPrice and percentage are doubles here but ints in SearchMedicineData, so
         * copying them over needs a cast that drops any fractional part.
         */
        private double bid;
        private String cadnId;
        private String commonName;
        private double costPrice;
        private String countUnit;
        private String countUnitName;
        /**
         * An int here, but a boolean in Query1819ErrorShipData.DrugCollideVo.
         */
        private int deleteFlag;
        /**
         * Text here, unlike the numeric dose passed to the SearchMedicineData constructor.
         */
        private String dose;
        private String doseUnit;
        private String filePath;
        /**
         * A String here, but a nullable Double in SearchMedicineData.
         */
        private String inventory;
        private String manufacturer;
        private String manufacturerOrgId;
        private String orgDrugId;
        /**
         * orgDrugKind and drugKind are ints here but Strings in SearchMedicineData.
         */
        private int orgDrugKind;
        private double percentage;
        private double price;
        /**
         * relate is a String and related is a boolean; they are two separate fields, and
         * getRelated reads only the boolean.
         */
        private String relate;
        private boolean related;
        private String specification;
        private String standardDrugName;
        private String standardSpecification;
        private String drugCode;
        private String drugId;
        private int drugKind;
        private String drugName;
        private String drugOrgId;
        private String unit;

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public double getBid() {
            return bid;
        }

        public void setBid(double bid) {
            this.bid = bid;
        }

        public String getCadnId() {
            return cadnId;
        }

        public void setCadnId(String cadnId) {
            this.cadnId = cadnId;
        }

        public String getCommonName() {
            return commonName;
        }

        public void setCommonName(String commonName) {
            this.commonName = commonName;
        }

        public double getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(double costPrice) {
            this.costPrice = costPrice;
        }

        public String getCountUnit() {
            return countUnit;
        }

        public void setCountUnit(String countUnit) {
            this.countUnit = countUnit;
        }

        public String getCountUnitName() {
            return countUnitName;
        }

        public void setCountUnitName(String countUnitName) {
            this.countUnitName = countUnitName;
        }

        public int getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(int deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public String getDose() {
            return dose;
        }

        public void setDose(String dose) {
            this.dose = dose;
        }

        public String getDoseUnit() {
            return doseUnit;
        }

        public void setDoseUnit(String doseUnit) {
            this.doseUnit = doseUnit;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getManufacturerOrgId() {
            return manufacturerOrgId;
        }

        public void setManufacturerOrgId(String manufacturerOrgId) {
            this.manufacturerOrgId = manufacturerOrgId;
        }

        public String getOrgDrugId() {
            return orgDrugId;
        }

        public void setOrgDrugId(String orgDrugId) {
            this.orgDrugId = orgDrugId;
        }

        public int getOrgDrugKind() {
            return orgDrugKind;
        }

        public void setOrgDrugKind(int orgDrugKind) {
            this.orgDrugKind = orgDrugKind;
        }

        public double getPercentage() {
            return percentage;
        }

        public void setPercentage(double percentage) {
            this.percentage = percentage;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getRelate() {
            return relate;
        }

        public void setRelate(String relate) {
            this.relate = relate;
        }

        public boolean getRelated() {
            return related;
        }

        public void setRelated(boolean related) {
            this.related = related;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getStandardDrugName() {
            return standardDrugName;
        }

        public void setStandardDrugName(String standardDrugName) {
            this.standardDrugName = standardDrugName;
        }

        public String getStandardSpecification() {
            return standardSpecification;
        }

        public void setStandardSpecification(String standardSpecification) {
            this.standardSpecification = standardSpecification;
        }

        public String getDrugCode() {
            return drugCode;
        }

        public void setDrugCode(String drugCode) {
            this.drugCode = drugCode;
        }

        public String getDrugId() {
            return drugId;
        }

        public void setDrugId(String drugId) {
            this.drugId = drugId;
        }

        public int getDrugKind() {
            return drugKind;
        }

        public void setDrugKind(int drugKind) {
            this.drugKind = drugKind;
        }

        public String getDrugName() {
            return drugName;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public String getDrugOrgId() {
            return drugOrgId;
        }

        public void setDrugOrgId(String drugOrgId) {
            this.drugOrgId = drugOrgId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * History text fields, all package-private with no accessors, so only code in the same package
     * can read them.
     */
    public static class MedicalHistory {
        String allergicHistory;
        String pastHistory;
        String presentHistory;
        String comment;
    }
}
