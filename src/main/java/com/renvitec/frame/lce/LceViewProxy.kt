/*
 * Owns a single lazily built LceViewImpl and forwards every show call to it. createLceView records
 * the activity and host, binds the views and returns that same instance, so calling it again
 * rebinds rather than replaces the view. Show calls made before createLceView reach an unbound
 * view and fail on its lateinit root.
 */
package com.renvitec.frame.lce

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.renvitec.frame.dialog.DialogController
import com.renvitec.frame.list.LceListAdapter
import com.renvitec.frame.viewmodel.BaseLceViewModel

class LceViewProxy : LceProxy {
    private var host: BaseLceViewModel? = null
    private var activity: Activity? = null
    private val mLceView by lazy {
        LceViewImpl().apply {
            // The callback reads activity and host when it runs, so it uses the latest
            // createLceView values. The dialog opens only when ActivityUtils reports the activity
            // alive, and its cancel action calls the host's cancelAll.
            setDialogCallback { dialog, lce ->
                if (!ActivityUtils.isActivityAlive(activity)) return@setDialogCallback
                dialog?.show(null, activity!!, lce?.payload, { host?.cancelAll() })
            }
        }
    }

    override fun createLceView(
        activity: Activity?,
        host: BaseLceViewModel?,
        rootView: ViewGroup,
        contentView: View,
        background: Drawable?,
        containerId: Int?,
        listAdapter: LceListAdapter?,
        actionInitLoadingDialog: () -> DialogController
    ): LceViewImpl {
        this.activity = activity
        this.host = host
        return mLceView.apply {
            bind(rootView, contentView, listAdapter, background, containerId, actionInitLoadingDialog)
        }
    }

    override val lceView: LceViewImpl
        get() = mLceView

    override fun showContent() {
        mLceView.showContent()
    }

    override fun showError(lceError: LceError) {
        mLceView.showError(lceError)
    }

    override fun showInlineError(lceError: LceError) {
        mLceView.showInlineError(lceError)
    }

    override fun showLoading(lceLoading: LceLoading) {
        mLceView.showLoading(lceLoading)
    }

    override fun showEmpty(lceEmpty: LceEmpty) {
        mLceView.showEmpty(lceEmpty)
    }

}
