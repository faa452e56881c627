/*
 * Holds the text of one hint row, stored exactly as given.
 */
package com.renvitec.doctor.g.home;

/**
 * 提示行
 */
public class HintItem {
    public String hint;

    public HintItem(String hint) {
        this.hint = hint;
    }
}
