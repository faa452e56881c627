/*
 * Turns text into a QR code bitmap. ZXing encodes the text into a bit matrix, and each set module
 * becomes a black pixel and each clear one white. The pixel array is then copied into an RGB_565
 * bitmap. Any exception during encoding gives null instead of a crash.
 */
package com.renvitec.net_ui.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

object QrCodeUtils {

    /**
     * 生成二维码位图
     */
    fun createQrCode(text: String, width: Int = 600): Bitmap? {
        return try {
            val writer = MultiFormatWriter()
            // The same width is requested for both sides, so the code is square.
            val bitMatrix: BitMatrix = writer.encode(
                text,
                BarcodeFormat.QR_CODE,
                width,
                width
            )

            // The bitmap size comes from the matrix itself rather than from the requested width.
            val widthPx = bitMatrix.width
            val heightPx = bitMatrix.height
            val pixels = IntArray(widthPx * heightPx)

            for (y in 0 until heightPx) {
                // Pixels are stored row by row, so pixel (x, y) sits at y * widthPx + x, which
                // matches the stride passed to setPixels.
                val offset = y * widthPx
                for (x in 0 until widthPx) {
                    pixels[offset + x] = if (bitMatrix[x, y]) {
                        Color.BLACK
                    } else {
                        Color.WHITE
                    }
                }
            }

            Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.RGB_565).apply {
                setPixels(pixels, 0, widthPx, 0, 0, widthPx, heightPx)
            }
        } catch (e: Exception) {
            null
        }
    }
}
