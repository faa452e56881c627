package com.ixsavan.wemay.lib.wmim_kit

import android.app.Application
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.ImageDefaults
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageViewsTest {

    @Test
    fun anImageShowsAtItsAspectWithinTheBoundsOfARow() {
        assertArrayEquals(intArrayOf(150, 75), ImageDefaults.of(4000, 2000).size(1f)) // large: longer side to the max
        assertArrayEquals(intArrayOf(30, 60), ImageDefaults.of(10, 20).size(1f))     // small: up to the min
        assertArrayEquals(intArrayOf(100, 80), ImageDefaults.of(100, 80).size(1f))   // in between: as it is
        assertArrayEquals(intArrayOf(300, 150), ImageDefaults.of(4000, 2000).size(2f)) // in pixels of the screen
    }
}
