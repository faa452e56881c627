/*
 * Exercises the feedback screen through a subclass that swaps its network hooks for blocking calls
 * to the in-process backend. The STS fetch hands credentials to initOSSMgr, and posting advice
 * records the backend's message. Each test opens the screen with a screenshot file, page addresses
 * and a session token as extras, and the upload service is bound to a real instance. The tests
 * cover three cases: a full submit with the screenshot uploaded, the page-address rows revealed by
 * a special input, and a rejected token.
 */
package com.renvitec.ui.feedback

import android.app.Application
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.FrameRoutes
import backend.UiRoutes
import com.google.gson.JsonParser
import com.renvitec.ui.R
import com.renvitec.ui.feedback.upload.MediaUploadTaskService
import com.renvitec.ui.utils.FrequentClickUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The feedback screen as the app's subclass drives it: token from the STS endpoint, advice posted to the backend. */
class TestShotQaActivity : ShotQaActivity() {
    /**
     * Counts checkRightOpenGallery calls, replacing the real permission check and picker.
     */
    var galleryAsked = 0
    val submitted = ArrayList<String>()

    /**
     * Executes the request on a new thread and joins it, so the caller blocks until the answer is
     * in. If the call throws on that thread, body stays null and null is returned.
     */
    private fun call(request: Request): String? {
        var body: String? = null
        val t = Thread { body = OkHttpClient().newCall(request).execute().body?.string() }
        t.start(); t.join()
        return body
    }

    /**
     * Backend.start returns the same process-wide server the test creates sessions on. The token
     * extra becomes the header that requireUser looks up in the sessions.
     */
    private fun request(path: String) = Request.Builder().url(Backend.start().baseUrl() + path)
        .header(Backend.TOKEN_HEADER, intent.getStringExtra("token") ?: "")

    override fun postMyAdvices(map: Map<String, String>, userTelnerexHao: String) {
        // Adds KEHUBH with a fixed value to the form map and sends it as JSON. The envelope's
        // message, "success" or the ApiError text, is what gets recorded.
        val json = JsonParser.parseString(com.google.gson.Gson().toJson(map + ("KEHUBH" to "10086")))
        val body = call(request("usercenter/api/userApi/feedback")
            .post(json.toString().toRequestBody("application/json".toMediaType())).build())
        submitted += JsonParser.parseString(body).asJsonObject.get("message").asString
    }

    override fun checkRightOpenGallery() {
        galleryAsked++
    }

    override fun getOSSTokenApi() {
        val envelope = JsonParser.parseString(call(request("contentcenter/api/oss/sts").get().build())).asJsonObject
        // A non-zero code, such as 407 for an unknown token, returns without calling initOSSMgr,
        // so the screen gets no uploader.
        if (envelope.get("code").asInt != 0) return
        val d = envelope.getAsJsonObject("data")
        initOSSMgr(d.get("accessKeyId").asString, d.get("accessKeySecret").asString, d.get("securityToken").asString,
            d.get("bucketName").asString, d.get("ossEndPoint").asString, "doctor")
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShotQaActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = Backend.start()
    private lateinit var shot: File

    @Before
    fun setUp() {
        // The nanoTime suffix gives each test its own file. The 1024 index bytes are matched
        // against stored objects later.
        shot = File(app.cacheDir, "shot_${System.nanoTime()}.png").apply { writeBytes(ByteArray(1024) { it.toByte() }) }
        // Zeroing the shared last-click time keeps an earlier click from blocking the next submit;
        // the last test resets it again before its second submit.
        FrequentClickUtils.sLastClick = 0
        // Binding a real service instance lets the screen's upload reach the backend's object
        // store under Robolectric.
        val service = Robolectric.buildService(MediaUploadTaskService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MediaUploadTaskService::class.java), service.onBind(null))
    }

    private fun open(token: String): TestShotQaActivity {
        val intent = Intent(app, TestShotQaActivity::class.java)
            .putExtra("shotPath", shot.absolutePath)
            .putExtra("h5Url", "https://health-portal.example/visit/list")
            .putExtra("nativeUrl", "PatientListActivity")
            .putExtra("token", token)
        return Robolectric.buildActivity(TestShotQaActivity::class.java, intent).setup().get()
    }

