/*
 * Request body that wraps only the selected patients list, under the key selectSOS.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SelectedPatientsRequest {
    @SerializedName("selectSOS")
    public ArrayList<PatientSelection> selectSOS;
}
