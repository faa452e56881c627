/*
 * Holds one remark string for a row, stored as given.
 */
package com.renvitec.doctor.g.home;

public class RemarkItem {
    public String remark;

    public RemarkItem(String remark) {
        this.remark = remark;
    }
}
