/*
 * Holds one score history row: the name as the title, the date, and the signed score text.
 */
package com.renvitec.doctor.g.home;

import com.renvitec.doctor.models.entity.ScoreHistoryPage;

/**
 * 积分记录
 */
public class ScoreRecord {
    public String title;
    public String time;
    public String integral;

    public ScoreRecord(ScoreHistoryPage.ScoreHistory bean) {
        title = bean.scoreName;
        time = bean.scoreDate;
        // Joins scoreType and score with no separator, so "+" and "10" give "+10".
        integral = String.format("%s%s", bean.scoreType, bean.score);
    }
}
