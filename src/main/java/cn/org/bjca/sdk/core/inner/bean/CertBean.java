package cn.org.bjca.sdk.core.inner.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * <b>证书信息bean，实现序列化</b>
 * <p>
 */
public class CertBean implements Serializable {
    /**
     * 证书信息中的开始时间
     */
    private String startTime;
    /**
     * 证书信息中的失效时间
     */
    private String endTime;
    /**
     * 证书信息中的名字
     */
    private String name;
    /**
     * 证件类型描述
     */
    private String idTypeDes;
    /**
     * 证书信息中的性别
     */
    private String sex;
    /**
     * 单位
     */
    private String unit;

    /**
     * Instantiates a new Cert bean.
     */
    public CertBean() {}

    /**
     * 根据服务数据填充证书信息
     *
     * @param    dataBean 服务数据
     */
    public CertBean(DataBean dataBean) {
        startTime = dataBean.getStartDate();
        endTime = dataBean.getEndDate();
        // The certificate name comes from the data bean's userName, not its name field.
        name = dataBean.getUserName();
        idTypeDes = dataBean.getIdTypeDes();
        sex = dataBean.getSex();
        unit = dataBean.getUnit();
    }

    /**
     * Gets end time.
     *
     * @return the end time
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * Gets id type des.
     *
     * @return the id type des
     */
    public String getIdTypeDes() {
        // Null and empty both come back as "", so callers can concatenate or display the value
        // without a null check.
        if (TextUtils.isEmpty(idTypeDes)) {
            return "";
        } else {
            return idTypeDes;
        }
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        // Unlike idTypeDes and unit, this getter and the other plain ones may return null.
        return name;
    }

    /**
     * Gets sex.
     *
     * @return the sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * Gets start time.
     *
     * @return the start time
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * Gets unit.
     *
     * @return the unit
     */
    public String getUnit() {
        // Same rule as getIdTypeDes: a missing unit reads as "".
        if (TextUtils.isEmpty(unit)) {
            return "";
        } else {
            return unit;
        }
    }

    /**
     * Sets end time.
     *
     * @param endTime the end time
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Sets id type des.
     *
     * @param idTypeDes the id type des
     */
    public void setIdTypeDes(String idTypeDes) {
        this.idTypeDes = idTypeDes;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets sex.
     *
     * @param sex the sex
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Sets start time.
     *
     * @param startTime the start time
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Sets unit.
     *
     * @param unit the unit
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }
}
