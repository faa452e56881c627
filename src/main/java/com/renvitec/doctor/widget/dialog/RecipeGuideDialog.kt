/*
 * Shows a one-time guide dialog for the recipe screen and records in SpHelper that it has been
 * seen. Callers check shouldShowGuide before showing it. The init block builds the dialog with a
 * transparent background and a width close to the full screen. The flag is set both when tvYes is
 * tapped and on any dismissal, so once the dialog is closed it is not offered again.
 */
package com.renvitec.doctor.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.renvitec.base.util.SpHelper
import com.renvitec.doctor.R
import com.renvitec.ui.utils.Dp2pxUtils

class RecipeGuideDialog(context: Context) :
    Dialog(context, R.style.userGuideDialog), View.OnClickListener {
    var yesView: TextView? = null
    var guideContext: Context? = null

    companion object {
        /**
         * Returns true until "isShowRecipeGuide" has been stored as true; a missing key defaults
         * to false, so the guide is shown.
         */
        fun shouldShowGuide(): Boolean = !SpHelper.getInstance().getBoolean("isShowRecipeGuide", false)
    }

    init {
        guideContext = context
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(0))

        val inflater = LayoutInflater.from(context)
        var layoutParams: WindowManager.LayoutParams? = null
        val view = inflater.inflate(R.layout.dialog_cn_recipe_guide, null)
        setContentView(view)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        layoutParams = window?.attributes
        val dm: DisplayMetrics = context.resources.displayMetrics
        // The width is the screen width minus 50 dp converted by Dp2pxUtils; for example, if the
        // conversion gives 150 px on a 1080 px screen, the width is 930 px.
        layoutParams?.width = dm.widthPixels - Dp2pxUtils.toPx(guideContext, 50f)
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        yesView = view.findViewById(R.id.tvYes)
        if (yesView != null) {
            yesView!!.setOnClickListener(this)
        }
        // Also covers back presses and outside taps, which dismiss without going through onClick.
        setOnDismissListener { SpHelper.getInstance().put("isShowRecipeGuide", true) }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tvYes) {
            SpHelper.getInstance().put("isShowRecipeGuide", true)
            dismiss()
        }
    }
}
