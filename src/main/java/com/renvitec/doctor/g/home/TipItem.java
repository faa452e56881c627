/*
 * Holds the hint text of one tip row, stored unchanged.
 */
package com.renvitec.doctor.g.home;

/**
 * 提示
 */
public class TipItem {
    public String hint;

    public TipItem(String hint) {
        this.hint = hint;
    }
}
