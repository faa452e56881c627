/*
 * Shows and hides the centered page loading view, inflated from its ViewStub on first show and
 * cached.
 */
package com.renvitec.frame.lce.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.renvitec.frame.R
import com.renvitec.frame.utils.setVisible

/**
 * description : 页面中间加载中
 */
class NormalLoadingView(private val rootView: ViewGroup) {
    private var loadingView: View? = null

    private fun getLoadingView(): View {
        if (loadingView == null) {
            // The cast fails if the id is missing or is not a ViewStub; caching avoids inflating
            // the stub a second time.
            loadingView = (rootView.findViewById<View>(R.id.lce_loading_view_stub) as ViewStub).inflate()
        }

        return loadingView!!
    }

    fun hide() {
        loadingView?.let {
            it.setVisible(false)
        }
    }

    fun show() {
        getLoadingView().setVisible(true)
    }
}
