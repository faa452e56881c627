/*
 * Defines string codes for institution authentication status and integer codes for practice
 * certification and for having no institution.
 */
package com.renvitec.base.entity

//1:审核中，2：审核通过，3：审核拒绝，0：待创建
const val AUTH_STATUS_NEED = "0"
const val AUTH_STATUS_WAITING = "1"
const val AUTH_STATUS_OK = "2"
const val AUTH_STATUS_NEGATIVE = "3"

//执业认证
const val PRACTICE_STATUS_OK = 1
const val NO_INSTITUTION = -1
