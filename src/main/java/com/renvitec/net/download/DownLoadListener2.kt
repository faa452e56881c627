/*
 * Callback contract in which the implementer writes the file itself from the response stream and
 * length, plus start and error notices.
 */
package com.renvitec.net.download

import java.io.InputStream

interface DownLoadListener2 {
    /**
     * 写文件
     *
     */
    suspend fun writeStream(key:String, downLoadInputStream: InputStream, fileLength:Long)

    /**
     * 下载错误
     *
     * @param throwable 错误内容
     */
    fun onError(key: String, throwable: Throwable)

    /**
     * 下载开始
     *
     */
    fun onStart(key: String)
}
