/*
 * Tests single widgets under Robolectric by driving them the way a user would, through clicks,
 * typed text and shown popups. It then checks the state each widget exposes: counts, texts,
 * visibility and selection. The popup tests first give their anchor a window through
 * setContentView. They idle the main looper before checking isShowing or the list rows, so that
 * posted work has run.
 */
package com.renvitec.ui.widget

import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.ui.R
import com.renvitec.ui.databinding.WmExceptionViewBinding
import com.renvitec.ui.popupwindow.BasePopupWindow
import com.renvitec.ui.popupwindow.custom.CustomListUpDownPopupWindow
import com.renvitec.ui.popupwindow.custom.ICustomListUpDownEntity
import com.renvitec.ui.shopview.ShopCountView
import com.renvitec.ui_library.widget.BottomTabLayout
import com.renvitec.ui_library.widget.SecretTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun shopCountViewStepsWithinItsLimits() {
        val shop = ShopCountView(activity, null)
        // One add from the starting value must land on 5, and three deletes from 5 must end at 1
        // without going lower. At each end, the button that would pass the limit must lose its
        // selected state.
        shop.setMinMaxDef(1, 5, 4, 2)
        val add = shop.findViewById<View>(R.id.ivAdd)
        val del = shop.findViewById<View>(R.id.ivDel)
        add.performClick()
        assertEquals(5, shop.getCountValue())
        assertFalse(add.isSelected) // 到上限，加号置灰
        repeat(3) { del.performClick() }
        assertEquals(1, shop.getCountValue())
        assertFalse(del.isSelected)
        val input = shop.findViewById<EditText>(R.id.etNumber)
        // Setting the text must update the count at once, with no click or focus change needed.
        input.setText("99")
        assertEquals(5, shop.getCountValue()) // 手输超限按上限算
        input.setText("abc")
        assertEquals(4, shop.getCountValue()) // 不是数字用默认值
    }

    @Test
    fun badgesAndMaskedText() {
        val red = RedPointView(activity)
        // Counts above 99 must collapse to the 99+ label, and a zero passed as text must hide the
        // badge completely.
        red.setRedPointText(7)
        assertEquals("7", red.text)
        red.setRedPointText(120)
        assertEquals("99+", red.text)
        red.setRedPointText("0")
        assertEquals(View.GONE, red.visibility)

        // Fixed layout params are set before use. The number view must exist after
        // setNumberRedView and become null once the view switches to a plain red point.
        val corner = CornerMarkOrRedPointView(activity).apply { layoutParams = LinearLayout.LayoutParams(100, 40) }
        corner.setNumberRedView(12)
        assertEquals("12", corner.numberRedView!!.text)
        corner.setRedPoint()
        assertEquals(null, corner.numberRedView)

        val phone = SecretTextView(activity)
        // An 11-digit number must keep its first three and last four digits, with the middle four
        // masked.
        phone.text = "13812345678"
        assertEquals("138****5678", phone.text.toString())
    }

    /**
     * A row entity that counts as selected when the popup's current value equals its name, so the
     * current value given below marks the second row.
     */
    private class Dept(val name: String) : ICustomListUpDownEntity {
        override fun isCurrentSelected(item: Any?) = item == name
        override fun getShowText() = name
    }

    @Test
    fun listPopupMarksTheCurrentRowAndReportsTheTappedOne() {
        val anchor = View(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(anchor, 200, 50) })
        var tapped = -1
        // The current value matches the second Dept, and the click listener records the position
        // it is given.
        val popup = CustomListUpDownPopupWindow(activity, listOf(Dept("内科"), Dept("外科")), "外科",
            com.chad.library.adapter.base.listener.OnItemClickListener { _, _, position -> tapped = position })
        popup.show(anchor)
        ShadowLooper.idleMainLooper()
        assertTrue(popup.isShowing)
        val list = popup.contentView.findViewById<RecyclerView>(R.id.recycler_view)
        // Measures and lays out the list by hand at 1080 px wide, so that it creates row views the
        // test can inspect and click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(View.GONE, rows[0].findViewById<View>(R.id.img_selected).visibility)
        assertEquals(View.VISIBLE, rows[1].findViewById<View>(R.id.img_selected).visibility)
        // Clicking the second row's item view must reach the listener with position 1 once the
        // looper has run.
        rows[1].performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, tapped)
    }

    /**
     * A minimal concrete popup whose setup hooks do nothing, so the test checks only how the base
     * class shows and dismisses the bound layout.
     */
    private class PlainPopup(context: Context) : BasePopupWindow<WmExceptionViewBinding>(context) {
        override fun initViews() {}
        override fun initData() {}
    }

    @Test
    fun popupOnAThemedContextShowsAndCloses() {
        val anchor = View(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(anchor, 200, 50) })
        // The popup must show when its context is a ContextThemeWrapper around the activity rather
        // than the activity itself.
        val popup = PlainPopup(ContextThemeWrapper(activity, activity.theme))
        popup.showPopupAtViewBottom(anchor)
        assertTrue(popup.isShowing)
        popup.dismiss()
        assertFalse(popup.isShowing)
    }

    @Test
    fun bottomTabLayoutBuiltInCodeStartsWithoutTabs() {
        // A layout built in code with no attributes must start with no tabs, and selecting tab 0
        // must not throw.
        val tabs = BottomTabLayout(activity)
        tabs.selectTab(0)
        assertEquals(0, tabs.childCount)
    }
}
