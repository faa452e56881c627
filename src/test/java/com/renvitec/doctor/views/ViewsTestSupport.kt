package com.renvitec.doctor.views

import android.app.Activity
import android.os.Looper
import backend.BaseRoutes
import com.google.gson.Gson
import com.renvitec.base.dao.UserSession
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.user.UserInfo
import com.renvitec.doctor.framework.StartSupport
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The screens of views/ under Robolectric, signed in at the backend stand-in. */
object ViewsTestSupport {

    /** Points the app at the stand-in and signs the doctor of this phone in, as a login leaves the app. */
    fun signIn(phone: String = "13800000001"): BaseRoutes.Account {
        StartSupport.pointAppAtBackend()
        // the previous doctor's institution goes with their logout (AccountPresenter's logout)
        AppSessionManager.setInstitution(null)
        com.renvitec.base.net.organization.OrganizationNetUtils.reset()
        // the click guard keeps an earlier test's time, and each test's clock starts again
        com.renvitec.doctor.utils.AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        val account = BaseRoutes.accounts().byPhone(phone)!!
        val token = StartSupport.backend.newSession(account.id)
        val user = Gson().fromJson(Gson().toJson(account.userInfo(token)), UserInfo::class.java)
        UserSession.saveCurrentUser(user)
        AppSessionManager.setToken(token)
        return account
    }

    /** The activity the given one started last, opened as the system would. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // Peeks without removing, so followStarted can still take the intent.
        StartSupport.await("${cls.simpleName} started") {
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className == cls.name
        }
        // Unchecked, but the class name was matched above.
        @Suppress("UNCHECKED_CAST")
        return StartSupport.followStarted(from) as T
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Like StartSupport.await, but the clock moves on too (animations, delayed posts, refresh spinners). */
    fun awaitTimed(what: String, cond: () -> Boolean) {
        // Fails after 15 seconds of wall time. Each turn moves the looper clock 100 ms; the final
        // idle runs what the last turn posted.
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
        idle()
    }

    /**
     * Pulls the first refresh layout under root down, as the doctor does: its listener runs.
     */
    fun pullToRefresh(root: android.view.View) {
        fun find(v: android.view.View): androidx.swiperefreshlayout.widget.SwipeRefreshLayout? {
            // Only a shown layout counts, so a refresh layout in a hidden tab or page is skipped.
            if (v is androidx.swiperefreshlayout.widget.SwipeRefreshLayout && v.isShown) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        val layout = find(root) ?: error("no refresh layout")
        // The listener is a private field. Calling it runs the refresh without the pull gesture.
        val field = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        field.isAccessible = true
        (field.get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
    }

    /** Clicks the list row that shows the text (the rows, not their texts, take the clicks). */
    fun clickRow(root: android.view.View, text: String) {
        // the innermost row: a ViewPager2's page is a row too
        fun find(v: android.view.View): android.view.View? {
            // Children are searched before the view itself, so the innermost RecyclerView child
            // showing the text wins.
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            if (v.parent is androidx.recyclerview.widget.RecyclerView && StartSupport.visibleTexts(v).contains(text)) return v
            return null
        }
        (find(root) ?: error("no row \"$text\"")).performClick()
        idle()
    }
}
