/*
 * File-private constants for choosing patients: requestCode, a page size of 10 and three parameter
 * key strings.
 */
package com.renvitec.doctor.views.social.choice

// 患者选择列表

private const val requestCode = 111
private const val pageSize= 10

private const val bizIdKey = "params_biz_id"
private const val bizTypeKey = "params_biz_type"
private const val modelKey = "params_model"
