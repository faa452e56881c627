/*
 * Content for the “更多” text button, a column of a step-down arrow, a step-up arrow and the label.
 * Both arrows change the shared fontSize state by one and then pass the new value to
 * PreferenceUtils.putInt under bodyFontSizeKey. Anything reading that state recomposes with the
 * new size.
 */
package com.renvitec.net_ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renvitec.net_ui.utils.PreferenceUtils

/**
 * “更多”文字按钮的内容
 *
 * @param fontSize 字号大小
 */
internal class MonitorDetailBodyShowResponseDataClosure1x1x2(
    private val fontSize: MutableState<Int>
) {
    @Composable
    fun invoke(rowScope: RowScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Reads, subtracts one, stores, then saves the stored value, so state and saved number
            // match; e.g. 14 becomes 13 and 13 is what putInt receives.
            IconButton(onClick = {
                fontSize.value = fontSize.value - 1
                PreferenceUtils.putInt(PreferenceUtils.bodyFontSizeKey, fontSize.value)
            }) {
                Icon(
                    Icons.Rounded.KeyboardArrowDown,
                    contentDescription = "字号减小一号",
                    modifier = Modifier.background(Color(0x22000000))
                )
            }
            // Mirror of the down arrow with plus one: 14 becomes 15, and 15 is what putInt
            // receives.
            IconButton(onClick = {
                fontSize.value = fontSize.value + 1
                PreferenceUtils.putInt(PreferenceUtils.bodyFontSizeKey, fontSize.value)
            }) {
                Icon(
                    Icons.Rounded.KeyboardArrowUp,
                    contentDescription = "字号加大一号",
                    modifier = Modifier.background(Color(0x22000000))
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            // The label keeps a fixed 18sp and does not follow the fontSize state these arrows
            // change.
            Text("更多", fontSize = 18.sp)
        }
    }
}
