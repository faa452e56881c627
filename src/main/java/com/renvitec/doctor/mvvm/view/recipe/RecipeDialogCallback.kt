/*
 * Two-answer callback that dialog handlers call after a yes or no choice.
 */
package com.renvitec.doctor.mvvm.view.recipe

/**
 * 弹框确认/取消的回调接口。
 */
interface RecipeDialogCallback {
    fun onYes()
    fun onNo()
}
