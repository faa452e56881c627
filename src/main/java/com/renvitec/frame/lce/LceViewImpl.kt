/*
 * Drives one screen's loading, content, empty, error and no-network states. The inline views live
 * in a container that is inflated on first need, list loading goes to ListLceView, and blocking
 * loading goes through LceDialogView. bind must run before any show method, because the lazy views
 * read mRootView. setErrorCallback must run before an error container is shown. Most show methods
 * hide the sibling views they do not use; the dialog and list paths return early and leave the
 * container as it was.
 */
package com.renvitec.frame.lce

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.renvitec.frame.R
import com.renvitec.frame.dialog.DialogController
import com.renvitec.frame.list.LceListAdapter
import com.renvitec.frame.lce.view.EmptyView2
import com.renvitec.frame.lce.view.LceDialogView
import com.renvitec.frame.lce.view.LceErrorView
import com.renvitec.frame.lce.view.ListLceView
import com.renvitec.frame.lce.view.NoNetworkView
import com.renvitec.frame.lce.view.NormalLoadingView
import com.renvitec.frame.utils.setVisible
import com.renvitec.net.base.LceListLoading

class LceViewImpl : LceView {
    private lateinit var mRootView: ViewGroup
    private lateinit var mContentView: View
    private var listAdapter: LceListAdapter? = null
    private var containerId: Int? = null
    private var lceView: View? = null
    private var loadingDialogAction: (() -> DialogController)? = null
    private lateinit var mErrorCallBack: () -> Unit
    private var marginsProvider: (() -> IntArray?)? = null
    private var background: Drawable? = null
    private var dialogCallback: ((DialogController?, LceLoading?) -> Unit)? = null

    private val mLceNormalLoadingView: NormalLoadingView by lazy { NormalLoadingView(mRootView) }
    private val mLceErrorView by lazy { LceErrorView(mRootView) }
    private val mLceNoNetworkView by lazy { NoNetworkView(mRootView) }
    /**
     * Captures listAdapter at first access, so a later bind with another adapter does not reach
     * this view.
     */
    private val mLceListView by lazy { ListLceView(listAdapter) }
    private val mEmptyView by lazy { EmptyView2(mRootView) }
    private val mLceLoadingDialogManager by lazy { LceDialogView() }

    override fun showContent() {
        // While the blocking dialog is up, it gets the content signal instead and the list and
        // normal loading views are left alone; the container is hidden in both cases.
        if (mLceLoadingDialogManager.isShowing()) {
            mLceLoadingDialogManager.showContent()
        } else {
            mLceListView.hideLoading()
            mLceNormalLoadingView.hide()
        }
        setContainerVisible(false)
        mLceErrorView.hide()
        mLceNoNetworkView.hide()
        mEmptyView.hide()
    }

    override fun showEmpty(lceEmpty: LceEmpty) {
        mLceLoadingDialogManager.dismiss()
        setContainerVisible(true)
        applyBackground()
        mLceErrorView.hide()
        mLceNoNetworkView.hide()
        mLceNormalLoadingView.hide()
        mEmptyView.show(lceEmpty)
    }

    override fun showError(lceError: LceError) {
        // The dialog reports the error when it is showing or when showToastError is exactly true;
        // null counts as false.
        if (mLceLoadingDialogManager.isShowing() || lceError.showToastError == true) {
            mLceLoadingDialogManager.showError(lceError)
        }
        // During list loading the list shows the error itself, and the container views are not
        // touched.
        if (lceError.isInListLoadingState !== LceListLoading.NONE) {
            mLceListView.showError(lceError)
            return
        }
        // Without a container request, no error view appears, but the loading, empty and
        // no-network views are still hidden.
        if (lceError.isErrorContainerShow) {
            setContainerVisible(true)
            applyBackground()
            mLceErrorView.show(mErrorCallBack, lceError)
        }
        mLceNormalLoadingView.hide()
        mEmptyView.hide()
        mLceNoNetworkView.hide()
    }

    override fun showInlineError(lceError: LceError) {
        if (mLceLoadingDialogManager.isShowing() || lceError.showToastError == true) {
            mLceLoadingDialogManager.showInlineError(lceError)
        }
        // Mirrors showError, but uses the no-network variants and hides the error view instead.
        if (lceError.isInListLoadingState !== LceListLoading.NONE) {
            mLceListView.showNetworkError()
            return
        }
        if (lceError.isErrorContainerShow) {
            setContainerVisible(true)
            applyBackground()
            mLceNoNetworkView.show(mErrorCallBack)
        }
        mLceNormalLoadingView.hide()
        mEmptyView.hide()
        mLceErrorView.hide()
    }


