/*
 * Tracks one request: its result, the reflected result type, completion and cancel flags, a
 * callback and the coroutine Job running it.
 */
package com.renvitec.net.base

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import kotlinx.coroutines.Job

class RequestHolder<T> {

    /**
     * 给外部标记的Tag
     */
    var tag: String? = null

    var data: T? = null

    fun getResultValue(): T? {
        return data
    }

    lateinit var type : Type

    /**
     * 是否结束
     */
    var isFinished = false

    /**
     * 是否请求被取消了
     */
    var isCancelled = false

    var callback:((T)->Unit)? = null

    var key: String = ""
    /**
     * 顶层协程Job
     */
    var callJob: Job? = null

    /**
     * Must run before type is read, since type is lateinit and throws while unset. The anonymous
     * TypeToken subclass keeps U's full generic type.
     */
    inline fun <reified U> resolveType() {
        this.type = object : TypeToken<U>() {}.type
    }
}
