/*
 * Relative request paths under the imcenter and doctor prefixes, declared private at file level so
 * only code in this same file can use them.
 */
package com.renvitec.doctor.third.wmim

private const val RECALL_PATH = "/imcenter/msg/operate/recall"
private const val COMMON_CONFIG_PATH = "/imcenter/config/common"
private const val IM_TOKEN_PATH = "/imcenter/user/getrongcloudtoken"
private const val DOCTOR_TOKEN_PATH = "/doctor/getrongcloudtoken"
private const val GROUP_ID_CONVERT_PATH = "/imcenter/convert/groupId"
private const val ACCOUNT_ID_CONVERT_PATH = "/imcenter/convert/accountId"
