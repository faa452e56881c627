/*
 * Closes the custom dialog, then opens the view's tag as a web page through PageInterceptor when
 * that tag is a String; any other tag is ignored.
 */
package com.renvitec.doctor.third.im

import android.app.Activity
import android.view.View
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.ui.listener.OnSingleClickListener

class ToolClickListener(private val activity: Activity?) : OnSingleClickListener() {

    override fun onSingleClick(v: View?) {
        ChatNewToolsManager.getCustomDialog()?.dismiss()
        v?.tag?.let {
            if (it is String){
                PageInterceptor.openWebPageWithLife(activity, "", it,0)
            }
        }
    }
}
