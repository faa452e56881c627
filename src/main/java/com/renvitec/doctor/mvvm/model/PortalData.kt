/*
 * Pairs a portal code and optional name with a mutable checked flag.
 */
package com.renvitec.doctor.mvvm.model

data class PortalData(val code: String, val name: String?, var checked: Boolean)
