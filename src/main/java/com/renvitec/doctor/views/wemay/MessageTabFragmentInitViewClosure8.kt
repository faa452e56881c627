/*
 * Click handler that ignores the clicked view and re-triggers the IM login through WmImSDK.
 */
package com.renvitec.doctor.views.wemay

import android.view.View
import com.renvitec.doctor.third.wmim.WmImSDK

/**
 * 首页-消息，重新登陆
 */
internal object MessageTabFragmentInitViewClosure8 : (View) -> Unit {

    override fun invoke(view: View) {
        WmImSDK.loginIm()
    }
}
