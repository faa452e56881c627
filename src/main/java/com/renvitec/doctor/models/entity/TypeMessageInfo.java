package com.renvitec.doctor.models.entity;

/**
 * TODO
 */
public class TypeMessageInfo {
}
