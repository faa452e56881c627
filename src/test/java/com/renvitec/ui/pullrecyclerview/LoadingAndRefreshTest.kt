/*
 * Drives the pull-to-refresh list, the loading and error views and the mixed stateful view under
 * Robolectric, and checks each one through what it visibly does: refresh callback counts, children
 * added to a parent, click callbacks and shown texts. Each test builds its own views on the
 * activity of its test instance. Before its drags, the list test ends the first refresh with
 * refreshComplete and idles the main looper, so the later counts come from the pull gestures
 * alone.
 */
package com.renvitec.ui.pullrecyclerview

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.ui.R
import com.renvitec.ui.loadingerror.ErrorViewBindManager
import com.renvitec.ui.loadingerror.IErrViewClickListener
import com.renvitec.ui.loadingerror.LoadingTypeEnum
import com.renvitec.ui.loadingerror.view.MixedStatefulView
import com.renvitec.ui.loadingerror.view.StandardNetErrorView
import com.renvitec.ui.utils.initPullRefreshLayout
import com.renvitec.ui.widget.WMExceptionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadingAndRefreshTest {

    /**
     * JUnit 4 makes a new instance for each test, so each test gets a fresh activity that setup()
     * has created, started and resumed.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Adapter with n plain text rows, each at least 100 px tall, so that five rows give the list
     * content to drag.
     */
    private class Rows(val n: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = n
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { minHeight = 100 }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "row $position"
        }
    }

    /**
     * Feeds the list one whole gesture, all at x = 100 and 50 ms apart: a down at fromY, a move to
     * the midpoint, a move to toY, then an up. For example, drag(200f, 400f) goes down at 200,
     * moves through 300 and 400, and lifts at 400.
     */
    private fun PullRecyclerView.drag(fromY: Float, toY: Float) {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, fromY, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100f, (fromY + toY) / 2, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100f, toY, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100f, toY, 0))
    }

    @Test
    fun pullRecyclerViewRefreshesOnStartAndOnPullDown() {
        val list = PullRecyclerView(activity)
        activity.setContentView(list, ViewGroup.LayoutParams(1080, 1600))
        var refreshes = 0
        // initPullRefreshLayout is expected to fire the refresh callback once, as soon as it wires
        // the adapter to the list and before any gesture.
        initPullRefreshLayout(Rows(5), list, itemDecorationEnabled = true) { refreshes++ }
        assertEquals(1, refreshes)
        list.refresh() // 刷新未结束，不重复请求
        assertEquals(1, refreshes)
        list.refreshComplete()
        // Runs any main-thread work queued so far, so that the end of the refresh has settled
        // before the next gesture.
        ShadowLooper.idleMainLooper()

        // Distances are dp scaled by density. A 20 dp pull must stay under the trigger distance
        // and a 120 dp pull must pass it; at density 1 these drags end at y 220 and 320.
        list.drag(200f, 200f + 20 * activity.resources.displayMetrics.density) // 拉得太短
        assertEquals(1, refreshes)
        list.drag(200f, 200f + 120 * activity.resources.displayMetrics.density)
        assertEquals(2, refreshes)
    }

    @Test
    fun errorViewsShowTheirStateAndReportRetry() {
        val parent = FrameLayout(activity)
        val lp = FrameLayout.LayoutParams(-1, -1)
        val manager = ErrorViewBindManager()
        // TRAFFIC_LIGHT_FIRST_FULL is expected to add its view to the parent as child 0, and
        // getViewByEnum must return that same instance.
        val loading = manager.onBind(parent, lp, LoadingTypeEnum.TRAFFIC_LIGHT_FIRST_FULL)
        assertSame(loading!!.getViewByEnum(LoadingTypeEnum.TRAFFIC_LIGHT_FIRST_FULL), parent.getChildAt(0))
        // The dialog style must still give a non-null view for its own enum.
        assertNotNull(manager.onBind(parent, lp, LoadingTypeEnum.DIALOG_STANDARD_STYLE)!!.getViewByEnum(LoadingTypeEnum.DIALOG_STANDARD_STYLE, true))
        assertEquals(1, parent.childCount) // 对话框不加进页面
        // TOAST is expected to give no bound view at all, so onBind returns null for it.
        assertNull(manager.onBind(parent, lp, LoadingTypeEnum.TOAST))

        val retries = ArrayList<View>()
        val netError = StandardNetErrorView(activity)
        netError.setUpConfig("重新加载", "网络不给力", "请检查网络", object : IErrViewClickListener {
            override fun onRetryClick(v: View, bundle: Any?) { retries += v }
            override fun onCancelClick(v: View, bundle: Any?) {}
        })
        // Clicking btnErr must reach onRetryClick exactly once. onCancelClick stays empty because
        // this test expects no cancel.
        netError.findViewById<View>(R.id.btnErr).performClick()
        assertEquals(1, retries.size)

        var login = 0
        val empty = WMExceptionView(activity)
        // DATA_IS_EMPTY must hide the action button. USER_NOT_LOGIN, given a callback, must show
        // the button and route one click to that callback.
        empty.setType(WMExceptionView.WMExceptionType.DATA_IS_EMPTY)
        assertEquals("没有你要的内容", empty.getTvWarn().text)
        assertEquals(View.GONE, empty.getBtnWarn().visibility)
        empty.setType(WMExceptionView.WMExceptionType.USER_NOT_LOGIN) { login++ }
        assertEquals(View.VISIBLE, empty.getBtnWarn().visibility)
        empty.getBtnWarn().performClick()
        assertEquals(1, login)
    }

    @Test
    fun mixedViewShowsTheNetworkTextAfterTheEmptyState() {
        val mixed = MixedStatefulView(activity)
        val tips = mixed.findViewById<TextView>(R.id.textViewErr)
        // The same tips TextView serves every state. After the empty state sets its own text,
        // STANDARD_NET_ERROR_EMPTY_VIEW must overwrite it with the network string resource rather
        // than keep the empty text.
        mixed.onShow(LoadingTypeEnum.EMPTY_NO_DATA)
        assertEquals("暂无内容", tips.text.toString())
        mixed.onShow(LoadingTypeEnum.STANDARD_NET_ERROR_EMPTY_VIEW)
        assertEquals(activity.getString(R.string.frame_network_is_not_usable), tips.text.toString())
    }
}
