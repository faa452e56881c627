/*
 * Extends the TIM message with the patient card's name, sex, age, description and image list. The
 * fields are private with getters only, so each getter returns null until something else fills the
 * field.
 */
package com.renvitec.doctor.models.tim;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/**
 * The patient-info card sent in an IM chat (custom message type 1).
 */
public class PatientInfoTimData extends MessageInfo {
    private String patientName;
    private String sex;
    private String age;
    private String desc;
    private List<String> images;

    public String getPatientName() {
        return patientName;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the stored list itself, so changing it changes this card.
     */
    public List<String> getImages() {
        return images;
    }
}
