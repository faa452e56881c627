/*
 * Shows a full-screen guide dialog that can't be closed by back or an outside tap, only by its
 * confirm button. Tapping that button stores "isShowRegGuide" as true, after which
 * shouldShowRegGuide returns false.
 */
package com.renvitec.doctor.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.renvitec.base.util.SpHelper
import com.renvitec.doctor.R

/**
 * 分组指引弹窗
 */
class RegGuideDialog(context: Context) : Dialog(context, R.style.userGuideDialog),
    View.OnClickListener {

    companion object {
        /**
         * Returns true while the preference key is missing, because the default is false.
         */
        fun shouldShowRegGuide() = !SpHelper.getInstance().getBoolean("isShowRegGuide", false)
    }

    var mContext: Context? = context
    var yesButton: TextView?

    init {
        window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(0))
        }
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.dialog_sort_guide,
            null
        )
        setContentView(rootView)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val window = window
        val lp = window?.attributes
        val dm = context.resources.displayMetrics
        lp?.apply {
            width = dm.widthPixels
            height = dm.heightPixels
        }
        window?.attributes = lp
        yesButton = rootView.findViewById<TextView?>(R.id.tvYes).apply {
            this?.setOnClickListener(this@RegGuideDialog)
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvYes -> {
                // The flag is saved before dismiss(), so later checks skip the guide.
                SpHelper.getInstance().put("isShowRegGuide", true)
                dismiss()
            }
        }
    }
}
