/*
 * Drives the app's HTTP helpers against a local Backend shared through NetTestSupport, using a
 * global job tracker as the tag of every request. RecordingLce keeps only the page-state events
 * whose tag is that tracker. Two HttpInterceptor instances record which error codes reach them.
 * Callback forms are waited on with await, which idles the main looper, while suspend forms run in
 * runBlocking and return a holder with data and isCancelled. The cases cover parsing into beans,
 * the caller's isHttpError hook, intercepted logged-out answers, no network, and bodies that do
 * not fit the expected envelope.
 */
package com.renvitec.net

import android.content.Context
import android.net.ConnectivityManager
import backend.Backend
import com.renvitec.net.NetTestSupport.await
import com.renvitec.net.NetTestSupport.backend
import com.renvitec.net.NetTestSupport.url
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.HttpRequest
import com.renvitec.net.base.dialogState
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.listener.HttpInterceptor
import com.renvitec.net.listener.LceHandlerRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import android.app.Application
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpCallTest {

    data class Note(val id: Int, val title: String, val content: String?)

    private val jobs = JobManagerHolder.createGlobalTracker()
    /**
     * Each recorded event embeds the string form of jobs, which is why every expected event below
     * is built with the jobs template.
     */
    private val lce = RecordingLce(jobs)
    private val logouts = mutableListOf<Int>()
    private lateinit var token: String

    private fun auth() = hashMapOf(Backend_TOKEN to token)

    /**
     * Each interceptor appends its code to logouts and returns true. After that, the logged-out
     * test expects no further page event and no onDataBack call.
     */
    private fun logout(code: Int) = object : HttpInterceptor {
        override val errorCode = code
        override fun intercept(httpCallSimpleWrapper: HttpRequest): Boolean {
            logouts += code
            return true
        }
    }

    @Before
    fun setUp() {
        NetTestSupport.initClient()
        LceHandlerRegistry.setLceResultHandler(lce)
        LceHandlerRegistry.setInterceptors(listOf(logout(40400), logout(407)))
        // Each test takes a new session token under a name made unique with nanoTime, and auth()
        // sends it in the backend's token header.
        token = backend.newSession("doctor-" + System.nanoTime())
    }

    @Test
    fun postAndGetParseDataIntoBeansAndDriveThePage() {
        var created: Note? = null
        httpPost<Note>(url("net/notes"), jobs, json = mapOf("title" to "复诊提醒", "content" to "周三上午"),
            headers = auth(), lce = dialogState(), onDataBack = { created = it })
        await { created != null }
        var found: List<Note>? = null
        httpGet<List<Note>>(url("net/notes"), jobs, params = mapOf("keyword" to "复诊"), headers = auth(),
            lce = dialogState(), onDataBack = { found = it })
        await { found != null }

        assertEquals(Note(created!!.id, "复诊提醒", "周三上午"), created)
        assertEquals(listOf(created), found)
        // Each call yields a loading event with the dialog flag from dialogState(), then a content
        // event. Because the GET starts only after the POST's data has arrived, the events come
        // strictly in pairs.
        assertEquals(listOf("loading $jobs dialog=true", "content $jobs", "loading $jobs dialog=true", "content $jobs"), lce.events)
    }

    @Test
    fun suspendFormsReturnTheHolderWithTheParsedData() = runBlocking {
        val post = httpPostBySuspend<Note>(this, url("net/notes"), jobs, json = mapOf("title" to "血压随访"), headers = auth())
        // Each later call reuses the id the backend gave to the POST, so PUT, GET and DELETE all
        // act on the same note.
        val id = post.data!!.id
        val put = httpPutBySuspend<Note>(this, url("net/note"), jobs, json = mapOf("id" to id, "title" to "血压复查"), headers = auth())
        val get = httpGetBySuspend<Note>(this, url("net/note"), jobs, params = mapOf("id" to id), headers = auth())
        val delete = httpDeleteBySuspend<Int>(this, url("net/note"), jobs, params = mapOf("id" to id), headers = auth())

        assertEquals("血压复查", put.data!!.title)
        // content was never sent, so the GET returns it as null even after the PUT changed the
        // title.
        assertEquals(Note(id, "血压复查", null), get.data)
        assertEquals(0, delete.data)
        // Checking the recorded method shows that the DELETE verb actually went out, not just that
        // a reply of 0 came back.
        assertEquals("DELETE", backend.requestsTo("/net/note").last().method)
    }

    @Test
    fun businessErrorGoesToTheCallerThenThePage() {
        var info: HttpInfo? = null
        var data: Note? = null
        // A title of one space is rejected with business code 40001. The caller's isHttpError hook
        // sees that HttpInfo, the page then receives the error with the backend's message, and
        // onDataBack is never called.
        httpPost<Note>(url("net/notes"), jobs, json = mapOf("title" to " "), headers = auth(), lce = dialogState(),
            isHttpError = { info = it; false }, onDataBack = { data = it })
        await { lce.events.any { it.startsWith("error") } }

        assertEquals(40001, info!!.resultCode)
        assertEquals("error $jobs 标题不能为空", lce.events.last())
        assertNull(data)
    }

    @Test
    fun loggedOutAnswersAreInterceptedAndShowNoError() {
        var called = false
        // expired is not a live session token. Of the two interceptors, only the one for 407
        // fires.
        httpGet<List<Note>>(url("net/notes"), jobs, headers = hashMapOf(Backend_TOKEN to "expired"), lce = dialogState(),
            onDataBack = { called = true })
        await { logouts.isNotEmpty() }
        // One more idle runs any main-thread work posted after the interceptor, so a late error or
        // content event would still show up in the assertions below.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(listOf(407), logouts)
        assertEquals(listOf("loading $jobs dialog=true"), lce.events)
        assertEquals(false, called)
    }

    @Test
    fun networkDownSendsNothingAndShowsTheNetworkError() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the helper never sends the request. The backend's count for the
        // path stays the same, the page gets the network error, and the holder comes back
        // cancelled.
        shadowOf(cm).setActiveNetworkInfo(null)
        val before = backend.requestsTo("/net/notes").size
        var info: HttpInfo? = null

        val holder = runBlocking {
            httpGetBySuspend<List<Note>>(this, url("net/notes"), jobs, headers = auth(), lce = dialogState(),
                isHttpError = { info = it; true })
        }

        assertEquals(listOf("network-error $jobs"), lce.events)
        assertEquals("网络连接异常", info!!.message)
        assertTrue(holder.isCancelled)
        assertEquals(before, backend.requestsTo("/net/notes").size)
    }

    @Test
    fun aBodyThatIsNotTheEnvelopeOrNullDataIsADataError() {
        val page = runBlocking {
            // This route answers with a body that is not the envelope, so the page gets the
            // data-error message. The test reads events[1] because events[0] is the loading event.
            httpGetBySuspend<Note>(this, url("net/gateway-error"), jobs, lce = dialogState())
        }
        var info: HttpInfo? = null
        val missing = runBlocking {
            // The backend has created no note with this id, so the envelope comes back with null
            // data. That is reported as the same data error with resultCode 0, and no null bean is
            // handed on.
            httpGetBySuspend<Note>(this, url("net/note"), jobs, params = mapOf("id" to 999_999), headers = auth(),
                lce = dialogState(), isHttpError = { info = it; true })
        }

        assertTrue(page.isCancelled)
        assertEquals("error $jobs 数据异常", lce.events[1])
        assertTrue(missing.isCancelled)
        assertNull(missing.data)
        assertEquals("数据异常", info!!.message)
        assertEquals(0, info!!.resultCode)
    }

    private companion object {
        const val Backend_TOKEN = Backend.TOKEN_HEADER
    }
}
