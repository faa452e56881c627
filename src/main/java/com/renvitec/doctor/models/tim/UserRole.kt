package com.renvitec.doctor.models.tim

/**
 * IM 角色常量
 */
object UserRole {
    /**
     * 默认角色 0
     */
    const val DEFAULT = 0

    /**
     * 病人角色 1
     */
    const val PATITENT = 1

    /**
     * 医生角色 2
     */
    const val DOCTOR = 2

    /**
     * 全部角色 3
     */
    const val ALL = 3
}
