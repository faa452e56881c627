/*
 * Shows a dialog pinned to the bottom of the screen, using CustomDialog2's builder, with a
 * delegate that inflates layout_assistant_todo_remark and binds it. onViewCreated is empty, so the
 * dialog only shows the inflated layout.
 */
package com.renvitec.doctor.views.assistant.component

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.AssistantTodoRemarkBinding
import com.renvitec.doctor.widget.dialog.CustomDialog2

class TodoRemarkDialog2 {

    fun showRemarkDialog(context: Context, doctorList:List<String>) {
        val dialog = CustomDialog2.CustomDialogBuilder(context)
            .setDelegate(object : CustomDialog2.DialogDelegate {
                override fun createView(context: Context?, dialog: CustomDialog2?): View {
                    val view = View.inflate(context, R.layout.layout_assistant_todo_remark, null)
                    val binding = AssistantTodoRemarkBinding.bind(view)
                    return view
                }

                override fun onViewCreated(context: Context?, dialog: CustomDialog2?, view: View?) {
                }
            })
        // The dialog spans the full screen width, its height wraps its content, and the
        // CustomDialog2 instance is built and shown right away.
        val builder = dialog.setWidth(ViewUtils.getScreenWidth()).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.BOTTOM).build()
        builder.show()
    }
}
