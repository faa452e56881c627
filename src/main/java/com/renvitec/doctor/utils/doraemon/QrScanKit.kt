/*
 * Adds a DoraemonKit entry in category 1 that starts a scan through
 * CaptureActivity.startWithCallBack. The scan result goes to the nested ResultListener.
 * ResultListener keeps the click context and opens an http or https result in WMWebActivity. It
 * shows a toast for empty, non-URL or failed scans.
 */
package com.renvitec.doctor.utils.doraemon

import android.content.Context
import android.util.Log
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.renvitec.base.view.CaptureActivity
import com.renvitec.base.view.callback.ScanCallBack
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.frame.toast.ToastHelper

/**
 * @description: QR扫描
 *
 */

class QrScanKit : AbstractKit() {


    override fun onAppInit(context: Context?) {
        Log.d("QrScanKit", "EnvSwitchKit has added succ")
    }

    override fun onClick(context: Context?) {
        // The possibly null context is passed both to the scanner and to the listener.
        CaptureActivity.startWithCallBack(context, ResultListener(context))
    }

    override val icon: Int
        get() = R.mipmap.ic_qrcode

    override val name: Int
        get() = R.string.didi_kit_qr

    override val category: Int
        get() = 1

    class ResultListener(context: Context?) : ScanCallBack {
        private val context: Context?

        init {
            this.context = context
        }

        override fun onResult(result: String?) {
            // Null and empty results get the same empty-result toast.
            if (result == null || result.isEmpty()) {
                ToastHelper.showDefault(context?.getString(R.string.qrRetEmpty))
                return
            }
            if (result.startsWith("http:") || result.startsWith("https:")) {
                // Launches with an empty string as the second argument and 0 and true as the last
                // two.
                WMWebActivity.launch(context, "", result, 0, true)
            } else {
                var msg = context?.resources?.getString(R.string.qrRetNotUrl)
                ToastHelper.showDefault(msg)
            }
        }

        override fun onError(msg: String?) = ToastHelper.showError(msg)
    }
}
