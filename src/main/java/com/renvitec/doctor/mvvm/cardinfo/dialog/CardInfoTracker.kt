/*
 * Shows a business-card dialog at most once, as long as the stored flag holds. showCardDialog
 * checks that the activity is alive and then reads isAgain, which passes only on its first read.
 * It then inflates the card layout and fills in the title text. It builds a fixed-size dialog that
 * taps outside cannot cancel, and both buttons dismiss it.
 */
package com.renvitec.doctor.mvvm.cardinfo.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.renvitec.base.net.AppScope
import com.renvitec.doctor.R
import com.renvitec.ui.dialogs.WMDialog
import com.renvitec.ui.utils.getString

object CardInfoTracker {
	// True only the first time it is read; the flag is stored so later reads return false.
	private val isAgain: Boolean
		get() {
			val exposure: Boolean = AppScope.getBoolean2("_my_card_again_")
			if (!exposure) AppScope.putValue("_my_card_again_", true)
			return !exposure
		}


	fun showCardDialog(activity: Activity) {
		// This liveness check runs before isAgain, so a dead activity does not use up the one-time
		// flag.
		if (!ActivityUtils.isActivityAlive(activity)) return
		if (!isAgain) return
		val builder: WMDialog.Builder = WMDialog.Builder(activity)
		val rootView: View = LayoutInflater.from(activity).inflate(R.layout.dialog_my_business_card, null)
		val titleView = rootView.findViewById<View>(R.id.bg_3) as TextView
		titleView.text = String.format("%s大数据显示", getString(R.string.string_telnerex))
		val dialog: WMDialog = builder.rootView(rootView)
				.style(R.style.dialog)
				.touchCancel(false)
				.widthdp(280)
				.heightdp(408)
				.build()
		// The click lambdas capture dialog, so they are registered after build().
		builder.addViewOnclick(R.id.commit) { v: View? -> dialog.dismiss() }
				.addViewOnclick(R.id.close) { v: View? -> dialog.dismiss() }
		dialog.show()
	}
}
