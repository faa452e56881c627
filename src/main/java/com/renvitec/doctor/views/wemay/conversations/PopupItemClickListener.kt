/*
 * On a popup item click, opens the item's URL as a web page from the list's context and then
 * dismisses the activity's patient info popup.
 */
package com.renvitec.doctor.views.wemay.conversations

import androidx.recyclerview.widget.RecyclerView
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.widget.WidgetCallbacks

/**
 * 弹窗条目点击后打开对应网页并关闭弹窗
 */
class PopupItemClickListener internal constructor(
    private val view: RecyclerView,
    private val chatActivity: PrivateChatTXActivity
) : WidgetCallbacks.PositionCallback {

    override fun onPositionChanged(position: Int, itemData: Any?) {
        // The item data must be the URL string, because any other value makes this cast throw.
        val url =
            itemData as String
        PageInterceptor.openWebPage(view.context, "", url, 0)
        chatActivity.patientInfoPopup?.let {
            it.dismiss()
        }
    }
}
