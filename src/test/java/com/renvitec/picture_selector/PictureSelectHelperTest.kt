/*
 * Checks PictureSelectHelper.openImageGalleryCrop with a plain AppCompatActivity. The call must
 * start an activity from the picture selector library and leave its settings in the
 * SelectorProviders singleton. The test then invokes that config's result listener and crop engine
 * directly, in the selector's place. It checks that picked pictures reach the SelectCallback, that
 * a null result becomes an empty list, and that the crop screen opens with a 1:1 ratio and the
 * given output uri.
 */
package com.renvitec.picture_selector

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.renvitec.doctor.framework.StartSupport
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PictureSelectHelperTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun galleryOpensTheSelectorAndHandsBackThePickedPictures() {
        var result: List<LocalMedia>? = null
        // The selector bookkeeping in StartSupport is reset before the test, so calls made in
        // other tests in the same process cannot affect this one.
        StartSupport.forgetPictureSelectorCalls()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // 选择器把开机 600ms 内的调用当作连点丢掉
        // The 4 passed here is the limit that reappears as maxSelectNum on the stored selector
        // config.
        PictureSelectHelper.openImageGalleryCrop(activity, 4, null, true, 1, 1, false, object : PictureSelectHelper.SelectCallback {
            override fun onResult(picked: ArrayList<LocalMedia>) {
                result = picked
            }
        })
        // The selector is only started, not run, so the shadow's record of the started intent is
        // the proof that the call went out.
        val started = shadowOf(activity).nextStartedActivity
        assertTrue(started.component!!.className.startsWith("com.luck.picture.lib"))
        val config = SelectorProviders.getInstance().selectorConfig
        assertEquals(4, config.maxSelectNum)

        // 选中两张后选择器把结果交回；没有结果时给空列表
        val picked = arrayListOf(LocalMedia().apply { path = "/sdcard/a.jpg" }, LocalMedia().apply { path = "/sdcard/b.jpg" })
        config.onResultCallListener.onResult(picked)
        assertEquals(listOf("/sdcard/a.jpg", "/sdcard/b.jpg"), result!!.map { it.path })
        // A null result is not passed on: the callback receives a list of size 0 instead.
        config.onResultCallListener.onResult(null)
        assertEquals(0, result!!.size)

        // 裁剪按 1:1 交给裁剪页，结果写到给定位置
        val host = Fragment()
        // The crop engine starts its screen from a fragment, so the host is attached with
        // commitNow before onStartCrop runs. The resulting start-for-result is then recorded on
        // the activity's shadow.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val src = Uri.fromFile(File(activity.cacheDir, "a.jpg"))
        val dest = Uri.fromFile(File(activity.cacheDir, "crop.jpg"))
        config.cropFileEngine.onStartCrop(host, src, dest, arrayListOf(src.toString()), 69)
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component!!.className)
        assertEquals(1f, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f))
        assertEquals(1f, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f))
        // UCrop.getOutput reads the destination back from the intent, which proves that the crop
        // result is written to the uri that was given.
        assertEquals(dest, UCrop.getOutput(crop.intent))
    }
}
