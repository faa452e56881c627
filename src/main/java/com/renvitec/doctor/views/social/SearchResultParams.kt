/*
 * Declares the public extra key that start sets to signal whether a result is expected.
 */
package com.renvitec.doctor.views.social

const val PARAM_NEED_RESULT = "params_need_result"
