/*
 * Checks the UI module's dialogs inside a plain AppCompatActivity. The dialogs covered are
 * LikeIOSDialog (buttons, reuse with a new listener, input style), ShoppingCountDialog's count
 * limits, WMDialog's click binding, and BottomAlertDialog's item picks. It also checks that
 * dialogs from buildNewCommonDialog and buildCommonDialog leave no fragments after the screen is
 * recreated. Recorder logs listener calls in order. texts() flattens a view tree into its
 * TextViews, and clickText taps one by exact text and idles the main looper, so callbacks run
 * before the assertions.
 */
package com.renvitec.ui.dialogs

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.renvitec.ui.databinding.WmpBaseDefaultToastBinding
import com.renvitec.ui.dialog.buildCommonDialog
import com.renvitec.ui.dialog.buildNewCommonDialog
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
class DialogsTest {

    /**
     * Built as a field, so each test instance gets its own started activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Logs each callback as a string, so both the order and the typed input can be asserted.
     */
    private class Recorder : LikeIOSDialog.OnDialogClickListener {
        val calls = ArrayList<String>()
        override fun onConfirmClick() { calls += "confirm" }
        override fun onCancelClick() { calls += "cancel" }
        override fun onContentInput(content: String) { calls += "input:$content" }
    }

    /**
     * Depth-first and left to right, so views come in layout order.
     */
    private fun View.texts(): List<TextView> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull(this as? TextView)

    /**
     * Fails with an exception if no view in the dialog has exactly this text.
     */
    private fun clickText(dialog: android.app.Dialog, text: String) {
        dialog.window!!.decorView.texts().first { it.text.toString() == text }.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun likeIosDialogButtonsCallBackAndClose() {
        val recorder = Recorder()
        val dialog = LikeIOSDialog.Builder(activity)
            .setTitle("删除标签").setContent("确定删除吗？").setCancel("取消").setConfirm("删除")
            .setOnDialogClickListener(recorder).build()
        dialog.show()
        // Tapping the confirm button calls onConfirmClick and closes the dialog.
        clickText(dialog, "删除")
        assertEquals(listOf("confirm"), recorder.calls)
        assertFalse(dialog.isShowing)

        // 沿用已有对话框，只换回调
        val second = Recorder()
        // Passing the earlier dialog to the builder keeps its content; the new listener alone gets
        // the next callback.
        val again = LikeIOSDialog.Builder(activity, dialog).setOnDialogClickListener(second).build()
        again.show()
        assertTrue(again.window!!.decorView.texts().any { it.text.toString() == "确定删除吗？" })
        clickText(again, "取消")
        assertEquals(listOf("cancel"), second.calls)
        // The first recorder must get nothing more after the listener is replaced.
        assertEquals(listOf("confirm"), recorder.calls)
    }

    @Test
    fun inputStyleHandsTheTypedTextBeforeConfirm() {
        val recorder = Recorder()
        val dialog = LikeIOSDialog.Builder(activity).setStyle(LikeIOSDialog.STYLE_INPUT).setConfirm("好")
            .setSingleBtn(true).setOnDialogClickListener(recorder).build()
        dialog.show()
        val texts = dialog.window!!.decorView.texts()
        assertTrue(texts.none { it.text.toString() == "取消" })
        (texts.first { it is EditText } as EditText).setText("快捷回复")
        clickText(dialog, "好")
        // The typed text is delivered through onContentInput before onConfirmClick.
        assertEquals(listOf("input:快捷回复", "confirm"), recorder.calls)
    }

    @Test
    fun shoppingCountDialogReportsTheCountWithinItsLimits() {
        val recorder = Recorder()
        val dialog = ShoppingCountDialog.Builder(activity).setTitle("赠送回合").setShopViewProperties(1, 3, 2, 1)
            .setResetViewOnShow(true).setOnDialogClickListener(recorder).build()
        dialog.show()
        // ivAdd is the increment control.
        val shop = dialog.window!!.decorView.findViewById<View>(com.renvitec.ui.R.id.ivAdd)
        repeat(3) { shop.performClick() } // 2 -> 3, then stays at the maximum
        clickText(dialog, "确定")
        // Confirm reports the final count through onContentInput, then confirms.
        assertEquals(listOf("input:3", "confirm"), recorder.calls)
    }

    @Test
    fun wmDialogBindsClicksOnItsContent() {
        var clicked = 0
        // A generated id lets the builder find this view by id after build.
        val content = TextView(activity).apply { id = View.generateViewId(); text = "知道了" }
        val builder = WMDialog.Builder(activity).rootView(content).widthdp(270).touchCancel(false)
        val dialog = builder.build()
        // The click is bound after build, and dialog is captured so the handler can dismiss it.
        builder.addViewOnclick(content.id) { clicked++; dialog.dismiss() }
        dialog.show()
        clickText(dialog, "知道了")
        assertEquals(1, clicked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun bottomAlertDialogReportsTheTappedItem() {
        var picked = -1
        // setDismissWhenItemClick(true) makes any item tap close the sheet.
        val dialog = BottomAlertDialog(activity).setDismissWhenItemClick(true)
            .setItems(arrayOf("拍照", "从相册选择")) { index, _, _ -> picked = index }
        dialog.show()
        clickText(dialog, "从相册选择")
        // The callback gets the item's zero-based index: "从相册选择" is the second item, index 1.
        assertEquals(1, picked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aNewCommonDialogOpenWhenTheScreenIsRecreatedClosesInsteadOfCrashing() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        buildNewCommonDialog<WmpBaseDefaultToastBinding>(screen.get()) { _, _ -> }.show()
        // The dialog is still open when the activity is recreated.
        screen.recreate()
        ShadowLooper.idleMainLooper()
        // No fragment, and so no dialog fragment, remains in the new activity's fragment manager.
        assertEquals(emptyList<Fragment>(), screen.get().supportFragmentManager.fragments)
    }

    @Suppress("DEPRECATION")
    @Test
    fun aCommonDialogOpenWhenTheScreenIsRecreatedClosesInsteadOfCrashing() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // The same check for the deprecated buildCommonDialog.
        buildCommonDialog<WmpBaseDefaultToastBinding>(screen.get()) {}.show()
        screen.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Fragment>(), screen.get().supportFragmentManager.fragments)
    }
}
