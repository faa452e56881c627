/*
 * Bundles the loading flags and optional dialog options passed to showLoading; every field
 * defaults to null or NONE.
 */
package com.renvitec.frame.lce

import com.renvitec.net.base.DialogOptions
import com.renvitec.net.base.LceListLoading

class LceLoading(
    val showLoading: Boolean? = null,
    val showPullLoading: Boolean? = null,
    val showListPullLoading: LceListLoading = LceListLoading.NONE,
    val payload: DialogOptions? = null,
) {
}
