/*
 * Bundles a commodity ID and a doctor ID, fixed at construction in package-private fields.
 */
package com.renvitec.doctor.models.entity;

import java.io.Serializable;

public class NurseHomeServiceRongData implements Serializable {
    String commodityId;
    String doctorId;
    public NurseHomeServiceRongData(String commodityId,String doctorId){
        this.commodityId=commodityId;
        this.doctorId=doctorId;
    }
}
