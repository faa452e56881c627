package com.renvitec.doctor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The video room's area that holds the call's video views (the local and remote pictures).
 */
class TRTCVideoViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
