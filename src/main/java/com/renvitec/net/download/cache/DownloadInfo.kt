/*
 * Plain holder for one cached download's key, URL, path and lengths.
 */
package com.renvitec.net.download.cache

class DownloadInfo(val key: String, val url: String, val filePath: String, val currentLength: Long, val fileLength: Long) {
}
