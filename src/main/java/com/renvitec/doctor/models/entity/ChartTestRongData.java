/*
 * Bundles a chart ID and a doctor ID, fixed at construction in package-private fields.
 */
package com.renvitec.doctor.models.entity;

import java.io.Serializable;

public class ChartTestRongData implements Serializable {
    String chartId;
    String doctorId;
    public ChartTestRongData(String chartId,String doctorId){
        this.chartId=chartId;
        this.doctorId=doctorId;
    }
}
