/*
 * Holds one score text value for a "my score" row.
 */
package com.renvitec.doctor.g.home;

/**
 * 我的积分行
 */
public class IntegralItem {
    public String integral;

    public IntegralItem(String integral) {
        this.integral = integral;
    }
}
