package com.renvitec.doctor.framework

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.net.user.ProfilerInfo
import com.renvitec.doctor.task.ApplicationInitTask
import com.renvitec.doctor.task.CmsSettingsInitTask
import com.renvitec.frame.launchstarter.TaskDispatcher
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The start as a user meets it, driven under Robolectric against the backend stand-in. */
object StartSupport {
    val backend: Backend = Backend.start()
    private val controllers = ArrayList<ActivityController<out Activity>>()

    /**
     * Points every platform of the app's environment at the stand-in: the developer switch of
     * ProfilerUtils (honoured in debuggable builds), then the settings and H5 pages fetched again.
     */
    fun pointAppAtBackend() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.flags =
            app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val url = backend.baseUrl()
        ProfilerUtils.setCurrentProfiler(ProfilerInfo().apply {
            name = "standin"; des = "backend stand-in"; externalServiceType = "0"
            base_url = url; base_saas_url = url; base_patient_url = url
            base_openapi_url = url; base_php_url = url; base_hand_url = url
        })
        // the start's own tasks have taken their addresses (its settings fetch goes elsewhere)
        val started = TaskDispatcher::class.java.getDeclaredField("started").apply { isAccessible = true }
        (started.get(TaskDispatcher.getInstance()) as Map<*, *>).values.toList()
            .forEach { (it as CountDownLatch).await(15, TimeUnit.SECONDS) }
        // ARouter inits once a process, and this JVM runs many starts: its router is started again on this app
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        ApplicationInitTask.initRouter(app)
        // a new start: no session kept in memory from an earlier test, no requests seen yet, no tap just taken
        com.renvitec.doctor.utils.AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        AppSessionManager.setUserInfo(null)
        AppSessionManager.setToken("")
        // nor an earlier test's doctor logged into IM (the app logs out of IM when a doctor logs out)
        com.ixsavan.wemay.lib.wmim_sdk.BaseManager.getInstance().logout(null)
        backend.requests.clear()
        CmsSettingsInitTask().run()
        // its fetch lands here, not after a later test's start has cleared the requests
        await("the settings") { backend.requestsTo("/api/cms/doctor_app/settings").isNotEmpty() }
    }

    /** Runs the main looper until cond holds (requests answer on other threads). */
    fun await(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val controller = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
        controllers += controller
        return controller.setup().get()
    }

    /** Opens the activity the given one started last, as the system would. */
    fun followStarted(from: Activity): Activity {
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: error("${from.javaClass.simpleName} started nothing")
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(next.component!!.className) as Class<Activity>, next)
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts of the visible TextViews under root, in layout order. */
    fun visibleTexts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun clickText(root: View, text: String) {
        fun find(v: View): View? {
            if (v is TextView && v.text?.toString() == text && v.visibility == View.VISIBLE) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        (find(root) ?: error("no \"$text\" on screen")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val w = root.width.takeIf { it > 0 } ?: 1080
        val h = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
