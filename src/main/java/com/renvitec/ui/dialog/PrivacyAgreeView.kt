/*
 * Hosts the privacy-agreement layout: a title, two optional detail texts and a WebView.
 * setOnViewReadyListener fills the texts from the listener's PolicyPropData, and clicks on either
 * text are passed to that listener. On each attach the WebView is configured, resumed and handed
 * to the listener through onWebOK. On detach it is only paused.
 */
package com.renvitec.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView

import com.renvitec.tools.log.XLog
import com.renvitec.ui.R

class PrivacyAgreeView : FrameLayout {
    private var mWeb: WebView? = null
    private var mListener:OnViewReadyListener? = null
    private var mTitleView: TextView?=null
    private var mTvDetail1: TextView?=null
    private var mTvDetail2: TextView?=null
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs for every constructor, so the child views exist before any listener can be set.
     */
    init {
        initView(context)
    }

    /**
     * Null until the first attach, because mWeb is only looked up in onAttachedToWindow.
     */
    fun getWeb(): WebView? {
        return mWeb
    }

    private fun destroyWebView() {
        mWeb?.onPause()
    }
    private fun initView(context: Context){
        LayoutInflater.from(context).inflate(R.layout.layout_privacy_agreement, this, true)
        mTitleView = findViewById(R.id.tvTitle)
        mTvDetail1 = findViewById(R.id.tvPolicyDetail)
        mTvDetail2 = findViewById(R.id.tvUserFunDetail)
        // Reads mListener at click time, so a listener set after inflation still receives the
        // clicks.
        mTvDetail1?.setOnClickListener { mListener?.onDetailLink1Clicked(it as TextView?) }
        mTvDetail2?.setOnClickListener { mListener?.onDetailLink2Clicked(it as TextView?) }
    }
    /**
     * Runs on every attach, so a reattached WebView gets the same settings and new client
     * instances each time.
     */
    private fun setWebConfig(content: WebView): WebView {
        val ws = content.settings
        ws?.javaScriptEnabled = true // 启用JS脚本
        ws?.domStorageEnabled = true // 开启DOM存储
        ws?.useWideViewPort = true // 支持viewport
        ws?.loadWithOverviewMode = true // 页面缩放至屏幕宽度
        ws?.builtInZoomControls = true // 启用内置缩放
        ws?.displayZoomControls = false

        content.webViewClient = WebViewClient() // 启动应用内的WebView用于管理网页
        content.webChromeClient = WebChromeClient()
        content.overScrollMode = View.OVER_SCROLL_NEVER
        content.isHorizontalScrollBarEnabled = false
        content.isVerticalScrollBarEnabled = true
        return content
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        XLog.d("PrivacyAgreeView", "onAttachedToWindow called()")
        // The inflated layout must contain a WebView with this id, or the non-null assertion on
        // the next line throws.
        mWeb = findViewById(R.id.mWeb)
        setWebConfig(mWeb!!)
        // This WebView is paused on detach, so a reattach must resume it; WebView timers are
        // process-wide and are resumed too so no WebView in the app stays stalled.
        mWeb?.onResume()
        mWeb?.resumeTimers()
        // Only a listener set before attach gets onWebOK here; one set later must call getWeb
        // itself.
        mListener?.onWebOK(mWeb)
    }

    override fun onDetachedFromWindow() {
        XLog.d("PrivacyAgreeView", "onDetachedFromWindow called()")
        // Only pauses this WebView; the WebView is kept, so a later attach reuses the same
        // instance.
        destroyWebView()
        super.onDetachedFromWindow()
    }

    /**
     * Reads the config once, when the listener is set; later config changes need another call. A
     * null listener or a null config leaves the texts as they are.
     */
    fun setOnViewReadyListener(listener:OnViewReadyListener?){
        mListener = listener
        if (mListener != null){
            val data = mListener!!.getConfig()
            if (data != null){
                // policy
                val d1 = data.detailTxt1
                // A null or empty detailTxt1 hides the first detail text, so it takes no space.
                // "Privacy" would show it with that text.
                if (d1 == null || d1.isEmpty()){
                    mTvDetail1?.visibility = View.GONE
                }else{
                    mTvDetail1?.visibility = View.VISIBLE
                    mTvDetail1?.text = data.detailTxt1?:""
                }
                // user func
                val d2 = data.detailTxt2
                if (d2 == null || d2.isEmpty()){
                    mTvDetail2?.visibility = View.GONE
                }else{
                    mTvDetail2?.visibility = View.VISIBLE
                    mTvDetail2?.text = data.detailTxt2?:""
                }
                // 标题
                mTitleView?.text = data.title?:""
            }

        }
    }

    interface OnViewReadyListener{
        fun onWebOK(web: WebView?)
        fun onDetailLink1Clicked(tv1: TextView?)
        fun onDetailLink2Clicked(tv2: TextView?)
        fun getConfig():PolicyPropData?
    }
}
