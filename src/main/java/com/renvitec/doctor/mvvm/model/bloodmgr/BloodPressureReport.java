/*
 * Holds one report record: id, order number, weimaihao, interpretation text, two int flags for
 * read and interpreted states, a modification time and a doctor code. Every field except
 * doctorUserCode is reached through its own getter and setter with no checks or conversion, so any
 * value, null included, is stored as given.
 */
package com.renvitec.doctor.mvvm.model.bloodmgr;

public class BloodPressureReport {

    /**
     * 主键id
     */
    private String id;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 微脉号
     */
    private String weimaihao;

    /**
     * 解读数据
     */
    private String interpreteData;

    /**
     * 是否阅读
     */
    private int isRead;

    /**
     * 是否解读
     */
    private int isInterprete;

    /**
     * Stored as a raw long with no Javadoc; nothing here formats or validates it.
     */
    private long modifyTime;

    /**
     * Public with no accessors, so it is read and written directly.
     */
    public String doctorUserCode;

    public String getId() {
        return id;
    }

    public String getInterpreteData() {
        return interpreteData;
    }

    public int getIsInterprete() {
        return isInterprete;
    }

    public int getIsRead() {
        return isRead;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getWeimaihao() {
        return weimaihao;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterpreteData(String interpreteData) {
        this.interpreteData = interpreteData;
    }

    public void setIsInterprete(int isInterprete) {
        this.isInterprete = isInterprete;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setWeimaihao(String weimaihao) {
        this.weimaihao = weimaihao;
    }
}
