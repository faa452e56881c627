/*
 * Handles the JS bridge call that pops native pages off the activity stack, either by a negative
 * step count or back to the page whose URL matches a pattern. handleCall parses the JSON payload
 * into PopToData, while handleEvent takes an already-built PopToData. Both feed handlePopTo, which
 * checks the arguments and picks popToStep or popToUrl. popToStep keeps removing the top activity
 * until one with a low enough page index is on top, then lets that page handle the URL pattern.
 * Errors go back to the page as JSON through sendResponse.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.base.view2.PageIndexable
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.mvvm.m.jsbridge.PopToData
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret
import com.renvitec.doctor.mvvm.view.web.BridgeErrorEnum
import com.renvitec.doctor.mvvm.view.web.WebViewDelegate
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import com.renvitec.doctor.utils.biz.PageIndexHelper
import com.telnerex.jsbridge.JsCallback

class PopToHandler constructor(private var propData: WebPropData?) : JsBridgeHandler {

    val tag = PopToHandler::class.java.simpleName

    /**
     * 出栈操作此方法为递归调用
     */
    private fun popToStep(step: Int, urlPattern: String? = null, host: PageIndexable) {
        XLog2.debugWithTag(tag, "step回退步数 =$step, 即将开始执行出栈操作")
        // The target index is the host's index plus the step, so the step must be zero or
        // negative; for example, host indexes 5 and step -2 give target index 3.
        var index = host.indexes + step
        if (index > host.indexes) {
            XLog2.errorWithTag(tag, "退回到的目标页indexes 不能够大于当前页的indexes！,能够 相等的！！")
            return
        }
        // Targets below -1 are clamped to -1, so an over-long back step keeps popping until no top
        // activity is returned or one reports indexes of -1 or less.
        if (index <= -1) {
            index = -1
        }
        ActivityStack.instance.getTopActivity()?.apply {
            if (this is PageIndexable) {
                // Popping stops once the top page's index is at or below the target; with target
                // 3, pages at 5 and 4 are removed and a page at 3 stays.
                if (this.indexes <= index) {
                    XLog2.debugWithTag(tag, "已定位到了目标页")
                    XLog2.debugWithTag(
                        tag,
                        "it 是否为 IBasePageIndexes.IWebPageIndexesRecord " + (this is WebViewDelegate)
                    )
                    if (urlPattern != null && this is WebViewDelegate) {
                        if (shouldHandleUrl(urlPattern)) {
                            XLog2.debugWithTag(
                                tag,
                                "是否包含目标地址 " + shouldHandleUrl(
                                    urlPattern
                                )
                            )
                            handleUrlInActivity(
                                this,
                                webView, urlPattern
                            )
                        }
                    }
                } else {
                    // Each pass removes one activity and recurses with the same step and host, so
                    // the target index is recomputed from the unchanged host.indexes.
                    ActivityStack.instance.removeActivity(this, true)
                    XLog2.debugWithTag(tag, "进入下一次递归查找")
                    popToStep(step, urlPattern, host)
                }
            } else {
                ActivityStack.instance.removeActivity(this, true)
                XLog2.debugWithTag(tag, "进入下一次递归查找")
                popToStep(step, urlPattern, host)
            }
        }
    }

    private fun popToUrl(host: PageIndexable, urlPattern: String?): Boolean {
        if (urlPattern == null) return false
        // The matched index is turned into a relative step: a match at index 2 seen from a host at
        // index 5 gives step -3. The method returns true as soon as a match exists.
        val minMatchIndexes = PageIndexHelper.findIndexByUrl(urlPattern)
        if (minMatchIndexes == PageIndexHelper.getNoPageIndex()) {
            XLog2.debugWithTag(tag, "minMatchIndexes -99 查找失败，无法执行回退操作!!")
            return false
        } else {
            popToStep(minMatchIndexes - host.indexes, urlPattern, host)
            return true
        }
    }


    private fun handlePopTo(host: PageIndexable, data: PopToData?, result: JsCallback?) {
        data ?: return
        // A NumberFormatException while reading backStep falls back to step 0, which sends the
        // call down the URL-pattern branch.
        val step = try {
            (data.backStep)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0
        }
        val urlPattern = data.urlPattern
        // A positive step is rejected unless a pattern is given. A negative step pops by count and
        // ignores any pattern; otherwise the pattern decides. No response is sent when a pop
        // succeeds.
        if (urlPattern.isNullOrEmpty() && step > 0) {
            sendResponse(
                result, StandardH5V2Ret(
                    BridgeErrorEnum.ARGUMENTS_ERROR,
                    "index必须为负数，urlPattern不能为空",
                    propData?.supportMinVer
                )
            )
            return
        } else if (step < 0) {
            popToStep(step, null, host);
        } else {
            val pattern = data.urlPattern
            if (pattern != null) {
                if (!popToUrl(host, pattern)) {
                    sendResponse(
                        result, StandardH5V2Ret(
                            BridgeErrorEnum.ARGUMENTS_ERROR,
                            "urlPattern在容器中匹配失败!",
                            propData?.supportMinVer
                        )
                    )
                }
            } else {
                sendResponse(
                    result, StandardH5V2Ret(
                        BridgeErrorEnum.NATIVE_INNER_ERROR,
                        "urlPattern在容器中匹配失败!",
                        propData?.supportMinVer
                    )
                )
            }
        }
    }

    override fun handleCall(
        handlerName: String?,
        data: String?,
        result: JsCallback?
    ): Boolean {
        XLog2.debugWithTag(tag, "我已接受到$handlerName 的请求")
        if (handlerName != null && handlerName == propData?.providerName) {
            val mData = JsonUtils2.fromJson(data, PopToData::class.java)
            propData?.activity?.apply {
                handlePopTo(this, mData, result)
            }
        } else {
            XLog2.errorWithTag(
                tag,
                "${handlerName}" + " 跟指定的providerName=${propData?.providerName}不一致，当前类无法处理!"
            )
            return false
        }
        return true
    }


    override fun handleEvent(handlerName: String?, result: JsCallback?, data: Any?): Boolean {
        data ?: return true
        if (data !is PopToData) return true
        handlePopTo(
            (propData?.activity) as PageIndexable,
            data, result
        )
        return true
    }

    override fun sendResponse(
        result: JsCallback?,
        standardH5V2Ret: StandardH5V2Ret<*>?
    ) {
        result?.onCallBack(if (standardH5V2Ret == null) "{}" else JsonUtils2.toJson(standardH5V2Ret))
    }

    override fun register() {
        propData?.apply {
            bridgeView?.registerHandler(providerName, activity)
        }
    }

}
