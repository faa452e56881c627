/*
 * Embeds a WMWebView in a fragment and loads an address with the app's request headers.
 * onCreateView supplies a plain FrameLayout. onViewCreated then attaches the web view into
 * webContainer, registers this fragment as the h5Command bridge handler and loads initialUrl.
 * Subclasses change the container, layout and address by overriding those methods. Page titles go
 * to the listener set through setTitleListener, file choosers are answered with null at once,
 * downloads are ignored, and onDestroyView destroys the WebView and clears the reference.
 */
package com.renvitec.doctor.mvvm.view.web

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvitec.base.entity.JsBridgeInfo
import com.renvitec.base.router.WebLauncher
import com.renvitec.base.util.JsonUtils2
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.vm.service.VmWebViewModel
import com.renvitec.doctor.third.share.ShareHandler
import com.renvitec.doctor.utils.RequestHeaderUtil
import com.renvitec.ui.dialogs.BottomAlertDialog
import com.telnerex.jsbridge.BridgeHandler
import com.telnerex.jsbridge.JsCallback

/**
 * 嵌入其他页面 (如小程序页、首页资讯) 的网页容器: 带 App 请求头与 Cookie 加载 bundle_key_url, 标题交给宿主
 */
@Route(path = "/web/WMWebFragment")
open class WMWebFragment : Fragment(), WMWebView.Interceptor, BridgeHandler {

    var shareHelper: ShareHandler? = null
    protected var webView: WMWebView? = null
    /**
     * Set before the view is created to receive page titles; a null title arrives as an empty
     * string.
     */
    private var titleListener: ((String) -> Unit)? = null

    fun setTitleListener(listener: (String) -> Unit) {
        titleListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FrameLayout(inflater.context)
    }

    /** 网页挂在哪个容器里 */
    protected open fun webContainer(root: View): ViewGroup = root as ViewGroup

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val web = WMWebView.with(requireActivity())
            .attach(webContainer(view), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .ready(false, null)
            .setInterceptor(this)
        web.registerHandler(H5_COMMAND, this)
        webView = web
        loadUrl(initialUrl())
    }

    protected open fun initialUrl(): String? = arguments?.getString(WebLauncher.KEY_URL)

    /**
     * Null or empty addresses are ignored, as are calls before onViewCreated or after
     * onDestroyView, because webView is null then.
     */
    fun loadUrl(url: String?) {
        if (url != null && url.isNotEmpty()) {
            webView?.loadUrl(url, RequestHeaderUtil.buildHeaders())
        }
    }

    /**
     * h5Command: 页面推荐商品/文章时让医生选择发送哪一个; 分享处方时取处方分享内容后分享 (transforByWechat 为 1 时经微信)
     */
    override fun handler(handlerName: String?, data: String?, function: JsCallback?) {
        // If parsing yields null or the fragment is detached, the call ends without replying to
        // the page. A recommendation takes precedence over a prescription share when both are
        // present. The page gets "{}" right away in every other case, before the doctor picks an
        // item or the share finishes, and also when neither field is set.
        val info: JsBridgeInfo = JsonUtils2.fromJson(data ?: "{}", JsBridgeInfo::class.java) ?: return
        val act = activity ?: return
        if (info.biz?.distributionRecommend?.data != null) {
            BottomAlertDialog(act).setCancelButton("取消")
                .setItems(arrayOf("发送商品", "发送文章"), WMWebFragmentH5CommandClosure(info, this))
                .show()
        } else if (info.biz?.prescriptionShareInfo?.prescriptionId != null) {
            ViewModelProvider(this).get(VmWebViewModel::class.java).recipeShareInfo(info,
                WMWebFragmentH5CommandClosure2(info, this, info.biz.prescriptionShareInfo.transforByWechat == 1))
        }
        function?.onCallBack("{}")
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onDestroyView() {
        // The WebView is destroyed before super.onDestroyView and the field cleared, so loadUrl
        // and the lifecycle calls do nothing afterwards.
        webView?.onDestroy()
        webView = null
        super.onDestroyView()
    }

    override fun onReceiveTitle(title: String?) {
        titleListener?.invoke(title ?: "")
    }

    override fun onLoading(isLoading: Boolean, url: String?) {}

    override fun onError(view: View?, url: String?, errorCode: Int) {}

    @Deprecated("Deprecated in Java")
    override fun onError() {}

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?) {
        // Answering null at once makes the page see a cancelled choice.
        filePathCallback?.onReceiveValue(null)
    }

    override fun openFileChooser(uploadFile: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
        uploadFile?.onReceiveValue(null)
    }

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {}

    companion object {
        const val H5_COMMAND = "h5Command"
    }
}
