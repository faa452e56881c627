/*
 * Builds a patient row: url as the head, xingming as the name, and a description joining sex and
 * age with two spaces, for example "男" and "30" giving "男  30岁".
 */
package com.renvitec.doctor.g.home;

import com.renvitec.doctor.models.entity.PatientInfo;

/**
 * 患者
 */
public class PatientItem {
    public String head;
    public String name;
    public String desc;

    public PatientItem(PatientInfo data) {
        head = data.url;
        name = data.xingming;
        desc = String.format("%s  %s岁", data.sex, data.age);
    }
}
