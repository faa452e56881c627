/*
 * Bundles the options of one error state passed to showError or showInlineError.
 */
package com.renvitec.frame.lce

import com.renvitec.net.base.LceListLoading

class LceError(
    val isErrorContainerShow: Boolean = false,
    val isInListLoadingState: LceListLoading = LceListLoading.NONE,
    val showToastError: Boolean? = null,
    val errorMsg: String? = null,
)
