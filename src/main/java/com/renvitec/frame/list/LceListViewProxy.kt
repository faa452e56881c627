/*
 * Turns list load states into views on a RecyclerView whose adapter is a BaseQuickAdapter. bind
 * stores the list, an inflater from its context, three callbacks and optional view factories, and
 * must come before the state methods. Loading hides the empty layout, and error, no-network and
 * empty states show it again. With no rows, error and no-network install a retry view as the empty
 * view; with rows, load-more is marked failed and a toast appears.
 */
package com.renvitec.frame.list

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.frame.R
import com.renvitec.frame.lce.LceError
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.utils.onClick
import com.renvitec.net.base.LceListLoading

class LceListViewProxy : LceListAdapter {

    /**
     * Both stay null until bind; with a null RecyclerView the view lookups below return nothing.
     */
    private var recyclerView: RecyclerView? = null
    private var layoutInflater: LayoutInflater? = null

    /**
     * Set by bind: retry runs on clicks of the default error or no-network view, and complete runs
     * at the end of finishLoading.
     */
    private var retryAction: (() -> Unit)? = null
    private var pullLoadingAction: (() -> Unit)? = null
    private var completeLoadingAction: (() -> Unit)? = null

    /**
     * A factory's view replaces the default layout but gets no click handler or message; a factory
     * returning null falls back to the default.
     */
    private var errorViewFactory: (() -> View?)? = null
    private var emptyViewFactory: (() -> View?)? = null

    override fun self(): LceListViewProxy {
        return this
    }

    /**
     * Only toggles an empty layout already installed on the adapter; it never creates one.
     */
    private fun setEmptyViewVisible(visible: Boolean) {
        val adapter = recyclerView?.adapter as? BaseQuickAdapter<out Any, out BaseViewHolder> ?: return
        if (adapter.hasEmptyView()) {
            adapter.emptyLayout?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }


    /**
     * Installs the factory or default empty view only while the adapter holds zero items.
     */
    private fun ensureEmptyView() {
        val adapter = recyclerView?.adapter as? BaseQuickAdapter<out Any, out BaseViewHolder> ?: return
        if (adapter.data.size == 0) {
            createDefaultEmptyView()?.let {
                adapter.setEmptyView(it)
            }
        }
    }


    private fun createDefaultEmptyView(): View? {
        return emptyViewFactory?.invoke() ?: layoutInflater?.inflate(
            R.layout.frame_default_empty_view,
            recyclerView,
            false
        )?.apply {
            setOnClickListener { onEmptyViewClick(it) }
        }
    }

    /**
     * message goes into tv_error_show only when non-empty, so null or empty keeps the layout's own
     * text.
     */
    private fun createErrorView(message: String?): View? {
        return errorViewFactory?.invoke()
            ?: layoutInflater?.inflate(R.layout.frame_default_error_view, recyclerView, false)?.apply {
                if (!TextUtils.isEmpty(message)) {
                    findViewById<TextView>(R.id.tv_error_show)?.let { it.text = message }
                }
                onClick {
                    retryAction?.invoke()
                }
            }

    }

    private fun createNoNetworkView(): View? {
        return layoutInflater?.inflate(R.layout.frame_default_no_network_view, recyclerView, false)?.apply {
            onClick {
                retryAction?.invoke()
            }
        }
    }

    /**
     * Returns this, so calls can chain, e.g. bind(list, ...).showLoading(...).
     */
    fun bind(
        recyclerView: RecyclerView?,
        actionRetryByErrorViewClick: () -> Unit,
        actionShowPullLoading: () -> Unit,
        actionCompleteListLoading: () -> Unit,
        errorViewFactory: (() -> View?)? = null,
        emptyViewFactory: (() -> View?)? = null
    ): LceListAdapter {
        this.recyclerView = recyclerView
        this.layoutInflater =
            recyclerView?.context?.let { it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater }
        this.retryAction = actionRetryByErrorViewClick
        this.pullLoadingAction = actionShowPullLoading
        this.completeLoadingAction = actionCompleteListLoading
        this.emptyViewFactory = emptyViewFactory
        this.errorViewFactory = errorViewFactory
        return this
    }


    // Clicks on the default empty view are consumed without any action.
    private fun onEmptyViewClick(view: View) {
    }

    /**
     * Ends a running load-more, then invokes completeLoadingAction even when the adapter is
     * missing.
     */
    override fun finishLoading() {
        val adapter = recyclerView?.adapter as? BaseQuickAdapter<out Any, out BaseViewHolder>
        if (adapter != null) {
            // Any exception from the load-more module is swallowed, so completeLoadingAction still
            // runs.
            try {
                if (adapter.loadMoreModule.isLoading) {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            } catch (e: Exception) {
            }
        }
        completeLoadingAction?.invoke()
    }

    /**
     * Calls finishLoading first, so the completion callback fires before the error view or toast.
     */
    override fun showError(lceError: LceError) {
        setEmptyViewVisible(true)
        finishLoading()
        val adapter = recyclerView?.adapter as? BaseQuickAdapter<out Any, out BaseViewHolder> ?: return
        // With no items the error replaces the empty view; with items the rows stay, load-more
        // shows failure and the message shows as a toast (as showNoNetwork does).
        if (adapter.data.size == 0) {
            createErrorView(lceError.errorMsg)?.let {
                adapter.setEmptyView(it)
            }
        } else {
            adapter.loadMoreModule.loadMoreFail()
            ToastHelper.showError(lceError.errorMsg)
        }
    }

    /**
     * Every kind of loading hides the empty layout; only PULL_LOADING, compared by identity, fires
     * pullLoadingAction.
     */
    override fun showLoading(lceListLoading: LceListLoading) {
        setEmptyViewVisible(false)
        if (lceListLoading === LceListLoading.PULL_LOADING) {
            pullLoadingAction?.invoke()
        }
    }

    override fun showEmptyDelayed() {
        setEmptyViewVisible(true)
        // Posting defers the zero-items check to a later message on the view's queue instead of
        // checking now.
        recyclerView?.postDelayed({ ensureEmptyView() }, 1)
    }

    /**
     * Same flow as showError, but the empty-list view is the no-network layout and the toast text
     * is fixed.
     */
    override fun showNoNetwork() {
        setEmptyViewVisible(true)
        finishLoading()
        val adapter = recyclerView?.adapter as? BaseQuickAdapter<out Any, out BaseViewHolder> ?: return
        if (adapter.data.size == 0) {
            createNoNetworkView()?.let {
                adapter.setEmptyView(it)
            }
        } else {
            adapter.loadMoreModule.loadMoreFail()
            ToastHelper.showError("网络不可用，请检查网络设置")
        }
    }


}
