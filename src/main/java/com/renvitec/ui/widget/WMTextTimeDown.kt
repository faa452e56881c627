/*
 * Text view that, once start is called, counts down 30 seconds in one-second ticks. While the
 * countdown runs, the view is disabled and shows the regain string with the seconds left. When it
 * finishes, it shows the plain string and is enabled again.
 */
package com.renvitec.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.renvitec.ui.R
import com.renvitec.ui.utils.getCustomString
import com.renvitec.ui_library.utils.TextCountDownTimer

class WMTextTimeDown(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private val mTimeDown = TextCountDownTimer(this, 30000, 1000)
    init {
        mTimeDown.setListener(object : TextCountDownTimer.CountDownListener {
            override fun OnTick(textView: TextView, millis: Long) {
                textView.isEnabled = false
                // Integer division truncates the seconds, so for example 29500 ms left is shown as
                // (29).
                textView.text = getCustomString(R.string.string_regain) + "(" + millis / 1000 + ")"
            }

            override fun onFinish(textView: TextView) {
                textView.text = getCustomString(R.string.string_regain)
                textView.isEnabled = true
            }
        })
    }

    fun start() {
        mTimeDown.start()
    }

}
