/*
 * View contract that shows a start hour, minute and talk duration.
 */
package com.renvitec.doctor.schedule;

import com.renvitec.doctor.framework.BaseView;

public interface ScheduleView extends BaseView {
    void showDate(int startHour, int startMinuter, int openTalkDuration);
}
