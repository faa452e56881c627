/*
 * Holds one file-private key string and one count limit, visible only here.
 */
package com.renvitec.doctor.views.social

private const val PARAM_IS_GROUP = "isGroup"

private const val MAX_COUNT = 10
