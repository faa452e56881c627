/*
 * Holds the numeric code that marks a consultation as a remote consultation.
 */
package com.renvitec.base.entity

object ConsultingConstants{
    const val CONSULTING_CONSULT = 1 //远程会诊
}
