/*
 * Privacy-agreement dialog that fills a fixed layout, sizes its window to a share of the screen
 * and forwards clicks to a DialogClickListener. onCreate sets the size, inflates the layout, wires
 * the two buttons and registers a ready listener on the agreement view, which pulls the display
 * settings and the link URLs from the constructor arguments. show reloads the embedded web page
 * before showing.
 */
package com.renvitec.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView

import com.renvitec.ui.R
import com.renvitec.tools.devices.Dp2pxUtils

open class PolicyDialog(
    context: Context, cancelable: Boolean,
    listener: DialogClickListener?,
    links: PolicyLinkData,
    props: PolicyPropData?
) :
    AlertDialog(context, cancelable, null) {
    var mCtx: Context
    /**
     * Window share of screen width and height; on a 1080 × 2340 px screen the window is 918 × 1872
     * px.
     */
    private val WIDTH_RATIO = 0.85f
    private val HEIGHT_RATIO = 0.8f
    private var mListener: DialogClickListener? = listener
    private var mLinks: PolicyLinkData = links
    private var mProps: PolicyPropData? = props
    private var mAgreeView: PrivacyAgreeView? = null
    private var mTvPositive: TextView? = null
    private var mTvNegative: TextView? = null

    interface DialogClickListener {
        fun onYes()
        fun onNo()
        fun onPolicyClicked(view: View?, link: String?)
        fun onUserFunClicked(view: View?, link: String?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adjustDimension()
        // Whatever cancelable the constructor got, once created the back key and outside touches
        // no longer close the dialog, so it closes through the buttons or code calling dismiss.
        setCancelable(false)
        setContentView(R.layout.home_launch_privacy_agreement_dialog)
        mAgreeView = findViewById(R.id.pav_content)
        mTvPositive = findViewById<View>(R.id.tv_positive) as TextView?
        if (null != mTvPositive) mTvPositive!!.setOnClickListener {
            dismiss()
            if (mListener != null) {
                mListener!!.onYes()
            }
        }
        mTvNegative = findViewById<View>(R.id.tv_negative) as TextView?
        if (null != mTvNegative) mTvNegative!!.setOnClickListener {
            dismiss()
            if (mListener != null) {
                mListener!!.onNo()
            }
        }
        if (null != mAgreeView) mAgreeView!!.setOnViewReadyListener(object :
            PrivacyAgreeView.OnViewReadyListener {
            override fun getConfig(): PolicyPropData? {
                return mProps
            }

            override fun onDetailLink1Clicked(tv1: TextView?) {
                if (null != mListener) mListener!!.onPolicyClicked(
                    tv1, mLinks.privatePolicyUrl
                )
            }

            override fun onDetailLink2Clicked(tv2: TextView?) {
                if (null != mListener) mListener!!.onPolicyClicked(
                    tv2,
                    mLinks.userFuncUrl
                )
            }

            // Loads the content page only when both the URL and the web view exist.
            override fun onWebOK(web: WebView?) {
                if (null != mLinks.dialogContentUrl && null != web) {
                    web.loadUrl(mLinks.dialogContentUrl!!)
                }
            }
        })
    }

    /**
     * mCtx is set in the init block during construction, so it is ready when onCreate calls this.
     * Any exception is printed and the window keeps its theme size.
     */
    private fun adjustDimension() {
        try {
            val window = window
            if (null != window) {
                var lp = window.attributes
                if (null == lp) lp = WindowManager.LayoutParams()
                lp.width = (Dp2pxUtils.getScreenWidth(mCtx) * WIDTH_RATIO).toInt()
                lp.height = (Dp2pxUtils.getScreenHeight(mCtx) * HEIGHT_RATIO).toInt()
                window.attributes = lp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reloading an existing web view refreshes the agreement page on every show after the first;
     * before onCreate mAgreeView is null and the reload is skipped. Errors while showing are
     * printed and swallowed, leaving the dialog hidden.
     */
    override fun show() {
        try {
            if (mAgreeView != null && mAgreeView!!.getWeb() != null) {
                mAgreeView!!.getWeb()!!.reload()
            }
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    init {
        mCtx = context
    }
}
