/*
 * Declares the five screen states: loading, content, empty, inline error and full error.
 */
package com.renvitec.frame.lce

/**
 * description : LCE 视图状态
 */
interface LceView {
    fun showLoading(lceLoading: LceLoading)

    fun showContent()

    fun showEmpty(lceEmpty: LceEmpty)

    fun showInlineError(lceError: LceError)

    fun showError(lceError: LceError)
}
