/*
 * Wraps a success lambda as a function object; each ShareContent it receives is passed on
 * unchanged, with no filtering or error handling.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.doctor.models.entity.ShareContent

internal class VmWebViewModelRecipeDetailClosure2(
    private val success: (ShareContent) -> Unit
) : ((ShareContent) -> Unit) {
    override fun invoke(it: ShareContent) = dispatchSuccess(it)

    private fun dispatchSuccess(it: ShareContent) =
        success.invoke(it)
}
