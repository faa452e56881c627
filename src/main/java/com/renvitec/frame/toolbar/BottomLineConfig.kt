package com.renvitec.frame.toolbar

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.SizeUtils

/**
 * @desc 底部分隔线
 */
class BottomLineConfig(

    var visible: Int = View.VISIBLE,

    var height: Int = SizeUtils.dp2px(0.5f),

    var color: Int = Color.parseColor("#F0F0F0")
)
