/*
 * Adds a DoraemonKit tool that lists the simple class names of every activity tracked by
 * ActivityUtils in a centered, white dialog with rounded corners. onClick takes the top activity
 * and inflates the binding through reflection. It then configures a CommonDialog and registers an
 * onBindView callback that fills the text view. Finally it calls show.
 */
package com.renvitec.doctor.utils.doraemon

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ActivityStackKitLayoutBinding
import com.renvitec.ui.dialog.CommonDialog
import com.renvitec.ui.utils.dp

/**
 * @description : Activity栈查看
 */
class ActivityStackKit : AbstractKit() {
    override fun onAppInit(context: Context?) {
    }

    override fun onClick(context: Context?) {
        // The cast throws if there is no top activity or it is not an AppCompatActivity. The
        // context passed to the click is not used.
        val activity = ActivityUtils.getTopActivity() as AppCompatActivity
        val paddings = intArrayOf(40.dp(), 40.dp(), 40.dp(), 40.dp())
        val luxury = 9.dp()
        // Each corner gets the same 9dp radius unless the dp conversion returns -1, in which case
        // the corner is square.
        val leftTopRadius = if (luxury != -1) luxury else 0
        val rightTopRadius = if (luxury != -1) luxury else 0
        val leftBottomRadius = if (luxury != -1) luxury else 0
        val rightBottomRadius = if (luxury != -1) luxury else 0
        // Calls the binding's static inflate(LayoutInflater) reflectively, with null as the
        // receiver. setViewBinding hands this binding to the dialog before the onBindView callback
        // fills it.
        val layout = ActivityStackKitLayoutBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(null, activity.layoutInflater) as ActivityStackKitLayoutBinding
        val dialog = CommonDialog<ActivityStackKitLayoutBinding>(activity)
        dialog.setGravity(Gravity.CENTER)
                .setCanceledBack(true)
                .setCanceledOnTouchOutside(true)
                .setWidthRatio(1f)
                .setHeightRatio(0f)
                .setScreenPercentageOffsetY(0f)
                .setAnimations(0)
                .setDimEnabled(true)
                .setBackgroundColor(Color.WHITE)
                .setLeftTopRadius(leftTopRadius)
                .setRightTopRadius(rightTopRadius)
                .setLeftBottomRadius(leftBottomRadius)
                .setRightBottomRadius(rightBottomRadius)
                .setAlpha(1f)
                .setOffsetX(0)
                .setOffsetY(0)
        dialog.setPadding(paddings[0], paddings[1], paddings[2], paddings[3])
        dialog.setViewBinding(layout)
        dialog.onBindView { viewBinding ->
            val tvText = (viewBinding as ActivityStackKitLayoutBinding).tvText
            var i = 0
            val stringBuilder = StringBuilder()
            // Two line breaks separate the entries, with none after the last, so activities A, B
            // and C show as A, a blank line, B, a blank line, C.
            for (o in ActivityUtils.getActivityList()) {
                stringBuilder.append(o.javaClass.simpleName)
                if (i != ActivityUtils.getActivityList().size - 1) {
                    stringBuilder.appendLine()
                    stringBuilder.appendLine()
                }
                i++
            }
            tvText.text = stringBuilder.toString()
        }
        dialog.show()
    }

    override val icon: Int
        get() = R.mipmap.ic_copy_link

    override val name: Int
        get() = R.string.didi_kit_activity_stack

}
