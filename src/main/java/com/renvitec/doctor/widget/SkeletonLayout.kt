package com.renvitec.doctor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The placeholder shape of a list row shown while its data loads (its children are the grey
 * blocks).
 */
class SkeletonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
