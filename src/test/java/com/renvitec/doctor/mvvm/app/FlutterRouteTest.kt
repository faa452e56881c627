/*
 * Checks both directions of the Flutter bridge once the engine task has run. A native route that a
 * Flutter page pushes must start the matching activity, while a non-native page push must reach
 * the registered FlutterRouteListener as a page result. The listener is added before the pushes
 * and removed at the end, and a plain activity is kept open in between.
 */
package com.renvitec.doctor.mvvm.app

import android.app.Activity
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.renvitec.doctor.framework.FlutterBridge
import com.renvitec.doctor.framework.FlutterRouteListener
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.task.FlutterEngineTask
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Flutter bridge: native routes a Flutter page asks for reach PageRouter, page results reach the listeners. */
@RunWith(RobolectricTestRunner::class)
class FlutterRouteTest {

    @Test
    fun aFlutterPageOpensAWebPageAndHandsBackResults() {
        ViewsTestSupport.signIn()
        // The engine task runs before any push, because FlutterBoost.instance() is used right
        // after.
        FlutterEngineTask().run()
        val results = ArrayList<Pair<String, Map<String, Any>?>>()
        val listener = object : FlutterRouteListener {
            // Collects every page result in arrival order; the later single() calls rely on
            // exactly one arriving.
            override fun onPageResult(page: String, params: Map<String, Any>?) { results += page to params }
            override fun onPagePushed(page: String, params: Map<String, Any>?) {}
        }
        FlutterBridge.addListener(listener)
        // Gives the pushes an open activity; it is finished at the end of the test.
        val top = StartSupport.launch(Activity::class.java)

        FlutterBoost.instance().pushNativeRoute(FlutterBoostRouteOptions.Builder().pageName("native/goWebView")
            .arguments(hashMapOf<String, Any>("mUrl" to "https://m.medapp.example/plan", "title" to "随访计划")).build())
        // nextStartedActivity consumes the intent, so this check sees only the web page's start.
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WMWebActivity::class.java.name, web.component!!.className)

        FlutterBoost.instance().pushNativeRoute(FlutterBoostRouteOptions.Builder().pageName("assistantSearch")
            .arguments(hashMapOf<String, Any>("patientId" to "p1")).build())
        // single() fails if the goWebView push had also produced a result, so only the
        // assistantSearch push may reach the listener.
        assertEquals("assistantSearch", results.single().first)
        assertEquals("p1", results.single().second!!["patientId"])
        FlutterBridge.removeListener(listener)
        top.finish()
    }
}
