package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.doctor.models.entity.SharePrescriptionInfoResult

/**
 * Wraps the success lambda as a concrete function class and forwards each result to it unchanged.
 */
internal class VmWebViewModelRecipeDetailClosure2(
    private val success: (SharePrescriptionInfoResult) -> Unit
) : ((SharePrescriptionInfoResult) -> Unit) {
    override fun invoke(it: SharePrescriptionInfoResult) = dispatchSuccess(it)

    private fun dispatchSuccess(it: SharePrescriptionInfoResult) =
        success.invoke(it)
}
