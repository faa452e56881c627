/*
 * Decides whether a context is still usable, going by the Activity it wraps.
 */
package com.renvitec.picture_selector.utils.context

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * 判断 context 是否还能用于加载图片：所属 Activity 已结束或已销毁时无效
 */
object ContextValidator {

    @JvmStatic
    fun isValid(context: Context?): Boolean {
        var ctx = context ?: return false
        // The loop stops at an Activity, a null base or a self-referencing base; if no Activity
        // lies behind the context, it counts as valid.
        while (ctx !is Activity && ctx is ContextWrapper && ctx.baseContext != null && ctx.baseContext !== ctx) {
            ctx = ctx.baseContext
        }
        return ctx !is Activity || (!ctx.isFinishing && !ctx.isDestroyed)
    }
}
