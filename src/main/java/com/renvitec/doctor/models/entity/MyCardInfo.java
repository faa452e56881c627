package com.renvitec.doctor.models.entity;

/**
 * One of the doctor's e-hospital cards (/dprs/api/check_in/ehospital/mycard).
 */
public class MyCardInfo {
}
