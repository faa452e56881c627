package com.renvitec.doctor.models.account;

/**
 * TODO
 */
public class SelectCityModel {
}
