/*
 * Encodes text as a QR code with ZXing at the requested size, using UTF-8 and a one-module margin.
 * It paints each matrix cell black or white into an ARGB bitmap and, if a logo is given, draws it
 * scaled at the centre. Any encoding or bitmap failure is logged and returned as null.
 */
package com.renvitec.base.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

/**
 * 生成二维码图片
 */
object QrCodeHelper {

    /**
     * @param logo 不为空时画在中间 (占边长的 1/5)
     * @return 内容为空或生成失败时为 null
     */
    @JvmStatic
    fun createQrBitmap(content: String?, width: Int, height: Int, logo: Bitmap?): Bitmap? {
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
        return try {
            val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
            val matrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            // Pixels are laid out row by row, so cell (x, y) lands at index y * width + x.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            if (logo != null) {
                // A bitmap built from a pixel array is immutable, so a mutable copy is made before
                // a Canvas can draw the logo on it.
                val out = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                val size = width / 5
                val scaled = Bitmap.createScaledBitmap(logo, size, size, true)
                android.graphics.Canvas(out).drawBitmap(scaled, ((width - size) / 2).toFloat(), ((height - size) / 2).toFloat(), null)
                out
            } else bitmap
        } catch (e: Exception) {
            XLog2.errorWithTag("QrCodeHelper", "createQrBitmap: $e")
            null
        }
    }
}
