package com.renvitec.doctor.models.entity;

/**
 * The tip bar of the workbench (/workbench/tip).
 */
public class WorkbenchTipInfo {
}
