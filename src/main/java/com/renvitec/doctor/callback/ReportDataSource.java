/*
 * Callback delivering a weekly notice as a text and an int value.
 */
package com.renvitec.doctor.callback;

public interface ReportDataSource {
    void onWeekNotify(String text, int value);
}
