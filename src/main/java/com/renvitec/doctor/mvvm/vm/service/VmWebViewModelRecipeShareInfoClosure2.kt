package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.doctor.models.entity.SharePrescriptionInfoResult

/**
 * Forwards each successful result unchanged to the wrapped lambda.
 */
internal class VmWebViewModelRecipeShareInfoClosure2(
    private val success: (SharePrescriptionInfoResult) -> Unit
) : ((SharePrescriptionInfoResult) -> Unit) {
    override fun invoke(it: SharePrescriptionInfoResult) = dispatchSuccess(it)

    private fun dispatchSuccess(it: SharePrescriptionInfoResult) =
        success.invoke(it)
}
