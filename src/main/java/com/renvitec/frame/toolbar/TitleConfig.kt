package com.renvitec.frame.toolbar

import android.view.View

/**
 * @desc 标题配置
 */
class TitleConfig(

    var text: String? = null,

    var textColor: Int? = null,

    var textSize: Float? = null,

    var onClickListener: ((View) -> Unit)? = null,

    var gravity: Int = 0,

    var visibility: Int = View.VISIBLE
)
