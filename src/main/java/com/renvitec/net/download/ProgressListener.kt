package com.renvitec.net.download

/**
 * Unlike DownLoadListener.onProgress, this reports the current and total lengths and whether the
 * download finished.
 */
interface ProgressListener {
    /**
     * 下载进度改变后的回调
     *
     * @param key 入参key
     * @param progress 下载进度
     * @param currentLength 当前已被下载的文件大小
     * @param fileLength 当前文件大小
     * @param done 是否下载完成
     */
    fun onProgressChanged(
        key:String,
        progress: Int,
        currentLength: Long,
        fileLength: Long,
        done: Boolean
    )
}
