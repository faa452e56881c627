/*
 * Function-object adapter that hands each ShareContent directly to the wrapped success lambda and
 * adds no checks or side effects of its own.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.doctor.models.entity.ShareContent

internal class VmWebViewModelRecipeShareInfoClosure2(
    private val success: (ShareContent) -> Unit
) : ((ShareContent) -> Unit) {
    override fun invoke(it: ShareContent) = dispatchSuccess(it)

    private fun dispatchSuccess(it: ShareContent) =
        success.invoke(it)
}
