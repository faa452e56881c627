/*
 * Top-level resource lookups that read colors, strings, drawables and dimensions through the
 * application from Utils.getApp(), so callers need no Context. getDimension returns the value
 * already scaled to pixels, as a Float.
 */
package com.renvitec.frame.utils

import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

fun getColor(colorId: Int) : Int{
    return ContextCompat.getColor(Utils.getApp(), colorId)
}

fun getString(resId: Int) : String {
    return Utils.getApp().getString(resId)
}

fun getDrawable(@DrawableRes resId: Int) : Drawable?{
    return ContextCompat.getDrawable(Utils.getApp(), resId)
}

fun getDimension(@DimenRes resId: Int) : Float{
    return Utils.getApp().resources.getDimension(resId)
}
