/*
 * Room details plus doctor and patient profile data, matched to JSON keys by field name; absent
 * patientAge or patientSex read as 0.
 */
package com.renvitec.doctor.models.entity;

import java.io.Serializable;

public class RoomVO implements Serializable {

    public String roomInfo;
    public int patientSex;
    public String doctorName;
    public String doctorJobTitleName;
    public String privateMapKey;
    public int patientAge;
    public String userID;
    public String patientName;
    public String roomID;
    public String doctorSectionName;
    public String doctorAvatar;
    public String patientAvatar;

}
