package com.renvitec.ui.feedback.adp

import android.content.Context
import android.widget.ImageView
import com.renvitec.ui.feedback.IImageLoaderEngine
import com.renvitec.ui.recyclerview.impl.AbsPicData
import com.renvitec.ui.recyclerview.impl.PictureDragDelAdapter

/**
 * 截屏反馈页的图片网格；有图片加载引擎时用它加载，否则用 Glide
 */
class ShotImageAdapter(
    context: Context,
    data: MutableList<AbsPicData>,
    private val imageLoaderEngine: IImageLoaderEngine?
) : PictureDragDelAdapter(context, data) {

    override fun loadImage(imageView: ImageView, url: String) {
        val engine = imageLoaderEngine
        // Without an engine, the base adapter loads the image with Glide.
        if (engine != null) engine.load(context, imageView, url) else super.loadImage(imageView, url)
    }
}
