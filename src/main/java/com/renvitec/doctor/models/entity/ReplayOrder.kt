/*
 * Wraps a list of string ids as one immutable value object.
 */
package com.renvitec.doctor.models.entity

data class ReplayOrder(
    val ids: List<String>
)
