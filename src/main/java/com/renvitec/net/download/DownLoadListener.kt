package com.renvitec.net.download

/**
 * @Description 下载进度以及状态监听
 */
interface DownLoadListener : ProgressListener {

    /**
     * 下载进度
     *
     * @param key 下载队列标识
     * @param progress 进度
     */
    fun onProgress(key: String, progress: Int)

    /**
     * 下载成功
     *
     * @param key 下载队列标识
     * @param path 文件下载路径
     */
    fun onSuccess(key: String, path: String)

    /**
     * 下载错误
     *
     * @param key 下载队列标识
     * @param throwable 错误内容
     */
    fun onError(key: String, throwable: Throwable)

    /**
     * 下载开始
     *
     * @param key 下载队列标识
     */
    fun onStart(key: String)

    /**
     * 下载取消
     *
     * @param key 下载队列标识
     */
    fun onCancel(key: String)

    /**
     * 移除相应的本地文件
     *
     * @param key 下载队列标识
     */
    fun onRemove(key: String)
}
