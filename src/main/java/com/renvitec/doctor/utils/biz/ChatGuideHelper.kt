/*
 * Shows a two-step chat feature guide in a top-anchored dialog while the "showImFunGuide"
 * preference is true. showFirstGuide inflates the first guide page and tags its next button with
 * 1. Each tap on the container goes to onGuideClick, which uses that tag as the step counter. The
 * first tap swaps in the second image and hides the button; the second tap closes the dialog and
 * stores false so the guide is not shown again.
 */
package com.renvitec.doctor.utils.biz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.utils.preference.PreferenceHelper
import com.renvitec.ui.dialog.ComAlertDialog
import com.renvitec.ui.textview.BorderTextView

object ChatGuideHelper {

    /**
     * Sizes the view to full width and 346 dp high, and sets its top margin so its bottom sits 48
     * dp above the screen height. For example, a 2000 px screen at density 3 gives 2000 - 144 -
     * 1038 = 818 px.
     */
    private fun adjustLayoutMargin(view: View) {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            ViewUtils.dpToPx(346f)
        )
        params.topMargin = (ViewUtils.getScreenHeight()
                - ViewUtils.dpToPx(48f) - ViewUtils.dpToPx(346f)).toInt()
        view.setLayoutParams(params)
    }

    private fun onGuideClick(
        tvNext: BorderTextView, ivGuide: ImageView,
        dialog: ComAlertDialog, mContext: Context,
        v: View?
    ) {
        if (tvNext.getTag() == 1) {
            ivGuide.setImageResource(R.mipmap.guid_chat_second)
            adjustLayoutMargin(ivGuide)
            tvNext.setVisibility(View.GONE)
            tvNext.setTag(2)
        } else {
            dialog.cancel()
            PreferenceHelper.getInstance(mContext).put(
                "showImFunGuide",
                false
            )
        }
    }

    fun showFirstGuide(mContext: Context) {
        val needShowGuide: Boolean =
            PreferenceHelper.getInstance(mContext).get("showImFunGuide", true) as Boolean
        if (!needShowGuide) {
            return
        }
        val contentView: View = LayoutInflater.from(mContext).inflate(
            R.layout.guid_chat_first_layout, null
        )
        val tvNext = contentView.findViewById(R.id.tv_next) as BorderTextView
        val rlContainer = contentView.findViewById(R.id.rl_container) as RelativeLayout
        tvNext.setTag(1)
        val ivGuide = contentView.findViewById(R.id.iv_guid) as ImageView
        val dialog = ComAlertDialog(
            mContext, contentView,
            ComAlertDialog.LocationView.TOP, false, true
        )
        rlContainer.setOnClickListener { v ->
            onGuideClick(
                tvNext,
                ivGuide,
                dialog,
                mContext,
                v
            )
        }
        dialog.show()
    }

}