    private fun TestShotQaActivity.write(advice: String, phone: String) {
        findViewById<EditText>(R.id.etSuggContent).setText(advice)
        findViewById<EditText>(R.id.etSuggTelContent).setText(phone)
    }

    private fun waitFor(done: () -> Boolean) {
        // Pumps the main looper every 50 ms for up to 20 seconds; the callers' assertions report a
        // timeout.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun screenshotIsUploadedAndSentWithTheAdvice() {
        // A unique account lets the test pick out its own entry from UiRoutes.FEEDBACKS, which is
        // shared by all tests in the process.
        val account = "doc-" + System.nanoTime()
        val activity = open(backend.newSession(account))
        activity.write("列表页卡顿", "13800000000")
        val submit = activity.findViewById<View>(R.id.btnSubmit)
        assertTrue(submit.isEnabled)
        submit.performClick()

        // Upload and post run asynchronously, so the test waits until postMyAdvices has recorded
        // an answer.
        waitFor { activity.submitted.isNotEmpty() }
        assertEquals(listOf("success"), activity.submitted)
        val feedback = UiRoutes.FEEDBACKS.last { it.account == account }
        // The advice text is followed by "|h5Url= ", the page URL, " | page=" and the native page
        // name.
        assertTrue(feedback.advice.startsWith("列表页卡顿|h5Url= https://health-portal.example/visit/list | page=PatientListActivity"))
        assertEquals("13800000000", feedback.phone)
        assertEquals(1, feedback.images.size)
        // Objects are looked up by the bucket and the doctor/feedback/ prefix; "doctor" is the
        // last initOSSMgr argument above.
        val stored = FrameRoutes.OBJECTS.filterKeys { it.startsWith(FrameRoutes.BUCKET + "/doctor/feedback/") }
        assertTrue(stored.values.any { it.contentEquals(ByteArray(1024) { i -> i.toByte() }) })
    }

    @Test
    fun eggModeShowsThePageAddressesAndCopiesThem() {
        val activity = open(backend.newSession("doc-egg"))
        val h5Row = activity.findViewById<View>(R.id.llPageNameH5)
        // Typing 88888 shows the page-address rows; the final check shows other text hides them
        // again.
        activity.findViewById<EditText>(R.id.etSuggContent).setText("88888")
        assertEquals(View.VISIBLE, h5Row.visibility)
        assertEquals("visit/list", activity.findViewById<TextView>(R.id.tvNameH5ShortValue).text.toString())
        activity.findViewById<View>(R.id.tvNameH5ShortCp).performClick()
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("visit/list", clip.getItemAt(0).text.toString())
        activity.findViewById<EditText>(R.id.etSuggContent).setText("正常反馈")
        assertEquals(View.GONE, h5Row.visibility)
    }

    @Test
    fun withoutUploadGrantPicturesAreRefusedButTextOnlyFeedbackGoes() {
        // The token was never issued by newSession, so the feedback post is also answered with 407
        // later.
        val activity = open("expired-token") // STS answers 407: no uploader
        activity.write("闪退", "13900000000")
        activity.findViewById<View>(R.id.btnSubmit).performClick()
        // With the screenshot still attached and no uploader, submitting stops at this toast and
        // posts nothing.
        assertEquals("请先初始化文件上传服务", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.submitted.isEmpty())

        // 删掉截图后只提交文字；登录失效时后端拒绝
        val grid = activity.findViewById<RecyclerView>(R.id.imgRecyclerView)
        // Measuring and laying out by hand makes the RecyclerView create its item views, so
        // getChildAt can find them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        val picture = grid.getChildAt(0) as android.view.ViewGroup
        picture.getChildAt(1).performClick() // 右上角删除
        assertEquals(1, grid.adapter!!.itemCount) // 只剩"添加"
        // Laid out again after the removal, so child 0 is now the remaining add item.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        grid.getChildAt(0).performClick()
        // Clicking the add item goes through checkRightOpenGallery exactly once.
        assertEquals(1, activity.galleryAsked)

        FrequentClickUtils.sLastClick = 0
        activity.findViewById<View>(R.id.btnSubmit).performClick()
        // The text-only post still carries the rejected token, so requireUser's 407 message is
        // what gets recorded.
        assertEquals(listOf("登录已失效，请重新登录"), activity.submitted)
    }
}
