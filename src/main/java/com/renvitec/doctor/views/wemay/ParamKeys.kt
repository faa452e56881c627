package com.renvitec.doctor.views.wemay

/**
 * param type key
 */
private const val PARAMS_TYPE_KEY: String = "params_type"
