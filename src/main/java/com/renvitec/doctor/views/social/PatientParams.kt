/*
 * Holds three file-private string keys named for id, name and count.
 */
package com.renvitec.doctor.views.social

private const val PARAM_ID = "params_id"
private const val PARAM_NAME = "params_name"
private const val PARAM_COUNT = "params_count"
