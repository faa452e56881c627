/*
 * Adds a DoraemonKit entry that copies the session token from AppSessionManager to the system
 * clipboard as plain text. It shows an error toast when there is no token and a success toast once
 * the clipboard reports a change.
 */
package com.renvitec.doctor.utils.doraemon

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.renvitec.base.global.AppSessionManager
import com.renvitec.doctor.R
import com.renvitec.frame.toast.showError
import com.renvitec.frame.toast.showSuccess

/**
 * Token复制工具类
 */
class CopyTokenKit : AbstractKit() {

    override fun onAppInit(context: Context?) {
        Log.d("CopyToken", "CopyToken has added success ")
    }

    override fun onClick(activity: Context?) {
        copyToken(activity)
    }

    override val icon: Int
        get() = R.mipmap.icon_success

    override val name: Int
        get() = R.string.copy_token

    private fun copyToken(activity: Context?) {
        val token = AppSessionManager.getToken()
        // A null or empty token returns here, so nothing is written to the clipboard.
        if (TextUtils.isEmpty(token)) {
            showError("未获取到Token")
            return
        }
        var clipboard: ClipboardManager? = null
        clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.addPrimaryClipChangedListener { showCopySuccess() }
        val plainTextClip = ClipData.newPlainText(null, token)
        clipboard?.setPrimaryClip(plainTextClip)
    }

    private fun showCopySuccess() {
        showSuccess("Token复制成功")
    }
}
