package com.renvitec.doctor.models.entity;

/**
 * A page of messages of one type (/message/list).
 */
public class TypeMessageInfo {
}
