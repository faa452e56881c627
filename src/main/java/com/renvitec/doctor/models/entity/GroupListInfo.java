package com.renvitec.doctor.models.entity;

/**
 * A page of the doctor's group services.
 */
public class GroupListInfo {
}
