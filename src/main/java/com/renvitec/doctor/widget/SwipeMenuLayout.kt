package com.renvitec.doctor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A list row holding its content and its side actions (delete, read) together.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
