/*
 * Drives three custom widgets and two screens in plain Robolectric activities. The first test sets
 * a title on TopNavigation and finds it by walking the view tree. It slides SeekBarVerification
 * half way and then fully, and types past a six-character limit. The second test renders a QR code
 * in QrCodeActivity and decodes its bitmap with ZXing. It then enters a code by hand in
 * CaptureActivity's dialog and reads the result the activity finishes with. findEdit and texts are
 * depth-first walks for views reached without an id.
 */
package com.renvitec.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.renvitec.base.view.CaptureActivity
import com.renvitec.base.view.QrCodeActivity
import com.renvitec.base.widget.InputLimiters
import com.renvitec.base.widget.SeekBarVerification
import com.renvitec.base.widget.TopNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetsTest {

    @Test
    fun navigationSlideToVerifyAndInputLimitsBehaveAsTheScreensUseThem() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val nav = TopNavigation(activity)
        val clicks = mutableListOf<Boolean>()
        nav.setOnToolbarClickListener(object : TopNavigation.ToolbarClickListener {
            override fun onNavigationClick(isClose: Boolean) { clicks += isClose }
            override fun onTitleViewClick(v: android.view.View) {}
            override fun onCustomAction(action: String) {}
        })
        nav.title = "我的名片"
        nav.showCloseButton()
        assertTrue(texts(nav).contains("我的名片"))

        val verify = SeekBarVerification(activity)
        val bar = verify.findViewById<SeekBar>(R.id.seek_bar)
        // Half of max, for example 50 when max is 100, stops short of the end, so releasing there
        // must snap the bar back.
        bar.progress = bar.max / 2
        verify.onStopTrackingTouch(bar) // released half way: back to the start
        assertEquals(0, bar.progress)
        assertFalse(verify.isVerified)
        // Reaching max verifies at once, with no release call, and disables the bar so it cannot
        // be dragged back.
        bar.progress = bar.max
        assertTrue(verify.isVerified)
        assertFalse(bar.isEnabled)
        // reset() both re-enables the bar and clears the verified state.
        verify.reset()
        assertTrue(bar.isEnabled && !verify.isVerified)

        val reached = mutableListOf<Int>()
        val edit = EditText(activity)
        // MaxLengthFilter(6) keeps at most six characters and calls the lambda with the limit each
        // time input is cut.
        edit.filters = arrayOf(InputLimiters.MaxLengthFilter(6) { reached += it })
        edit.setText("糖尿病随访组A")
        // Seven characters are set, and the last one, A, is cut. The later append of B is dropped
        // whole. Each cut reports 6, giving [6, 6].
        assertEquals("糖尿病随访组", edit.text.toString())
        edit.append("B")
        assertEquals("糖尿病随访组", edit.text.toString())
        assertEquals(listOf(6, 6), reached)
    }

    @Test
    fun qrCodeIsShownReadablyAndAManuallyEnteredCodeIsReturnedAsTheScanResult() {
        val intent = Intent(RuntimeEnvironment.getApplication(), QrCodeActivity::class.java)
            .putExtra(QrCodeActivity.KEY_TITLE, "扫码支付")
            .putExtra(QrCodeActivity.KEY_TIPS, "扫一扫二维码，直接查看处方")
            .putExtra(QrCodeActivity.KEY_CONTENT, "https://h5.example/recipe?id=42")
        val qr = Robolectric.buildActivity(QrCodeActivity::class.java, intent).setup().get()
        // The QR image is read back from the ImageView, so the cast needs the view to hold a
        // BitmapDrawable.
        val bitmap = (qr.findViewById<ImageView>(R.id.imageView).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // ZXing decodes the ARGB pixel array, which shows the code is readable and not only drawn.
        val decoded = MultiFormatReader().decode(
            BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        )
        assertEquals("https://h5.example/recipe?id=42", decoded.text)
        assertEquals("扫一扫二维码，直接查看处方", qr.findViewById<TextView>(R.id.textViewTips).text.toString())

        val scan = Robolectric.buildActivity(CaptureActivity::class.java).setup().get()
        scan.findViewById<TextView>(R.id.tvHandleInput).performClick()
        // The dialog's field may not carry android.R.id.edit, so findEdit searches the window's
        // views as a fallback. The spaces around the code check that the returned result is
        // trimmed.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        (dialog.findViewById<EditText>(android.R.id.edit) ?: findEdit(dialog.window!!.decorView))!!.setText(" HX2026 ")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the button click posted to the main looper before the finishing state is
        // read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertTrue(scan.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        assertEquals("HX2026", shadowOf(scan).resultIntent.getStringExtra(CaptureActivity.RESULT_KEY))
    }

    /**
     * Returns the first EditText found depth-first in child order, or null when the subtree holds
     * none.
     */
    private fun findEdit(view: android.view.View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEdit(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Collects the text of every TextView in the subtree, depth-first. Buttons and EditTexts are
     * TextView subclasses, so their text is included.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
