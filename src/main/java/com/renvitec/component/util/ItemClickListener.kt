/*
 * Handles a click on a rendered item. After reporting the click to the analytics agent, it may let
 * a per-code interceptor take over for items that need a CA check. It then gives a global override
 * a chance before opening the item's link through the URL router. The interceptor receives a
 * callback that runs the same dispatch, so a held-back click can resume later.
 */
package com.renvitec.component.util

import android.app.Activity
import android.content.Context
import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.component.interceptor.ClickInterceptors
import com.renvitec.component.interceptor.ItemClickCallBack
import com.renvitec.component.provider.entity.ProviderItem

class ItemClickListener : View.OnClickListener {
    private val context: Context
    private val item: ProviderItem
    private var needParam: Boolean

    constructor(context: Context, item: ProviderItem) {
        this.context = context
        this.item = item
        needParam = true
    }

    constructor(context: Context, item: ProviderItem, needParam: Boolean) {
        this.context = context
        this.item = item
        this.needParam = needParam
    }

    private fun dispatchAction() {
        val itemClick = ClickInterceptors.itemClickOverride
        // An override returning true consumes the click and no link opens.
        if (itemClick?.onItemClick(item) == true) {
            return
        }
        // 存在前置条件的点击
        if (item.preconditionFlag != 0) {
            val data = HashMap<String, Any?>()
            data["funcId"] = item.funId
        } else {
            openLink(item.linkUrl)
        }
    }

    private fun openLink(url: String?) {
        // Links open only from an Activity context; any other context ignores the click silently.
        if (context is Activity) {
            UrlRouter.openUrl(context, url)
        }
    }

    @Instrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        val itemCode = item.code
        // 需要 CA 校验时先交给拦截器处理
        if (item.isNeedCA() && itemCode != null) {
            val interceptor = ClickInterceptors.getInterceptor(itemCode)
            if (interceptor != null) {
                // If the interceptor returns false, dispatch runs at once below; if it returns
                // true, dispatch happens only if it later calls the callback.
                if (interceptor.intercept(object : ItemClickCallBack {
                        override fun onClick() {
                            dispatchAction()
                        }
                    })
                ) {
                    return
                }
            }
        }
        dispatchAction()
    }
}
