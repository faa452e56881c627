/*
 * Holds one income text value for a row, stored as given.
 */
package com.renvitec.doctor.g.home;

/**
 * 收入
 */
public class IncomeItem {
    public String income;

    public IncomeItem(String income) {
        this.income = income;
    }
}
