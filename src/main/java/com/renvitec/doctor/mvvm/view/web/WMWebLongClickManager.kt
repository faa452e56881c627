/*
 * Adds an image-save menu to a WMWebView's long press. The listener asks the web view's hit test
 * what was pressed, and only for an image does it show a two-item dialog to save it or cancel.
 * Choosing save downloads the hit test's URL on an IO coroutine. The listener returns true only
 * for images, so other long presses fall through to the view's own long-click handling.
 */
package com.renvitec.doctor.mvvm.view.web

import android.content.DialogInterface
import android.os.Build
import android.view.View
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.utils.biz.PictureDownloadUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * H5长按事件处理
 */
object WMWebLongClickManager {

    /**
     * 绑定WMWebView长按事件
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun bindLongClick(
        activity: AppCompatActivity,
        webView: WMWebView
    ) {
        webView.setOnLongClickListener(View.OnLongClickListener { v: View ->
            handleLongPress(
                webView,
                activity,
                v
            )
        })
    }

    private fun handleLongPress(
        webView: WMWebView,
        activity: AppCompatActivity,
        v: View
    ): Boolean {
        // The hit test describes the element under the last touch; both a plain image and an image
        // inside a link count as images.
        val hitTestResult: WebView.HitTestResult = webView.getHitTestResult()
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
            || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
        ) {
            val builder = AlertDialog.Builder(activity)
            val strings = arrayOf("保存图片到本地", "取消")
            builder
                .setItems(strings) { di: DialogInterface, i: Int ->
                    onImageMenuClick(
                        hitTestResult,
                        activity,
                        di,
                        i
                    )
                }
                .show()
            return true
        }
        return false
    }

    private fun onImageMenuClick(
        hitTestResult: WebView.HitTestResult,
        activity: AppCompatActivity,
        di: DialogInterface,
        i: Int
    ) {
        val url = hitTestResult.getExtra()
        when (i) {
            // Runs the save on Dispatchers.IO so the download stays off the main thread; a null
            // extra saves nothing.
            0 -> MainScope().launch(Dispatchers.IO) {
                if (url != null) {
                    PictureDownloadUtil.savaImage2Local(activity, url)
                }
            }

            // Index 1 is the cancel item; any other index does nothing.
            1 -> di.dismiss()
            else -> {}
        }
    }
}
