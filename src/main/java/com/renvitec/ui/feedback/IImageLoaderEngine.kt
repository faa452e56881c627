package com.renvitec.ui.feedback

import android.content.Context
import android.widget.ImageView

/**
 * Used by ShotScreenDialog to draw the screenshot thumbnail; the path may be null.
 */
interface IImageLoaderEngine {
    /**
     * 加载图片的加载引擎
     * @param context 上下文（预防activity没销毁）
     * @param imageView 图片
     * @param shotImagePath 截屏文件本地路径
     */
    fun load(context: Context, imageView: ImageView, shotImagePath:String?)
}
