package com.renvitec.net.job

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * 任务协程持有接口
 */
interface JobTracker {
    /**
     * 添加任务协程
     */
    fun addJob(job: Job, tag: Any? = null)

    /**
     * 按照TAG取消任务，注意，一个TAG可以对应多个协程
     */
    fun cancelByTag(tag: Any)

    /**
     * 取消所有任务
     */
    fun cancelAll()

    /**
     * 获取协程作用域
     */
    fun getScope(): CoroutineScope

    /**
     * 取消协程作用域
     */
    fun cancelScope()
}
