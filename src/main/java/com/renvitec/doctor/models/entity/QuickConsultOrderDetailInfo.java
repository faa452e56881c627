package com.renvitec.doctor.models.entity;

/**
 * A speed-consult order's detail (/speed_consult/order_desc).
 */
public class QuickConsultOrderDetailInfo {
    /** the order's id, sent back to grab it */
    public String scId;
    public String patientName;
    public String sex;
    /**
     * Age as text, not a number.
     */
    public String age;
    /** what the patient asks about */
    public String illnessDesc;
    /**
     * A string as the server sends it; parse it before doing arithmetic.
     */
    public String price;
    /** when the order was listed, the anchor for the next/previous one */
    public String timestamp;
    /** how many orders wait, this one included */
    public int total;
}
