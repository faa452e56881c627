/*
 * Top-level helpers that map an RxViewInterface.ToastType to the matching ToastHelper method, so
 * styled toasts can be shown with a single function call.
 */
package com.renvitec.frame.toast

import android.text.TextUtils
import com.lorritor.support.rxintegration.mvp.RxViewInterface

fun showToast(type: RxViewInterface.ToastType, msg: String) {
    // Empty text is dropped here, before ToastHelper sees it, and any ToastType other than the
    // four handled ones shows nothing.
    if (!TextUtils.isEmpty(msg)) {
        when(type) {
            RxViewInterface.ToastType.DEFAULT -> ToastHelper.showDefault(msg)
            RxViewInterface.ToastType.SUCCESS -> ToastHelper.showSuccess(msg)
            RxViewInterface.ToastType.ERROR -> ToastHelper.showError(msg)
            RxViewInterface.ToastType.WARNING -> ToastHelper.showWarning(msg)
            else -> {
            }
        }
    }
}

/**
 * 默认样式的Toast
 */
fun showDefault(msg: String) {
    showToast(RxViewInterface.ToastType.DEFAULT, msg)
}

/**
 * 失败样式的Toast
 */
fun showError(msg: String) {
    showToast(RxViewInterface.ToastType.ERROR, msg)
}

/**
 * 成功样式的Toast
 */
fun showSuccess(msg: String) {
    showToast(RxViewInterface.ToastType.SUCCESS, msg)
}

/**
 * 警告样式的Toast
 */
fun showWarning(msg: String) {
    showToast(RxViewInterface.ToastType.WARNING, msg)
}
