/*
 * Popup that dims the screen behind it to 0.4 alpha while it is showing, and that dismisses itself
 * when its image is tapped through onAvoidFastClick.
 */
package com.renvitec.doctor.widget

import android.content.Context
import com.renvitec.doctor.binding.PopQuickPrescriptionBinding
import com.renvitec.ui.popupwindow.BasePopupWindow
import com.renvitec.ui.utils.onAvoidFastClick

class QuickPrescriptionPop(context: Context) : BasePopupWindow<PopQuickPrescriptionBinding>(context) {
    override fun initViews() {
        setShowingBackgroundAlpha(0.4f)
    }

    override fun initData() {
        mB.image.onAvoidFastClick {
            dismiss()
        }
    }
}
