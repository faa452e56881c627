/*
 * Checks the chat kit's message row views under Robolectric: the sizes ImageDefaults gives images,
 * the holder views built by the left and right row wrappers, and how the image placeholder handles
 * a status change. The view tests wrap the application in an AppCompat light theme so inflated
 * layouts can resolve theme attributes. Each test builds its own views, and no state is shared
 * between them.
 */
package com.ixsavan.wemay.lib.wmim_kit

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.RightRootViewWrapper
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.RootViewWrapper
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.ImageDefaults
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMImagePlaceHolderView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageViewsTest {

    @Test
    fun anImageShowsAtItsAspectWithinTheBoundsOfARow() {
        // At scale 1 the bounds seen here are 150 for the longer side and 30 for the shorter, and
        // the aspect ratio is kept. 4000x2000 shrinks to 150x75, 10x20 triples to 30x60, and
        // 100x80 fits both bounds so it stays as it is. The argument multiplies the result, so
        // scale 2 gives 300x150.
        assertArrayEquals(intArrayOf(150, 75), ImageDefaults.of(4000, 2000).size(1f)) // large: longer side to the max
        assertArrayEquals(intArrayOf(30, 60), ImageDefaults.of(10, 20).size(1f))     // small: up to the min
        assertArrayEquals(intArrayOf(100, 80), ImageDefaults.of(100, 80).size(1f))   // in between: as it is
        assertArrayEquals(intArrayOf(300, 150), ImageDefaults.of(4000, 2000).size(2f)) // in pixels of the screen
    }

    @Test
    fun aRowFramesItsBodyOnTheSideOfItsSender() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val inflater = LayoutInflater.from(context)
        // Both wrappers are given the same kind of body. The assertSame passes whenever
        // frameContainer has a first child, because that child's parent is the container. An empty
        // container makes getChildAt(0) null and throws.
        for (row in listOf(RootViewWrapper(context, inflater, TextView(context), null),
                RightRootViewWrapper(context, inflater, TextView(context), null))) {
            assertNotNull(row.holder.statusView)
            assertNotNull(row.holder.avatarView)
            assertSame(row.holder.frameContainer, row.holder.frameContainer.getChildAt(0).parent)
        }
        assertEquals(WMIMUIViewDirection.RIGHT, RightRootViewWrapper(context, inflater, TextView(context), null).direction)
    }

    @Test
    fun anImagePlaceholderWithNoListenerReportsTheStateItShows() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val row = LayoutInflater.from(context).inflate(R.layout.layout_msg_image, null)
        val placeholder = row.findViewById<WMIMImagePlaceHolderView>(R.id.pv_placeholder)
        // With no listener attached, setting FAIL must still make the view visible and store the
        // status for reading back.
        placeholder.setStatus(WMIMImagePlaceHolderView.Status.FAIL) // e.g. a row whose listener was taken off on detach
        assertEquals(View.VISIBLE, placeholder.visibility)
        assertEquals(WMIMImagePlaceHolderView.Status.FAIL, placeholder.status)
    }
}
