/*
 * Holds a score page's doctorScore turned into display text with String.valueOf.
 */
package com.renvitec.doctor.g.home;

import com.renvitec.doctor.models.entity.ScoreHistoryPage;

public class DoctorScoreModel {
    public String integral;

    public DoctorScoreModel(ScoreHistoryPage bean) {
        integral = String.valueOf(bean.doctorScore);
    }
}
