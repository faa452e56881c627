/*
 * Deprecated test screen that loads a fixed join page into a BridgeWebView, shows the page title
 * in the toolbar, and serves file inputs through the system content picker. onCreate inflates the
 * binding, configures the WebView and its clients, and then loads the page. Request headers are
 * injected each time a page starts loading. One pending file callback is kept in
 * mFilePathCallback. It is completed with null before a new one replaces it, and completed with
 * the pick result when the picker returns.
 */
package com.renvitec.doctor.framework

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.blankj.utilcode.util.NetworkUtils
import com.growingio.android.sdk.agent.VdsAgent
import com.renvitec.base.databinding.ActivityWebBinding
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.util.StringUtils
import com.renvitec.base.web.PageLoadWebViewClient
import com.renvitec.doctor.utils.AppUtils
import com.renvitec.doctor.utils.RequestHeaderUtil
import com.renvitec.doctor.utils.web.WebHeaderInjector
import com.telnerex.jsbridge.BridgeWebView

@Deprecated("该页面只是测试使用,已不再使用")
class WebActivity : BaseActivity() {
    companion object {
        private const val URL_KEY = "bundle_key_url"
        private const val TITLE_KEY = "bundle_key_title"
        private const val FILE_CHOOSER_CODE = 0x2a1

        /**
         * Empty URLs are ignored; an intentFlag of 0 keeps the default flags, and any other value
         * replaces them through setFlags instead of adding to them.
         */
        fun startWebActivity(context: Context, webUrl: String, webTitle: String?, intentFlag: Int) {
            if (webUrl.isEmpty()) {
                return
            }
            val intent = Intent(context, WebActivity::class.java).apply {
                putExtra(URL_KEY, webUrl)
                putExtra(TITLE_KEY, webTitle)
                if (intentFlag != 0) setFlags(intentFlag)
            }
            context.startActivity(intent)
        }
    }

    lateinit var mBinding: ActivityWebBinding
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    var mWebTitle: String? = null


    private fun loadJoinPage() {
        mBinding.webContent.loadUrl("http://172.16.21.244:3100/join.html#/apply")
        // The title extra is shown only until the page reports its own title through
        // onReceivedTitle.
        val webTitle = intent.getStringExtra(TITLE_KEY)
        webTitle?.let {
            // 更新标题
            mBinding.toolBar.title = it
        }
    }

    private fun deliverFileResult(uris: Array<Uri>?) {
        // An empty array is treated like null, so the WebView sees a cancelled pick; the callback
        // is cleared afterwards, so each one receives at most one value.
        val cancelled = uris == null || uris.isEmpty()
        mFilePathCallback?.onReceiveValue(if (cancelled) null else uris)
        mFilePathCallback = null
    }

    private fun initView() {
        val settings = mBinding.webContent.settings
        settings.userAgentString = AppUtils.refreshWebUserAgent(null)
        settings.supportMultipleWindows()
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(false)
        settings.displayZoomControls = false
        settings.textZoom = 100
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        settings.setNeedInitialFocus(true)
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        settings.mediaPlaybackRequiresUserGesture = false
        // Offline, the WebView serves only cached content; the mode is chosen once at setup and is
        // not updated when connectivity changes.
        if (NetworkUtils.isConnected()) {
            settings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            settings.cacheMode = WebSettings.LOAD_CACHE_ONLY
        }

        val webChromeClient: WebChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                mWebTitle = title
                // A null or empty title becomes an empty string, so the toolbar is blanked instead
                // of keeping the previous title.
                if (StringUtils.isEmpty(title)) {
                    mWebTitle = ""
                }
                mBinding.toolBar.setTitle(mWebTitle)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // 先以空结果结束旧的 callback，再挂新的
                deliverFileResult(null)
                mFilePathCallback = filePathCallback
                // Any MIME type from openable sources is accepted; multiple selection is not
                // requested, so onActivityResult wraps at most one URI.
                val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER_CODE)
                // Returning true tells the WebView that this activity owns the callback and will
                // complete it.
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                VdsAgent.onProgressChangedStart(view, newProgress)
                super.onProgressChanged(view, newProgress)
                VdsAgent.onProgressChangedEnd(view, newProgress)
            }
        }
        mBinding.webContent.webViewClient = WebPageClient(mBinding.webContent)
        mBinding.webContent.webChromeClient = webChromeClient
    }

    override fun getUmengActivityName(): String {
        return "web activity"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK result or a missing data URI yields null, which deliverFileResult passes on as
        // a cancellation.
        if (requestCode == FILE_CHOOSER_CODE) deliverFileResult(if (resultCode == RESULT_OK) data?.data?.let { arrayOf(it) } else null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // initView must run before loadJoinPage, so the settings and clients are in place for the
        // first load.
        initView()
        loadJoinPage()
    }

    class WebPageClient(view: BridgeWebView?) : PageLoadWebViewClient(view) {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon) // 注入统一请求头
            // Runs on every page start, so the headers from RequestHeaderUtil are rebuilt for each
            // load instead of being set once.
            WebHeaderInjector.inject(view, RequestHeaderUtil.buildHeaders(), null)
        }
    }
}
