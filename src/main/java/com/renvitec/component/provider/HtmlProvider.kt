/*
 * Renders a rich text item in a WebView. The item is cast to WebTextItem, and its HTML is wrapped
 * in a body with zero margin and left and right padding in px. It is then loaded with a null base
 * URL. HtmlWebViewClient hands link navigation in the page to UrlRouter instead of loading it in
 * the WebView.
 */
package com.renvitec.component.provider

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.component.binding.RichTextBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.provider.entity.WebTextItem

/**
 * Description:Html
 */
class HtmlProvider : MarginItemBindingProvider<RichTextBinding, ProviderItem>() {

    override val itemViewType: Int
        get() = ProviderItem.TYPE_RICH_TEXT

    override fun convert(binding: RichTextBinding, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)
        // The cast throws ClassCastException if an item of this view type is not a WebTextItem.
        val content = item as WebTextItem
        // The margins are inserted as CSS px values. For example, webLeftMargin 12 and
        // webRightMargin 8 give padding-left:12px and padding-right:8px.
        val newContent = "<html><head></head><body style='margin:0;padding-right:${content.webRightMargin}px;padding-left:${content.webLeftMargin}px;'>${content.content}</body></html>"
        binding.webView.webViewClient = HtmlWebViewClient()
        // The wrapped string is loaded as text/html in utf-8 with no base URL and no history URL.
        binding.webView.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null)
        // The background is changed only for a non-empty color string. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (!TextUtils.isEmpty(content.backgroundColor)) {
            content.backgroundColor?.let {
                binding.webView.setBackgroundColor(Color.parseColor(it))
            }
        }
    }

    /**
     * WebView的Client
     */
    private class HtmlWebViewClient : WebViewClient() {

        /**
         * Returning true stops the WebView from loading the clicked URL itself; UrlRouter opens it
         * instead. Casting the view's context to Activity throws if the WebView was not created
         * with an Activity context.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                UrlRouter.openUrl(
                    view?.context as Activity,
                    request?.url.toString()
                )
            } else {
                UrlRouter.openUrl(
                    view?.context as Activity,
                    request.toString()
                )
            }
            return true
        }

    }
}
