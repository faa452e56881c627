/*
 * Checks ImageUtils turning a 16-bit gray frame into a bitmap and then into a scaled base64 JPEG,
 * and checks that AesUtils seals text under one base64 key so that a different key fails to open
 * it.
 */
package com.baidu.idl.face.platform.util

import android.app.Application
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import javax.crypto.BadPaddingException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaceImageUtilsTest {

    @Test
    fun grayFrameBecomesABitmapAndAScaledJpeg() {
        val width = 40
        val height = 20
        // The buffer holds two bytes for each of the 800 pixels.
        val gray = ByteArray(width * height * 2)
        for (i in 0 until width * height) {
            gray[2 * i] = 100 // 16-bit little endian: 3 * 256 + 100 = 868, shown as 868 / 10
            gray[2 * i + 1] = 3
        }
        val frame = BDFaceImageInstance(gray, height, width, BDFaceSDKCommon.BDFaceImageType.BDFACE_IMAGE_TYPE_GRAY)

        val bitmap = ImageUtils.toBitmap(frame)
        // 868 / 10 is 86.8; the expected gray of 86 shows the value is cut down, not rounded up to
        // 87.
        assertEquals(Color.rgb(86, 86, 86), bitmap.getPixel(5, 5))

        val jpeg = Base64.decode(ImageUtils.bitmapToBase64(bitmap, 90, 20f), Base64.NO_WRAP)
        val decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
        assertEquals(20, maxOf(decoded.width, decoded.height)) // scaled to the longest side asked for
    }

    /**
     * The expected BadPaddingException must come from the last call, and the round trip before it
     * has to succeed first.
     */
    @Test(expected = BadPaddingException::class)
    fun aesRoundTripsAndAnotherKeyCannotRead() {
        val key = AesUtils.encodeBase64(ByteArray(16) { it.toByte() })
        val sealed = AesUtils.encryptToBase64("张三|110101199001011234", key)
        assertNotEquals("张三|110101199001011234", sealed)
        assertEquals("张三|110101199001011234", AesUtils.decryptFromBase64(sealed, key))

        // Here every key byte is shifted up by one.
        AesUtils.decryptFromBase64(sealed, AesUtils.encodeBase64(ByteArray(16) { (it + 1).toByte() }))
    }
}
