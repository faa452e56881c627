/*
 * Holds a flag for showing a progress bar and a hint string for a list row.
 */
package com.renvitec.doctor.g.home;

public class ProgressHintItem {
    public boolean showProgressBar;
    public String showHint;

    public ProgressHintItem(boolean showProgressBar, String showHint) {
        this.showProgressBar = showProgressBar;
        this.showHint = showHint;
    }
}
