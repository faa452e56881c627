/*
 * Shows and hides the empty-data placeholder. Its ViewStub is looked up in the root view and
 * inflated on first use, and the inflated view is cached so later calls reuse it.
 */
package com.renvitec.frame.lce.view

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.renvitec.frame.R
import com.renvitec.frame.lce.LceEmpty

/**
 * description : 无数据占位
 */
class EmptyView2(private val rootView: ViewGroup) {
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null

    /**
     * A ViewStub can be inflated only once, so the cached view must be reused; the !! throws if
     * the stub id is absent from rootView.
     */
    fun getEmptyView(): View {
        if (emptyView == null) {
            emptyViewStub =
                rootView.findViewById(R.id.lce_empty_view_stub)
            emptyView = emptyViewStub!!.inflate()
        }
        return emptyView!!
    }

    /**
     * Before the first show nothing is inflated, so this does nothing.
     */
    fun hide() {
        emptyView?.visibility = View.GONE
    }

    fun show(lceEmpty: LceEmpty) {
        getEmptyView().visibility = View.VISIBLE
        // A null or empty warn leaves the previous description text unchanged.
        lceEmpty.warn?.takeIf { !TextUtils.isEmpty(it) }?.let {
            getEmptyView().findViewById<TextView?>(R.id.no_data_txt_des)?.text = it
        }
    }
}
