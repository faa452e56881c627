package com.renvitec.net.util

import com.google.gson.Gson
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.HttpRequest
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.listener.LceResultHandler

/**
 * Description 工具类
 */
internal object HttpCallResultUtils {

    /**
     * 解析数据，和解析失败结果
     * @param netKey 用于打印网络日志
     * @param httpResultData 结果保存对象
     * @param httpInfo 原始结果
     * @param isHttpError 解析出错的回调，返回自定义的错误类型
     */
    private fun <T> parseData(netKey: String,httpResultData: RequestHolder<T>,httpInfo: HttpInfo, isHttpError: (String) -> Unit): T? {
        // Stays null when Gson throws, and the callback below is then skipped.
        var resultData:T? = null
        // A Gson failure is reported through isHttpError and returns before the callback step
        // below, so isHttpError fires once.
        runCatching { //解析result Json 数据
            resultData = Gson().fromJson(httpInfo.dataElement,httpResultData.type)
        }.onFailure {
            NetLogger.error(netKey,"Gson 数据解析出错了 $it","realParseData")
            isHttpError.invoke(it.toString())
            return null
        }
        runCatching {
            //此处的Data 就是用户关注的数据
            httpResultData.callback?.invoke(resultData as T)
        }.onFailure {
            // Overwrites the server message so later handling sees "数据异常" instead of the original
            // text.
            httpInfo.message = "数据异常"
            NetLogger.error(netKey,"数据解析出错了\n $it","realParseData")
            isHttpError.invoke(it.toString())
        }
        return resultData
    }

    /**
     * 解析数据，和解析失败结果
     * @param netKey 用于打印网络日志
     * @param httpInfo 原始结果
     * @param lce 请求影响的4大页面
     * @param httpTagManager 自定义的页面status 分发者
     * @param actionParseError 解析出错的处理
     */
    private fun <T> startParseData(
        netKey: String,
        httpInfo: HttpInfo,
        msg:String,
        lce:LceState,
        httpTagManager: LceResultHandler,
        httpResultData: RequestHolder<T>,
        actionParseError:(String)->Unit
    ):Boolean {
        //默认继续执行 onSuccess
        var doNotNeedToShowContent = false
        //httpHelper 给Tag设置赋值
        httpResultData.tag = msg
        // Any parse or callback failure both forwards the error and forces the content view to be
        // withheld.
        val resultData = parseData(netKey,httpResultData,httpInfo){
            actionParseError.invoke(it)
            doNotNeedToShowContent = true
        }
        // Stored even when null so later dispatch reads the same value the callback saw.
        httpResultData.data = resultData
        //解析成功 则赋值  解析失败 因为发出了 解析失败的广播 这里是空 需要处理数据为空的问题
        //这里数据对象不为空的时候 需要额外的去判断用户,页面是否需要输出正文 内容 这时候 可以用 httpResultData.data

        // 数据恢复状态,默认 成功
        NetLogger.debug(netKey,"开始解析数据","startParseData")
        // The empty-page check only runs for non-null data; null data relies on the error path
        // having already set the flag.
        resultData?.let { data->
            val isSetToEmpty = lce.emptyMore?.actionShowEmpty?.invoke(data)  ?:  false
            if(isSetToEmpty){
                // Marking finished makes DataCallbackUtils.dispatchData skip the success callbacks
                // for this request.
                httpResultData.isFinished = true
                //显示提示信息
                httpTagManager.showMessage(lce.emptyMore?.emptyWarn ?: msg)
                //去除 正文 的组件 显示空
                doNotNeedToShowContent = true
            }
        }
        // True means do not show content, either from a failure or from the empty rule.
        return doNotNeedToShowContent
    }

    /**
     * 有关处理 HttpError 场景的综合解决方案
     * 承接 解析失败和 error 事件的场景，综合决策
     * @param httpResultData 结果保存对象
     * @param isBusinessNetworkFailure 是否是业务code 错误的场景
     * @param lce 和 请求对应的四大业务场景
     * @param isHttpError 解析出错的回调，返回自定义的错误类型
     * @param httpTagManager 自定义的页面status 分发者
     * @param httpInfo 原始结果
     * @param errorMsg 错误的提示信息
     * @param callSimpleWrapper 原始请求包裹对象
     */
    fun onError(
        netKey: String,
        httpResultData: RequestHolder<*>,
        isBusinessNetworkFailure: Boolean,
        lce: LceState,
        isHttpError: ((HttpInfo) -> Boolean)?,
        httpTagManager: LceResultHandler,
        httpInfo: HttpInfo?,
        callSimpleWrapper: HttpRequest,
        errorMsg: String
    ) {
        // Set before anything else so dispatchData skips success callbacks even when the caller's
        // handler returns early.
        httpResultData.isCancelled = true
        // Business-code failures log at info level, transport and parse failures at debug level.
        val logLevel = if(isBusinessNetworkFailure) NetLogger.LOG_INFO else NetLogger.LOG_DEBUG
        NetLogger.log(logLevel,netKey,"开始处理错误结果, callSimpleWrapper: \n   $callSimpleWrapper","onError")
        NetLogger.log(logLevel,netKey,"errorCode :  ${httpInfo?.resultCode}  errorMsg:  $errorMsg","onError")

        // When httpInfo is null a HttpInfo is built from errorMsg, so the handler always receives
        // an object. A null handler or a false result falls through to the default handling.
        if(isHttpError?.invoke(httpInfo ?: HttpInfo(errorMsg)) == true ){
            NetLogger.log(logLevel,netKey,"处理错误结果：开发者处理了错误结果，而且不继续执行接下来操作","onError")
            return
        }
        NetLogger.log(logLevel,netKey,"处理错误结果： 默认流程继续执行","onError")
        //显示错误提示信息，并输出最高级的基础四大类提示
        httpTagManager.handleError(lce,errorMsg)
    }

    /**
     * 程序 解析域的 外接类，1）外接 解析正常数据，2）解析异常 error 事件数据
     * @param netKey 用于打印网络日志
     * @param httpInfo 原始结果
     * @param lce 请求影响的4大页面
     * @param httpTagManager 自定义的页面status 分发者
     * @param httpResultData 结果保存对象
     * @param callSimpleWrapper 原始请求包裹了
     * @param isHttpError 解析出错的处理
     */
    fun <T> parseHttpInfoData(
        netKey: String,
        httpInfo: HttpInfo,
        lce:LceState,
        httpTagManager: LceResultHandler,
        httpResultData: RequestHolder<T>,
        isHttpError: ((HttpInfo) -> Boolean)?,
        callSimpleWrapper: HttpRequest
    ) {
        // startParseData runs first, and its result decides whether handleContent shows the empty
        // page instead of content.
        httpTagManager.handleContent(
            lce = lce,
            doNotNeedToShowContent = startParseData(
                netKey,
                httpInfo,
                httpInfo.message,
                lce,
                httpTagManager,
                httpResultData
            ) {
                // Parse errors are passed on as non-business failures, so they log at level 3.
                onError(
                    netKey = netKey,
                    httpResultData = httpResultData,
                    isBusinessNetworkFailure = false,
                    lce = lce,
                    isHttpError = isHttpError,
                    httpTagManager = httpTagManager,
                    httpInfo = httpInfo,
                    callSimpleWrapper = callSimpleWrapper,
                    errorMsg = it
                )
            }
        )
    }

}
