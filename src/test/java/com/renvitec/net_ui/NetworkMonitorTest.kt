/*
 * Checks the network monitor. NetworkRecordInterceptor is installed on the client next to
 * HeaderInterceptor, so every exchange is stored in the Room table behind
 * MonitorHttpInformationDatabase. records() reads the first page straight from the DAO.
 * MonitorMainViewModel exposes the rows as listState with a loading flag and filters, and the two
 * activities render them with Compose. Each test empties the table in setUp, sends real requests
 * to a Backend started for that test instance, and then polls the main looper until the stored
 * rows, the view model's list or the screen texts reach the expected state.
 */
package com.renvitec.net_ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.Backend
import com.blankj.utilcode.util.Utils
import com.renvitec.net.core.HttpConfig
import com.renvitec.net.core.HttpManager
import com.renvitec.net.header.HeaderInterceptor
import com.renvitec.net.httpGetBySuspend
import com.renvitec.net.httpPost
import com.renvitec.net.httpPostBySuspend
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net_ui.db.HttpInformation
import com.renvitec.net_ui.db.MonitorHttpInformationDatabase
import com.renvitec.net_ui.detail.MonitorDetailActivity
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkMonitorTest {

    data class Note(val id: Int, val title: String)

    private val backend = Backend.start()
    private val jobs = JobManagerHolder.createGlobalTracker()
    private lateinit var token: String

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        // Room keeps writes off the main thread; the table outlives each test in this process.
        Thread { MonitorHttpInformationDatabase.instance.httpInformationDao().clearAll() }.apply { start(); join() }
        HttpManager.instance.init(HttpConfig(backend.baseUrl(), 10L, 15L, 15L,
            interceptors = mutableListOf(HeaderInterceptor(), NetworkRecordInterceptor())))
        token = backend.newSession("doctor-" + System.nanoTime())
    }

    private fun records(): List<HttpInformation> = runBlocking {
        // A page of 20 starting at 0 covers the one or two rows each test creates.
        MonitorHttpInformationDatabase.instance.httpInformationDao().queryPage(0, 20, "", "", "", "")
    }

    private fun awaitList(vm: MonitorMainViewModel, cond: (List<HttpInformation>) -> Boolean): List<HttpInformation> {
        val end = System.currentTimeMillis() + 10_000
        // The loop also waits while loading is set, so a list that matches just before a reload
        // finishes is not taken. idleFor advances the main looper clock by 50 ms on each turn, so
        // delayed posts run too.
        while (vm.listState.value.loading || !cond(vm.listState.value.list)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            check(System.currentTimeMillis() < end) { "timed out: ${vm.listState.value}" }
            Thread.sleep(5)
        }
        return vm.listState.value.list
    }

    @Test
    fun everyExchangeIsCapturedWithItsRequestAndResponse() {
        var note: Note? = null
        httpPost<Note>(backend.baseUrl() + "net/notes", jobs, json = mapOf("title" to "随访"),
            headers = hashMapOf(Backend.TOKEN_HEADER to token), onDataBack = { note = it })
        val end = System.currentTimeMillis() + 10_000
        while (note == null) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }

        // first() is the only row, because setUp emptied the table and this test sends one
        // request.
        val record = records().first()
        assertEquals("POST", record.method)
        assertEquals("/net/notes", record.path)
        // The stored host is the address the backend is reached on. The filter test below relies
        // on this when it expects localhost to match nothing.
        assertEquals("127.0.0.1", record.host)
        assertEquals(200, record.responseCode)
        assertEquals("全局域", record.storeName)
        assertTrue(record.requestBody.contains("随访"))
        assertTrue(record.responseBody.contains("\"title\":\"随访\""))
        // Request headers are stored as one text with a line of the form name: value for each
        // header, so the token header is matched as a whole line.
        assertTrue(record.requestHeaders.lines().any { it == "${Backend.TOKEN_HEADER}: $token" })
        assertTrue(record.isSuccess && record.isJsonResponse)
    }

    @Test
    fun theListShowsCapturedRequestsNewestFirstAndFilters() {
        runBlocking {
            val headers = hashMapOf(Backend.TOKEN_HEADER to token)
            httpPostBySuspend<Note>(this, backend.baseUrl() + "net/notes", jobs, json = mapOf("title" to "复诊"), headers = headers)
            httpGetBySuspend<List<Note>>(this, backend.baseUrl() + "net/notes", jobs, params = mapOf("keyword" to "复"), headers = headers)
        }
        val vm = MonitorMainViewModel()

        val all = awaitList(vm) { it.size == 2 }
        // The GET was sent after the POST, so with newest first it leads the list.
        assertEquals(listOf("GET", "POST"), all.map { it.method })

        vm.updateCurrentSearchWord("keyword")
        // Of the two requests, only the GET carries the word keyword, as its query parameter name.
        assertEquals(listOf("GET"), awaitList(vm) { it.size == 1 }.map { it.method })
        vm.updateCurrentSearchWord(null)
        // The filter includes the question mark, which appears after the path only in the GET's
        // URL.
        vm.setUrlFilter("/net/notes?")
        assertEquals(listOf("GET"), awaitList(vm) { it.size == 1 }.map { it.method })
        vm.setUrlFilter(null)
        vm.setHostFilter("localhost")
        assertEquals(emptyList<HttpInformation>(), awaitList(vm) { it.isEmpty() })
    }

    @Test
    fun screensOpenOnTheCapturedRequests() {
        runBlocking {
            httpGetBySuspend<List<Note>>(this, backend.baseUrl() + "net/notes", jobs, headers = hashMapOf(Backend.TOKEN_HEADER to token))
        }
        // setup() takes the activity through create, start and resume. The list loads
        // asynchronously, so the screen texts are awaited before the view model is read.
        val list = Robolectric.buildActivity(MonitorMainActivity::class.java).setup().get()
        val url = backend.baseUrl() + "net/notes"
        awaitTexts(list) { texts -> texts.containsAll(listOf("全部", "搜索", "清空")) }
        // ViewModelProvider scoped to the activity returns the same MonitorMainViewModel instance
        // the screen uses, so its list is the one on display.
        val shown = ViewModelProvider(list)[MonitorMainViewModel::class.java].listState.value.list
        assertEquals(url, shown.first().url)

        // The detail screen takes a stored HttpInformation under the data extra, so the row read
        // from the DAO is passed in directly.
        val intent = Intent(RuntimeEnvironment.getApplication(), MonitorDetailActivity::class.java).putExtra("data", records().first())
        val detail = Robolectric.buildActivity(MonitorDetailActivity::class.java, intent).setup().get()
        val texts = awaitTexts(detail) { it.contains("响应体") }
        assertTrue(texts.containsAll(listOf(url, "cURL", "请求", "响应")))
    }

    /** The texts the activity's Compose screen shows. */
    private fun awaitTexts(activity: Activity, cond: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val out = mutableListOf<String>()
            // collect walks the unmerged semantics tree, so texts nested inside merged nodes are
            // each reported on their own.
            fun collect(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                node.children.forEach { collect(it) }
            }
            fun visit(view: View) {
                // Compose content is found by walking the views from the decor view and entering
                // every view that is a ViewRootForTest.
                if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
                if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
            }
            visit(activity.window.decorView)
            if (cond(out)) return out
            check(System.currentTimeMillis() < end) { "timed out: $out" }
            Thread.sleep(5)
        }
    }
}
