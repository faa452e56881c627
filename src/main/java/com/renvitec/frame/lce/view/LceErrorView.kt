package com.renvitec.frame.lce.view

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.renvitec.frame.R
import com.renvitec.frame.lce.LceError
import com.renvitec.frame.utils.setVisible

/**
 * description : 加载失败占位, 点击重试
 */
class LceErrorView(private val rootView: ViewGroup) {
    private var errorView: View? = null

    /**
     * Inflates the stub once; a ViewStub can inflate only one time.
     */
    private fun getErrorView(): View {
        if (errorView == null) {
            // Once inflated, the stub is gone from the hierarchy, hence the cached view. The !!
            // throws if rootView's layout has no such stub.
            errorView = rootView.findViewById<ViewStub>(R.id.lce_error_view_stub)!!.inflate()
        }
        return errorView!!
    }

    /**
     * Shows the error's message (or the layout's own text) and calls errorCallBack on a tap.
     */
    fun show(errorCallBack: () -> Unit, lceError: LceError) {
        val view = getErrorView()
        // A null or empty message leaves the current text, which after an earlier show is that
        // earlier message.
        lceError.errorMsg?.takeIf { !TextUtils.isEmpty(it) }?.let {
            view.findViewById<TextView>(R.id.tv_error_show)?.text = it
        }
        // Each show replaces the listener, so only the latest callback runs.
        view.setOnClickListener { errorCallBack() }
        view.setVisible(true)
    }

    fun hide() {
        errorView?.setVisible(false)
    }
}
