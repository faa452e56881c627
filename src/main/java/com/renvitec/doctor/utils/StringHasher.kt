package com.renvitec.doctor.utils

/**
 * A string's hash for change checks: String.hashCode, 0 for null.
 */
object StringHasher {
    /**
     * Equal hashes don't prove equal strings. A different hash does prove a change.
     */
    @JvmStatic
    fun hash(value: String?): Int = value?.hashCode() ?: 0
}
