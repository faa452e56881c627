/*
 * Checks the message centre against a fake backend. Two messages of different types are stored for
 * a doctor, and the centre must list both types, with the news type showing the title and a count
 * of 1. Tapping the news type and then the news item opens a detail screen whose web view loads
 * the news by its id. A reopened centre must then show the news type without its 1, while the
 * other type keeps it. Rows are found by their shown texts, and taps are sent as raw touch events.
 */
package com.renvitec.doctor.presenters.wemay.message

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import backend.BaseRoutes
import backend.CoreRoutes
import backend.MvvmRoutes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.await
import com.renvitec.doctor.framework.StartSupport.visibleTexts
import com.renvitec.doctor.mvvm.view.web.WebPageSupport
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.wemay.message.WemayMessageActivity
import com.renvitec.doctor.views.wemay.message.typemessage.MessageNewsTypeActivity
import com.renvitec.doctor.views.wemay.message.typemessage.NewsDetailActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The message centre: its types with their unread counts; a news message opens its news page and is read. */
@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {

    /** Taps the row showing the text, as a finger does (the list takes taps through a touch listener). */
    private fun tap(page: Activity, text: String) {
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // Only the list's attached children are searched, so the row must already be laid out;
        // first throws if no row shows the text.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { visibleTexts(it).contains(text) }
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point, 20 ms apart, make one tap, 10 px below the row's top
        // edge.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, row.top + 10f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10f, row.top + 10f, 0))
        ViewsTestSupport.idle()
    }

    private fun rowOf(page: Activity, text: String): List<String> {
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // Returns every text of the first row that contains the given one, so a row's count can be
        // checked on its own.
        return (0 until list.childCount).map { visibleTexts(list.getChildAt(it)) }.first { it.contains(text) }
    }

    @Test
    fun aNewsMessageOpensItsNewsAndIsNoLongerUnread() {
        val phone = "13900007301"
        val doctor = BaseRoutes.accounts().byPhone(phone) ?: BaseRoutes.accounts().create(phone, "Abc12345", "消息医生")
        // The returned news id is tied to the first message and later expected in the detail
        // page's URL; the second message links to nothing.
        val news = MvvmRoutes.addNews("1", "糖尿病饮食指导", "控糖饮食要点", "少食多餐")
        CoreRoutes.addMessage(doctor.id, "1006", "糖尿病饮食指导", "控糖饮食要点", news)
        CoreRoutes.addMessage(doctor.id, "1005", "秋季义诊招募", "社区义诊招募医生", "")
        ViewsTestSupport.signIn(phone)
        val from = StartSupport.launch(Activity::class.java)
        WemayMessageActivity.start(from)
        val center = ViewsTestSupport.next(from, WemayMessageActivity::class.java)
        await("the types") { visibleTexts(center.window.decorView).containsAll(listOf("智能新闻", "活动通知")) }
        // Before anything is read, the news row shows the message title and an unread count of 1.
        assertTrue(rowOf(center, "智能新闻").containsAll(listOf("糖尿病饮食指导", "1")))

        tap(center, "智能新闻")
        val newsList = ViewsTestSupport.next(center, MessageNewsTypeActivity::class.java)
        // The news list is pulled to refresh before its item is awaited.
        ViewsTestSupport.pullToRefresh(newsList.window.decorView)
        StartSupport.await("the news") { visibleTexts(newsList.window.decorView).contains("糖尿病饮食指导") }
        tap(newsList, "糖尿病饮食指导")
        val detail = ViewsTestSupport.next(newsList, NewsDetailActivity::class.java)
        // The detail screen is a web page, so success is judged by the last URL its web view
        // loaded containing newsId equal to the stored id.
        await("the news page") { shadowOf(WebPageSupport.web(detail)).lastLoadedUrl?.contains("newsId=$news") == true }

        // A new centre instance is started from the blank activity, so its rows are built again
        // after the read.
        WemayMessageActivity.start(from)
        val again = ViewsTestSupport.next(from, WemayMessageActivity::class.java)
        await("the types again") { visibleTexts(again.window.decorView).contains("智能新闻") }
        // The read type must lose its 1, while the untouched type keeps its own.
        assertFalse(rowOf(again, "智能新闻").contains("1"))
        assertTrue(rowOf(again, "活动通知").contains("1"))
    }
}
