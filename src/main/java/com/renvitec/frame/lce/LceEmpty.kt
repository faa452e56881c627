/*
 * Holds the optional warning text shown by the empty-data placeholder.
 */
package com.renvitec.frame.lce

class LceEmpty @JvmOverloads constructor(val warn: String? = null)
