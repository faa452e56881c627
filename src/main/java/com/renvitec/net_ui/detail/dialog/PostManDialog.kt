/*
 * Turns a recorded request into a curl command and shows it in an AlertDialog, either as text or
 * as a QR code image. Buttons switch between the two views, copy the command and close the dialog.
 * toCurl builds the string, including all shell quoting, once per httpInfo through remember.
 */
package com.renvitec.net_ui.detail.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.sp
import com.renvitec.net_ui.db.HttpInformation
import com.renvitec.net_ui.utils.QrCodeUtils
import com.renvitec.net_ui.utils.copyToClipboard

/**
 * 把请求转成 cURL 命令：以文本或二维码显示，可复制
 */
@Composable
fun PostManDialog(httpInfo: HttpInformation, onDismiss: () -> Unit) {
    // Keyed on httpInfo, so a different request rebuilds the command while plain recompositions
    // reuse it.
    val curl = remember(httpInfo) { toCurl(httpInfo) }
    var showQrCode by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("cURL") },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // The bitmap is built only while the QR view is selected and is kept across
                // recompositions; if createQrCode returns null, the text is shown instead.
                val qrCode = if (showQrCode) remember(curl) { QrCodeUtils.createQrCode(curl) } else null
                if (qrCode != null) Image(qrCode.asImageBitmap(), curl) else Text(curl, fontSize = 12.sp)
            }
        },
        confirmButton = {
            Row {
                Button(onClick = { showQrCode = false }, content = ComposableSingletonsPostManDialogKt.textButtonText)
                Button(onClick = { showQrCode = true }, content = ComposableSingletonsPostManDialogKt.qrCodeButtonText)
                Button(onClick = { copyToClipboard(curl) }, content = ComposableSingletonsPostManDialogKt.copyButtonText)
                Button(onClick = onDismiss, content = ComposableSingletonsPostManDialogKt.cancelButtonText)
            }
        }
    )
}

internal fun toCurl(httpInfo: HttpInformation): String {
    // Shell single quoting: each ' becomes '\'' so it closes the quote, adds an escaped quote and
    // reopens it; for example it's becomes 'it'\''s'.
    val quote = { s: String -> "'" + s.replace("'", "'\\''") + "'" }
    val sb = StringBuilder("curl -X ").append(httpInfo.method).append(' ').append(quote(httpInfo.url))
    // Header text is split into lines and each non-blank line becomes one -H argument, so headers
    // must be stored one per line.
    httpInfo.requestHeaders.lines().filter { it.isNotBlank() }.forEach { sb.append(" -H ").append(quote(it)) }
    // An empty body adds no --data, leaving only the method, the URL and the headers.
    if (httpInfo.requestBody.isNotEmpty()) sb.append(" --data ").append(quote(httpInfo.requestBody))
    return sb.toString()
}
