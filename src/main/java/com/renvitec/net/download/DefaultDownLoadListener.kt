/*
 * Download listener whose callbacks all default to empty bodies, so an implementer overrides only
 * the events it needs and ignores the rest.
 */
package com.renvitec.net.download

/**
 * @Description 默认实现下载监听
 *
 */
interface DefaultDownLoadListener : DownLoadListener {

    override fun onError(key: String, throwable: Throwable) {

    }

    override fun onStart(key: String) {

    }

    override fun onCancel(key: String) {

    }

    override fun onProgressChanged(
        key: String,
        progress: Int,
        currentLength: Long,
        fileLength: Long,
        done: Boolean
    ) {

    }

    override fun onRemove(key: String) {

    }

    override fun onSuccess(key: String, path: String) {

    }

    override fun onProgress(key: String, progress: Int) {

    }
}
