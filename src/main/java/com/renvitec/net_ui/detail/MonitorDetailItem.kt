/*
 * Compose pieces for the detail screen: a titled section that wraps caller content and can copy a
 * string to the clipboard, and full-width text rows used inside it, where a header-style line is
 * split so its name part shows in bold.
 */
package com.renvitec.net_ui.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvitec.net_ui.utils.copyToClipboard

/**
 * 详情页的一个条目：标题（有 copyText 时带"复制"按钮）和内容
 */
@Composable
internal fun ResponseItem(title: String, copyText: String? = null, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.subtitle1)
            // The copy button is shown for any non-null copyText, including an empty string.
            if (copyText != null) {
                TextButton(onClick = { copyToClipboard(copyText) }, content = ComposableLambdas.MonitorDetailItemKt.copyLabel)
            }
        }
        // Caller content sits under the title row and is followed by a 5dp gap before the next
        // section.
        content()
        Spacer(Modifier.height(5.dp))
    }
}

@Composable
internal fun ResponseSimpleText(text: String, fontSize: Int = 14) {
    Text(text, fontSize = fontSize.sp, modifier = Modifier.fillMaxWidth())
}

/** 一行 "name: value"（请求头、响应头） */
@Composable
internal fun ResponseSimpleItem(line: String) {
    // Splits at the first colon only: "Host: a.com:8080" gives a bold "Host:" and " a.com:8080"
    // with its leading space kept. A line without a colon falls back to plain 14sp text.
    val index = line.indexOf(':')
    if (index < 0) {
        ResponseSimpleText(line)
        return
    }
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(line.substring(0, index + 1), fontWeight = FontWeight.Bold, fontSize = 14.sp)
        Text(line.substring(index + 1), fontSize = 14.sp)
    }
}
