/*
 * Handles WebView chrome events for one page. JavaScript alert, confirm and prompt calls are shown
 * as native AlertDialogs, and their buttons or cancellation settle the pending JsResult. A
 * full-screen custom view is added to and removed from a cached content container. Title and
 * file-chooser events go to an optional WebChromeCallback set through setListener. The custom-view
 * fields are set together in onShowCustomView and cleared by onHideCustomView, so at most one
 * custom view is tracked at a time.
 */
package com.renvitec.base.web

import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

open class CustomWebChromeClient : WebChromeClient() {

    /**
     * Receives title and file-chooser events; when null those events are dropped, yet
     * onShowFileChooser still reports them as handled.
     */
    private var listener: WebChromeCallback? = null
    /**
     * Found once by looking up android.R.id.content inside the view passed to onShowCustomView,
     * then reused; it stays null if that lookup gives no ViewGroup, and then nothing is shown.
     */
    private var customViewContainer: ViewGroup? = null
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    /**
     * Starts at -1 and is overwritten with the added view's window visibility on each successful
     * show.
     */
    private var windowVisibility: Int? = -1

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        // A second custom view while one is still tracked is refused at once by telling its
        // callback it was hidden.
        if (customView != null) {
            callback!!.onCustomViewHidden()
            return
        }
        if (customViewContainer == null) {
            val content = view?.findViewById<View>(android.R.id.content)
            if (content is ViewGroup) {
                customViewContainer = content
            }
        }
        // State is recorded only after the view is attached, so without a container customView
        // stays null and a later request is tried afresh.
        customViewContainer?.apply {
            addView(view)
            customViewCallback = callback
            customView = view
            this@CustomWebChromeClient.windowVisibility = view?.windowVisibility
        }
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        // The container is kept for the next show; only the view and its callback are cleared.
        if (customView == null || customViewContainer == null) return
        customView?.visibility = View.GONE
        customViewContainer?.removeView(customView)
        customView = null
        customViewCallback = null
    }

    /**
     * Returning true tells the WebView this dialog is handled here, so the script waits until the
     * JsResult is confirmed or cancelled; cancelling the dialog, for example with back, cancels
     * it.
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        AlertDialog.Builder(view!!.context)
            .setTitle("")
            .setMessage(message)
            .setOnCancelListener { dialog -> onAlertCancel(result, dialog) }
            .setPositiveButton("确定") { dialogInterface, i -> onAlertConfirm(result, dialogInterface, i) }
            .create()
            .show()
        return true
    }

    private fun onAlertCancel(result: JsResult?, dialog: DialogInterface) {
        result!!.cancel()
    }

    private fun onAlertConfirm(result: JsResult?, dialogInterface: DialogInterface, i: Int) {
        result!!.confirm()
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        AlertDialog.Builder(view!!.context)
            .setMessage(message)
            .setOnCancelListener { dialog -> onConfirmCancel(result, dialog) }
            .setNegativeButton("取消") { dialogInterface, i -> onConfirmNegative(result, dialogInterface, i) }
            .setPositiveButton("确定") { dialogInterface, i -> onConfirmPositive(result, dialogInterface, i) }
            .create()
            .show()
        return true
    }

    private fun onConfirmCancel(result: JsResult?, dialog: DialogInterface) {
        result!!.cancel()
    }

    private fun onConfirmPositive(result: JsResult?, dialogInterface: DialogInterface, i: Int) {
        result!!.confirm()
    }

    private fun onConfirmNegative(result: JsResult?, dialogInterface: DialogInterface, i: Int) {
        result!!.cancel()
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        // Pre-filled with the page's default value; its text when the positive button is pressed
        // becomes the answer, while the negative button or cancelling returns no value.
        val et = EditText(view!!.context)
        et.apply {
            setSingleLine()
            setText(defaultValue)
            setTextColor(Color.parseColor("#404040"))
            setHintTextColor(Color.parseColor("#808080"))
        }

        AlertDialog.Builder(view.context)
            .setTitle("")
            .setMessage(message)
            .setView(et)
            .setOnCancelListener { dialog -> onPromptCancel(result, dialog) }
            .setNegativeButton("取消") { dialogInterface, i ->
                onPromptNegative(result, dialogInterface, i)
            }.setPositiveButton("确定") { dialogInterface, i ->
                onPromptConfirm(
                    result,
                    et,
                    dialogInterface,
                    i
                )
            }.create()
            .show()
        return true
    }

    private fun onPromptCancel(result: JsPromptResult?, dialog: DialogInterface) {
        result!!.cancel()

    }

    private fun onPromptConfirm(
        result: JsPromptResult?,
        et: EditText,
        dialogInterface: DialogInterface,
        i: Int
    ) {
        result!!.confirm(et.text.toString())
    }

    private fun onPromptNegative(result: JsPromptResult?, dialogInterface: DialogInterface, i: Int) {
        result!!.cancel()
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        listener?.onReceiveTitle(title)
    }

    /**
     * 扩展浏览器上传文件
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // The listener must answer filePathCallback; true is returned even when no listener is
        // set.
        listener?.showFileChooser(webView, filePathCallback, fileChooserParams)
        return true
    }

    fun setListener(listener: WebChromeCallback?) {
        this.listener = listener
    }

    fun getListener(): WebChromeCallback? = listener

    fun getWindowVisibility(): Int? = windowVisibility

    fun setWindowVisibility(windowVisibility: Int?) {
        this.windowVisibility = windowVisibility
    }
}
