/*
 * Holds one blood-pressure row for a list that mixes two kinds of row, either a measurement or a
 * title row carrying a date, and reports which kind through getItemType for MultiItemEntity. The
 * constructor sets only the item type and date, so pressure, heart-rate and other values keep
 * their defaults until their setters fill them. getBloodStateName reads the optional config and
 * falls back to a fixed label. The day-position fields are public and default to -1 and false
 * until other code assigns them.
 */
package com.renvitec.doctor.mvvm.model.bloodmgr;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BloodPressureRecord implements MultiItemEntity {

    /**
     * Item type codes: 1 marks a title row, 0 a measurement row, and 0 is also the default of
     * itemType.
     */
    public static final int ITEM_TYPE_TITLE = 1;
    public static final int ITEM_TYEP_RECORD = 0;
    /**
     * 血压状态配置
     */
    public BloodStateConfig config;
    /**
     * Public and mutable; the constructor overwrites the default with whatever type it is given.
     */
    public int itemType = ITEM_TYEP_RECORD;
    /**
     * Diastolic pressure. 舒张压
     */
    private int diastolicPressure;
    /**
     * 健康情况
     */
    private int healthStatus = 0;
    /**
     * 心率
     */
    private int heartRate;
    /**
     * Public, yet also exposed through getHeartRateName and setHeartRateName, so both paths reach
     * the same value.
     */
    public String heartRateName;
    /**
     * 心率状态
     */
    private int heartRateStatus;
    /**
     * 主键Id
     */
    private long id;
    /**
     * 是否脉压偏高
     */
    private boolean isPulsePressureHigh;
    /**
     * 记录时间
     */
    private long measureTime;
    /**
     * A plain string with no parsing here; title rows built by the constructor carry it.
     */
    public String date;
    /**
     * 脉压
     */
    private int pulsePressure;
    /**
     * Has no accessors, so it is only reached through this public field.
     */
    public PulsePressureInfo pulsePressureJson;
    /**
     * 数据来源
     */
    public int source;
    /**
     * Systolic pressure. 收缩压
     */
    private int systolicPressure;
    /**
     * 微脉号
     */
    private String weimaihao;
    /**
     * 当日第几条数据
     */
    public int indexOfDay = -1;
    /**
     * 当日第一条数据
     */
    public boolean isFirstOfDay = false;

    public boolean isLastOfDay = false;

    public BloodPressureRecord(int itemType, String date) {
        this.itemType = itemType;
        this.date = date;
    }

    /**
     * Returns config.name only when both config and its name are non-null; with config null, or
     * config present but name null, it returns "正常".
     */
    public String getBloodStateName() {
        if (config != null && config.name != null) {
            return config.name;
        }
        return "正常";
    }

    public String getDate() {
        return date;
    }

    public int getDiastolicPressure() {
        return diastolicPressure;
    }

    public int getHealthStatus() {
        return healthStatus;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public String getHeartRateName() {
        return heartRateName;
    }

    public int getHeartRateStatus() {
        return heartRateStatus;
    }

    public long getId() {
        return id;
    }

    public boolean getIsPulsePressureHigh() {
        return isPulsePressureHigh;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public long getMeasureTime() {
        return measureTime;
    }

    public int getPulsePressure() {
        return pulsePressure;
    }

    public int getSource() {
        return source;
    }

    public int getSystolicPressure() {
        return systolicPressure;
    }

    public String getWeimaihao() {
        return weimaihao;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public void setHealthStatus(int healthStatus) {
        this.healthStatus = healthStatus;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setHeartRateName(String heartRateName) {
        this.heartRateName = heartRateName;
    }

    public void setHeartRateStatus(int heartRateStatus) {
        this.heartRateStatus = heartRateStatus;
    }

    /**
     * The int argument is widened into the long id, so this setter covers only ids within int
     * range.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIsPulsePressureHigh(boolean isPulsePressureHigh) {
        this.isPulsePressureHigh = isPulsePressureHigh;
    }

    public void setMeasureTime(long measureTime) {
        this.measureTime = measureTime;
    }

    public void setPulsePressure(int pulsePressure) {
        this.pulsePressure = pulsePressure;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public void setWeimaihao(String weimaihao) {
        this.weimaihao = weimaihao;
    }

    /**
     * Both fields are package-private with no accessors, so only classes in this package read
     * them.
     */
    public static class PulsePressureInfo


    {
        String name;
        String suggest;
    }

    /**
     * Only name is read in this class, by getBloodStateName; suggest and tips have no accessors.
     */
    public static class BloodStateConfig


    {
        String name;
        String suggest;
        List<String> tips;
    }
}
