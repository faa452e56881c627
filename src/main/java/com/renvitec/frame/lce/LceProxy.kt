/*
 * Extends the LCE state interface with a factory that builds an LceViewImpl from an activity, view
 * model, container, root view, background and optional list adapter, plus a property that exposes
 * the built view.
 */
package com.renvitec.frame.lce

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.renvitec.frame.dialog.DialogController
import com.renvitec.frame.list.LceListAdapter
import com.renvitec.frame.viewmodel.BaseLceViewModel

/**
 * description : 参见 [LceViewImpl] 所有方法
 */
interface LceProxy : LceView {

    /**
     * listAdapter defaults to null, so pages without a list can leave it out.
     */
    fun createLceView(
        activity: Activity?,
        parent: BaseLceViewModel?,
        container: ViewGroup,
        rootView: View,
        background: Drawable?,
        containerId: Int?,
        listAdapter: LceListAdapter? = null,
        dialogFactory: () -> DialogController,
    ): LceViewImpl

    /**
     * Returns the LCE view built by createLceView.
     */
    val lceView: LceViewImpl
}
