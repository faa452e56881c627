package com.renvitec.doctor.utils.dialog

/**
 * A dialog a provider hands out: shown, dismissed, or shown on its own terms (isAutoShow).
 */
interface DialogView {
    fun setCancelable(isAutoShow: Boolean)

    fun dismiss()

    fun show()
}
