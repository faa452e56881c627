package com.renvitec.net.download

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * @Description 下载线程队列
 */
internal object DownLoadPool {
     /**
      * All three maps use the same key. Entries are added and removed independently, so a key can
      * be present in one map and missing from another.
      */
     private val jobs = ConcurrentHashMap<String, CoroutineScope>() //job 协程队列
     val listeners = ConcurrentHashMap<String, DownLoadListener>() //listeners 监听队列
     private val paths = ConcurrentHashMap<String, String>() //文件存储路径队列

    /**
     * 设置下载监听
     *
     * @param key 入参key
     * @param loadListener 下载监听
     */
    fun putListener(key: String, loadListener: DownLoadListener) {
        listeners[key] = loadListener
    }

    /**
     * 设置下载资源路径
     *
     * @param key 入参key
     * @param path 路径
     */
    fun putPath(key: String, path: String) {
        paths[key] = path
    }

    /**
     * 设置下载队列
     *
     * @param key 入参key
     * @param job 下载所在的CoroutineScope
     */
    fun putJob(key: String, job: CoroutineScope) {
        jobs[key] = job
    }

    /**
     * 获取下载监听
     *
     * @param key 入参key
     * @return 返回下载监听
     */
    fun getListener(key: String): DownLoadListener?{
        return listeners[key]
    }

    /**
     * 获取下载资源路径
     *
     * @param key 入参key
     * @return 返回下载资源路径
     */
    fun getPath(key: String): String?{
        return paths[key]
    }

    /**
     * 获取下载队列
     *
     * @param key 入参key
     * @return 返回下载队列
     */
    fun getJob(key: String): CoroutineScope?{
        return jobs[key]
    }

    /**
     * 关闭下载队列
     *
     * @param key 入参key
     * @return 成功 true 失败 false
     */
    fun cancelJob(key: String): Boolean {
        // An inactive scope is not cancelled and false is returned. Its entry stays in the map.
        val job: CoroutineScope? = jobs[key]
        if (job != null && job.isActive){
            job.cancel()
            return true
        }
        return false
    }

    /**
     * 移除下载队列
     *
     * @param key 入参key
     */
    fun remove(key: String){
        // The scope is cancelled before its reference is dropped, because after jobs.remove it
        // could no longer be reached.
        cancelJob(key)
        jobs.remove(key)
        listeners.remove(key)
        paths.remove(key)
    }

    /**
     * 仅移除下载队列，不取消
     *
     * @param key 入参key
     */
    fun removeJob(key: String){
        // Used when the scope is already inactive. The listener and path entries are kept.
        jobs.remove(key)
    }
}
