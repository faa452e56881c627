/*
 * Shows the no-network placeholder and wires its retry target to the caller's callback. Its
 * ViewStub is inflated once and the view is cached.
 */
package com.renvitec.frame.lce.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.renvitec.frame.R
import com.renvitec.frame.utils.setVisible

/**
 * description : 无网络占位
 */
class NoNetworkView(private val rootView: ViewGroup) {
    private var errorViewStub: ViewStub? = null
    private var networkErrorView: View? = null


    private fun getNetworkErrorView(): View {
        if (networkErrorView == null) {
            errorViewStub =
                rootView.findViewById(R.id.lce_no_netwrok_view_stub)
            networkErrorView = errorViewStub!!.inflate()
        }

        return networkErrorView!!
    }

    /**
     * Each call replaces the click listener, so only the latest callback fires; the !! throws if
     * no_net_work is absent from the inflated view.
     */
    fun show(errorCallBack: () -> Unit) {
        getNetworkErrorView().findViewById<View>(R.id.no_net_work)!!
            .setOnClickListener {
                errorCallBack()
            }
        getNetworkErrorView().setVisible(true)
    }

    /**
     * Before the first show nothing is inflated, so hiding is a no-op.
     */
    fun hide() {
        networkErrorView?.let {
            it.setVisible(false)
        }
    }
}
