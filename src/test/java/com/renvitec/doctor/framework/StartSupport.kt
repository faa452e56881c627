/*
 * Drives the app's start and screens under Robolectric against the backend held in backend.
 * pointAppAtBackend must run before any launch. It makes the app debuggable so ProfilerUtils'
 * switch applies, waits on the start tasks and starts ARouter again. It then clears the earlier
 * test's session, requests and tap time, and waits for the settings fetch. launch, followStarted
 * and awaitStarted open the activities the app asks for. await keeps the main looper and the app's
 * started services running while a test waits on answers from other threads.
 */
package com.renvitec.doctor.framework

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.luck.picture.lib.utils.DoubleUtils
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowDialog

/** The start as a user meets it, driven under Robolectric against the backend stand-in. */
object StartSupport {
    /**
     * Started on the object's first use and shared by every test in the JVM.
     */
    val backend: Backend = Backend.start()
    private val controllers = ArrayList<ActivityController<out Activity>>()
    /**
     * Services created here for starts that no bind had created, one per component, reused for
     * later starts.
     */
    private val started = HashMap<ComponentName, Service>()
    /**
     * Increased before each onStartCommand, so start ids begin at 1 and never repeat.
     */
    private var startIds = 0

    init {
        // a bind creates and binds the app's own service, as the system does (Robolectric's real bound services)
        System.setProperty("robolectric.bindRealServices", "true")
    }

    /**
     * Points every platform of the app's environment at the stand-in: the developer switch of
     * ProfilerUtils (honoured in debuggable builds), then the settings and H5 pages fetched again.
     */
    fun pointAppAtBackend() {
        val app = RuntimeEnvironment.getApplication()
        // The package manager keeps its own package info, so the flag is set both there and on the
        // application's info.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.flags =
            app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        // One address for every base URL, so each kind of request reaches the backend.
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
        // Runs after each start task's latch has been awaited for up to 15 s; a latch still open
        // then is passed over without failing.
        ARouter.getInstance().destroy()
        // Set up on this test's application, not on the one the JVM's first start used.
        ApplicationInitTask.initRouter(app)
        // a new start: no session kept in memory from an earlier test, no requests seen yet, no tap just taken
        com.renvitec.doctor.utils.AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        AppSessionManager.setUserInfo(null)
        AppSessionManager.setToken("")
        // nor an earlier test's doctor logged into IM (the app logs out of IM when a doctor logs out)
        com.ixsavan.wemay.lib.wmim_sdk.BaseManager.getInstance().logout(null)
        // Cleared right before the settings fetch, so the requests a test reads begin with that
        // fetch.
        backend.requests.clear()
        CmsSettingsInitTask().run()
        // its fetch lands here, not after a later test's start has cleared the requests
        await("the settings") { backend.requestsTo("/api/cms/doctor_app/settings").isNotEmpty() }
    }

    /** Runs the main looper until cond holds (requests answer on other threads); services the app started run. */
    fun await(what: String, cond: () -> Boolean) {
        // A 15 s deadline in wall time, polled every 10 ms.
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            // Each round runs the work posted to the main thread, then hands over the service
            // starts it caused.
            shadowOf(Looper.getMainLooper()).idle()
            followStartedServices()
            // Throws IllegalStateException naming what was awaited.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
        // One more run, so the work posted along with the answer that met cond is done before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        // setup() takes the activity through create, start, resume and visible, so it comes back
        // laid out.
        val controller = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
        controllers += controller
        return controller.setup().get()
    }

    /** Opens the activity the given one started last, as the system would. */
    fun followStarted(from: Activity): Activity {
        // Takes the intent off Robolectric's queue, so the next call sees the activity started
        // after it.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: error("${from.javaClass.simpleName} started nothing")
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(next.component!!.className) as Class<Activity>, next)
    }

    /**
     * Opens the activity of cls that from started. A screen started before it is not this start's: an earlier test's
     * request that is answered 407 after this start cleared the session opens EmptyActivity's logout on the top screen.
     */
    fun <T : Activity> followStarted(from: Activity, cls: Class<T>): T {
        awaitStarted(cls)
        @Suppress("UNCHECKED_CAST")
        return followStarted(from) as T
    }

    /** Waits until cls is the next started activity, passing over the screens started before it (see followStarted). */
    fun awaitStarted(cls: Class<out Activity>) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        await("${cls.simpleName} started") {
            // Drops each started activity of another class from the head of the queue; an intent
            // with no component stops the dropping.
            while (app.peekNextStartedActivity()?.component?.className.let { it != null && it != cls.name }) app.nextStartedActivity
            app.peekNextStartedActivity() != null
        }
    }

    /**
     * Hands each service start that Robolectric recorded to the app's service, as the system would: onStartCommand
     * on the instance a bind created, else on a new one. (Robolectric records a bind among the starts too.)
     */
    fun followStartedServices() {
        val app = RuntimeEnvironment.getApplication()
        // A service created under an earlier test's application is destroyed, then removed from
        // started.
        started.values.filter { it.application !== app }.forEach { it.onDestroy() } // an earlier test's
        started.values.removeIf { it.application !== app }
        while (true) {
            // Each start is taken off the queue once; the loop ends when the queue is empty.
            val intent = shadowOf(app).nextStartedService ?: return
            val component = app.packageManager.resolveService(intent, 0)?.serviceInfo
                ?.let { ComponentName(it.packageName, it.name) }?.takeIf { it.packageName == app.packageName } ?: continue
            @Suppress("UNCHECKED_CAST")
            val service = bound(component) ?: started.getOrPut(component) {
                Robolectric.buildService(Class.forName(component.className) as Class<Service>, intent).create().get()
            }
            service.onStartCommand(intent, 0, ++startIds)
        }
    }

    /** The instance of the service that a bind created (Robolectric's real bound services keep it). */
    private fun bound(component: ComponentName): Service? {
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val instrumentation = Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation())
        // Robolectric keeps its bound-service records by component; with no record, no bind
        // created the service.
        val record = (instrumentation.field("realBoundServices").field("records") as Map<*, *>)[component] ?: return null
        return record.field("service") as Service?
    }

    /** The picture selector drops a call within 600 ms of its last one, a time kept from an earlier test's clock. */
    fun forgetPictureSelectorCalls() = DoubleUtils::class.java.getDeclaredField("lastClickTime")
        .apply { isAccessible = true }.setLong(null, -1000L)

    /**
     * Null when the latest dialog was dismissed, was never shown, or does not exist.
     */
    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts of the visible TextViews under root, in layout order. */
    fun visibleTexts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // Stops at a hidden view, so texts under a hidden parent are left out.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The first visible TextView under root that reads text. */
    fun findText(root: View, text: String): View {
        fun find(v: View): View? {
            // Matches the whole text exactly. Only this view's own visibility is tested, and the
            // search is depth first.
            if (v is TextView && v.text?.toString() == text && v.visibility == View.VISIBLE) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(root) ?: error("no \"$text\" on screen")
    }

    fun clickText(root: View, text: String) {
        // performClick skips the touch route, so even a covered view gets clicked;
        // ScreenCheck.touch takes a finger's route.
        findText(root, text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        // A window that is not laid out has 0 size; 1080x1920 px is used then so the bitmap can
        // still be made.
        val w = root.width.takeIf { it > 0 } ?: 1080
        val h = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // Parent folders are made first; PNG loses no pixels and ignores the quality argument.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
