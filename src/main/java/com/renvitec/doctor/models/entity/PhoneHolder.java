/*
 * Wraps a single phone number string, set once through the constructor.
 */
package com.renvitec.doctor.models.entity;

public class PhoneHolder {
    String phone;

    public PhoneHolder(String phone) {
        this.phone = phone;
    }
}
