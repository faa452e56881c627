package com.renvitec.net.download.model

/**
 * 某个下载任务的进度：已下载长度、文件总长度、百分比
 */
data class DownloadProgress(val currentLength: Long, val fileLength: Long, val progress: Int)
