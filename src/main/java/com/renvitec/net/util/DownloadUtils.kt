/*
 * Helpers for downloads: turning a byte count into a readable size, adding a response body's
 * length to the bytes already held, and building a save path after making sure its directory
 * exists.
 */
package com.renvitec.net.util

import java.io.File
import java.text.DecimalFormat
import okhttp3.ResponseBody

internal object DownloadUtils {
    private const val GIGABYTE_BYTES = 1024 * 1024 * 1024  // 定义一个常量表示 GIGABYTE_BYTES 的字节数
    private const val MEGABYTE_BYTES = 1024 * 1024  // 定义一个常量表示一个 MEGABYTE_BYTES 的字节数
    private const val KILOBYTE_BYTES = 1024  // 定义一个常量表示一个 KILOBYTE_BYTES 的字节数

    /**
     * 根据字节数，返回文件大小的字符串
     */
    fun formatSize(bytes: Long): String {
        // 定义格式化器
        val format = DecimalFormat("###.0")

        // 按照大小判断字节数是否大于1GB，大于1MB，大于1KB，依次类推
        // 根据字节数计算相应的大小，并返回格式化后的字符串

        return when {
            // Integer division picks the largest unit that fits, then the double division keeps
            // the fraction: 1536 bytes gives 1536/1024 = 1, so the result is 1.5 formatted as
            // "1.5KB"; anything under 1024, including 0, falls to plain bytes.
            bytes / GIGABYTE_BYTES >= 1 -> format.format(bytes.toDouble() / GIGABYTE_BYTES) + "GB"
            bytes / MEGABYTE_BYTES >= 1 -> format.format(bytes.toDouble() / MEGABYTE_BYTES) + "MB"
            bytes / KILOBYTE_BYTES >= 1 -> format.format(bytes.toDouble() / KILOBYTE_BYTES) + "KB"
            else -> "${bytes}B"
        }
    }

    fun getTotalLength(currentLength: Long, responseBody: ResponseBody): Long {
        // A zero current length means a fresh download, so the body length is the total; with 1000
        // bytes held and a 500-byte body the total is 1500. OkHttp reports -1 for an unknown
        // length, and that value flows into the result.
        return if (currentLength == 0L) {
            responseBody.contentLength()
        } else {
            currentLength + responseBody.contentLength()
        }
    }

    private fun ensureDirectory(downLoadPath: String): Boolean {
        // 创建下载目录
        return File(downLoadPath).let { directory ->
            if (!directory.exists()) {
                directory.mkdirs()
            } else {
                true
            }
        }
    }

    /**
     * Returns null when the directory could not be created; otherwise the name is joined with a
     * single "/".
     */
    fun buildSavePath(savePath: String, saveName: String): String? {
        if (!ensureDirectory(savePath)) {
            return null
        }
        return "$savePath/$saveName"
    }
}
