package com.renvitec.net

import com.renvitec.net.base.HttpInfo

/** 协程 CancellationException，网络请求取消 */
typealias HttpExecutedCanceled = (() -> Unit)?

/** 错误拦截，true 表示调用方已处理 */
typealias HttpError = ((HttpInfo) -> Boolean)?

/** 请求执行完成，true 表示不再继续处理 */
typealias HttpExecuted = ((HttpInfo) -> Boolean)?

/** 成功拿到数据 */
typealias ResultListener<T> = ((T) -> Unit)?

/** 成功拿到数据和提示信息 */
typealias ResultListenerWithMsg<T> = ((T, String?) -> Unit)?
