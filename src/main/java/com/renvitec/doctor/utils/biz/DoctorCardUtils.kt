/*
 * Draws a fixed-size share poster onto a new bitmap, writes it as a JPEG into the app cache
 * directory and returns that file's absolute path. A missing image is skipped, and missing texts
 * are drawn as empty.
 */
package com.renvitec.doctor.utils.biz

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import java.io.File
import java.io.FileOutputStream

/**
 * The doctor's share poster: head image, name and title, department and hospital, the QR code and
 * its scan tip, drawn on a white card and saved as a JPEG in the app's cache; returns its path.
 */
object DoctorCardUtils {

    /**
     * Card size in pixels; every drawing coordinate below is absolute within it.
     */
    private const val WIDTH = 750
    private const val HEIGHT = 1100

    @JvmStatic
    fun createShareCard(
        context: Context,
        qrcode: Bitmap?,
        head: Bitmap?,
        doctorName: String?,
        departmentName: String?,
        hospitalName: String?,
        professionTitleName: String?,
        scanTipContent: String?,
    ): String {
        val card = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(card)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The head image is scaled into a 160 px square at the top left, whatever its own size.
        head?.let { canvas.drawBitmap(it, null, RectF(60f, 80f, 220f, 240f), paint) }
        paint.color = Color.parseColor("#181E2E")
        paint.textSize = 44f
        paint.isFakeBoldText = true
        // Name and title are joined by two spaces; a null one is left out, so only the one present
        // shows.
        canvas.drawText(listOfNotNull(doctorName, professionTitleName).joinToString("  "), 250f, 140f, paint)
        paint.isFakeBoldText = false
        paint.textSize = 30f
        paint.color = Color.parseColor("#666666")
        canvas.drawText(departmentName ?: "", 250f, 190f, paint)
        canvas.drawText(hospitalName ?: "", 250f, 235f, paint)
        // The QR code is scaled into a 400 px square centred horizontally, since (750 − 400) / 2 =
        // 175.
        qrcode?.let { canvas.drawBitmap(it, null, Rect(175, 380, 575, 780), paint) }
        if (!TextUtils.isEmpty(scanTipContent)) {
            // Centre alignment makes x the middle of the text, so WIDTH / 2 centres the tip.
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(scanTipContent!!, WIDTH / 2f, 860f, paint)
        }
        val file = File(context.cacheDir, "doctor_card_${System.currentTimeMillis()}.jpg")
        // use closes the stream even if compress throws; JPEG quality is 95.
        FileOutputStream(file).use { card.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        // The bitmap is recycled once saved, since only the file path is returned.
        card.recycle()
        return file.absolutePath
    }
}