    override fun showLoading(lceLoading: LceLoading) {
        // A blocking load only shows the dialog and hands it, with the request, to dialogCallback;
        // the inline views keep their state.
        if (lceLoading.showLoading == true) {
            val dialog = mLceLoadingDialogManager.showDialog(loadingDialogAction)
            dialogCallback?.invoke(dialog, lceLoading)
            return
        }
        mLceErrorView.hide()
        mLceNoNetworkView.hide()
        mEmptyView.hide()
        if (lceLoading.showListPullLoading !== LceListLoading.NONE) {
            mLceListView.showLoading(lceLoading.showListPullLoading)
            return
        }

        setContainerVisible(true)
        mLceNormalLoadingView.show()

        // Pull loading makes the container background transparent over the content, otherwise
        // opaque; mutate keeps the alpha change off drawables that share its state.
        if (lceLoading.showPullLoading == true) {
            lceView?.background?.mutate()?.apply { alpha = 0 }
        } else {
            lceView?.background?.mutate()?.apply { alpha = 255 }
        }
    }

    fun dismissDialog() {
        mLceLoadingDialogManager.dismiss()
    }

    fun getDialogCallback(): ((DialogController?, LceLoading?) -> Unit)? = dialogCallback

    fun bind(
        rootView: ViewGroup,
        contentView: View,
        listAdapter: LceListAdapter?,
        background: Drawable?,
        containerId: Int?,
        actionInitLoadingDialog: () -> DialogController
    ) {
        this.mRootView = rootView
        this.mContentView = contentView
        this.listAdapter = listAdapter
        // Keeps a separate drawable built from the given one's constant state, used as the
        // fallback in applyBackground.
        this.background = background?.constantState?.newDrawable()
        // Null or 0 means no container, and the earlier value is then kept, so a later bind cannot
        // clear it.
        if (containerId != null && containerId != 0) {
            this.containerId = containerId
        }
        this.loadingDialogAction = actionInitLoadingDialog
    }

    fun setDialogCallback(func: ((DialogController?, LceLoading?) -> Unit)?) {
        this.dialogCallback = func
    }

    fun setErrorCallback(action: () -> Unit) {
        this.mErrorCallBack = action
    }

    fun setMarginsProvider(action: () -> IntArray?) {
        this.marginsProvider = action
    }

    private fun setContainerVisible(visible: Boolean) {
        if (visible) {
            if (lceView == null) {
                // inflate into the given container, or into the stub's container when none was given
                val layout: View = containerId?.let {
                    // View.inflate with a non-null parent attaches the layout and returns that
                    // parent, so in both branches lceView becomes the container itself.
                    View.inflate(
                        mRootView.context,
                        R.layout.frame_default_lce_view,
                        mRootView.findViewById<ViewGroup>(it)
                    )
                } ?: kotlin.run {
                    // This fallback needs lce_container_view_stub and lce_container in the root
                    // layout; the !! throws when either is missing.
                    mRootView.findViewById<ViewStub>(R.id.lce_container_view_stub)!!.inflate()
                    val root: ViewGroup = mRootView.findViewById<ViewGroup>(R.id.lce_container)!!
                    View.inflate(
                        mRootView.context,
                        R.layout.frame_default_lce_view,
                        root
                    )
                }
                lceView = layout
                // Margins are read as left, top, right, bottom: for example, [0, 48, 0, 0] moves
                // the container 48 px down. The array needs at least four entries.
                marginsProvider?.invoke()?.let { margins ->
                    (layout.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        margins[0],
                        margins[1],
                        margins[2],
                        margins[3]
                    )
                }
                applyBackground()
            }
            lceView?.setVisible(true)
        } else {
            lceView?.setVisible(false)
        }
    }

    // gives a transparent state container an opaque copy of the content's background, or the fallback one
    private fun applyBackground() {
        lceView?.let { view ->
            if ((view.background?.alpha ?: 0) > 0) {
                return@let
            }
            val bg =
                ((mContentView.background)?.constantState?.newDrawable()
                    ?: background)?.also {
                    if (it.alpha < 255) {
                        it.alpha = 255
                    }
                }
            view.background = bg
        }
    }

}
