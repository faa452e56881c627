package com.renvitec.doctor.models.entity;

import android.text.TextUtils;

/**
 * The patient side of a team chat: who (name or remark, sex, age), the team, the consultation's
 * state and tip, the patient's H5 page, and what the doctor may do (open the page, close the chat).
 */
public class PatientDetail {
    public String patientName;
    public String remark;
    public String gender;
    public String age;
    public String teamName;
    /** "1" while the consultation is open */
    public String status;
    public String information;
    /** "1" when the header opens the patient's page */
    public String canClick;
    public String url;
    /**
     * Ids of the patient's registration and of the practice institution.
     */
    public String patientRegId;
    public String practiceInstitutionId;
    /**
     * A boolean, so a missing field reads as false: the chat cannot be closed.
     */
    public boolean canOprClose;

    /** The remark when the doctor gave one, else the name. */
    public String showName() {
        // An empty remark falls back to the name. A null name gives "", never "null".
        return TextUtils.isEmpty(remark) ? (patientName == null ? "" : patientName) : remark;
    }

    /** "男  32岁" style; the parts that are missing are left out. */
    public String getSexAndAge() {
        // A null gender starts the line empty.
        StringBuilder out = new StringBuilder(gender == null ? "" : gender);
        if (!TextUtils.isEmpty(age)) {
            // The two-space gap appears only between sex and age. Gender null and age "32" gives
            // "32岁", and age empty gives the gender alone.
            if (out.length() > 0) {
                out.append("  ");
            }
            out.append(age).append("岁");
        }
        return out.toString();
    }

    /** A label the chat shows beside a sender (its name and colour, "#RRGGBB"). */
    public static class PatientTag {
        public String tagName;
        public String tagColor;
    }
}
