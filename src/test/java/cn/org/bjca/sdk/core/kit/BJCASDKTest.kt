/*
 * Runs the signing SDK end to end under Robolectric against a local backend that records each
 * request it receives. setUp points the SDK at that backend, grants its permissions and installs a
 * PIN hook that answers with typedPin, so each test steers prompts by changing that field. The SDK
 * answers through one listener that parses each reply into results, and nextResult takes replies
 * oldest first while idling the main looper. Robolectric does not launch the screens the SDK
 * starts, so the tests build them from the intents the host activity recorded.
 */
package cn.org.bjca.sdk.core.kit

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.webkit.WebView
import backend.Backend
import cn.org.bjca.sdk.core.inner.activity.StampActivity
import cn.org.bjca.sdk.core.permission.PermissionChecker
import cn.org.bjca.sdk.core.utils.ResUtil
import cn.org.bjca.sdk.core.v3.activity.CertDownActivity
import cn.org.bjca.sdk.core.values.DoctorUrl
import cn.org.bjca.signet.component.core.activity.SignetCoreApi
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.security.Signature
import java.security.cert.CertificateFactory
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BJCASDKTest {
    private val backend = Backend.start()
    private val sdk = BJCASDK.getInstance()
    private val results = mutableListOf<JSONObject>()
    /**
     * Each reply string is parsed as JSON and appended, and every reader removes from the front,
     * so replies are consumed in the order they arrived.
     */
    private val listener = YWXListener { results += JSONObject(it) }
    /**
     * The PIN hook reads this at each prompt; null answers a prompt with no PIN, which keepPin
     * reports as status 3000.
     */
    private var typedPin: String? = "123456"
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        System.setProperty("ywx.server.url", backend.baseUrl())
        // the SDK keeps its server from its first use in this JVM: have it read the setting again
        DoctorUrl.getInstance(RuntimeEnvironment.getApplication()).initUrl()
        // Granting PermissionChecker.REQUIRED_PERMISSIONS up front means the SDK finds them
        // already granted and no dialog is needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionChecker.REQUIRED_PERMISSIONS)
        SignetCoreApi.setPinInput { _, _, callback -> callback.onPin(typedPin) }
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** The next answer to the listener, while the SDK's requests run on their threads. */
    private fun nextResult(): JSONObject {
        // Polls for up to 20 seconds, idling the main looper so posted callbacks run and sleeping
        // so worker threads can progress; if nothing arrived, removeAt(0) throws and fails the
        // test.
        val end = System.currentTimeMillis() + 20_000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return results.removeAt(0)
    }

    private fun downloadCert(phone: String): JSONObject {
        sdk.certDown(activity, "app-1", phone, listener)
        // certDown only records an intent to CertDownActivity; building that activity from the
        // intent runs the download screen, whose outcome then reaches the listener.
        Robolectric.buildActivity(CertDownActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        return nextResult()
    }

    @Test
    fun certificateIsIssuedBoundAndItsPinCanBeKeptAndCleared() {
        assertFalse(sdk.existsCert(activity))
        assertEquals("0", downloadCert("13800000001").getString("status"))

        assertTrue(sdk.existsCert(activity))
        // The last bind request the backend saw must name the same open ID that the SDK now
        // reports.
        val bind = backend.requestsTo("/am/v3/doctor/cert/bind").last().json()
        assertEquals(sdk.getOpenId(activity), bind.get("userId").asString)
        assertTrue(bind.get("sm2Cert").asString.isNotEmpty()) // the certificate the signing component issued

        // keepPin takes its PIN from the hook, still 123456 here, and after status 0 the PIN stays
        // kept until clearPin, which returns true.
        sdk.keepPin(activity, "app-1", 7, listener)
        assertEquals("0", nextResult().getString("status"))
        assertTrue(sdk.isPinExempt(activity))
        assertTrue(sdk.clearPin(activity))
        assertFalse(sdk.isPinExempt(activity))

        sdk.clearCert(activity)
        assertFalse(sdk.existsCert(activity))
        assertNull(sdk.getOpenId(activity))
    }

    @Test
    fun prescriptionsAreSignedWithTheCertificateAndARememberedPinSkipsThePrompt() {
        downloadCert("13800000004")
        // The certificate is rebuilt from the base64 text in the bind request, so its public key
        // can check the signatures posted below.
        val cert = CertificateFactory.getInstance("X.509", BouncyCastleProvider()).generateCertificate(
            Base64.getDecoder().decode(backend.requestsTo("/am/v3/doctor/cert/bind").last().json().get("sm2Cert").asString).inputStream()
        )

        sdk.sign(activity, "app-1", listOf("rx-1", "rx-2"), listener)
        val signed = nextResult()
        assertEquals("0", signed.getString("status"))
        assertEquals(listOf("rx-1", "rx-2"), signed.getJSONArray("uniqueIds").let { a -> List(a.length()) { a.getString(it) } })
        val posted = backend.requestsTo("/am/v3/recipe/batch/signedData").last().json().getAsJsonArray("signedDataList")
        // Each posted signP1Data must verify as SM3withSM2 over the UTF-8 bytes of its own
        // uniqueId, so each signature covers exactly the ID the caller passed.
        for (item in posted) {
            val verifier = Signature.getInstance("SM3withSM2", BouncyCastleProvider())
            verifier.initVerify(cert.publicKey)
            verifier.update(item.asJsonObject.get("uniqueId").asString.toByteArray())
            assertTrue(verifier.verify(Base64.getDecoder().decode(item.asJsonObject.get("signP1Data").asString)))
        }

        sdk.keepPin(activity, "app-1", 1, listener)
        assertEquals("0", nextResult().getString("status"))
        // With the PIN kept, sign must still end with status 0 even though any prompt would now
        // get null, which the cancel test shows keepPin reporting as 3000.
        typedPin = null // no prompt may be answered now
        sdk.sign(activity, "app-1", listOf("rx-3"), listener)
        assertEquals("0", nextResult().getString("status"))
    }

    @Test
    fun wrongPinOpensNothingAndCancelIsReported() {
        downloadCert("13800000002")

        // The hook now answers with a PIN other than 123456, the one every other keepPin and sign
        // call in these tests receives.
        typedPin = "654321"
        sdk.keepPin(activity, "app-1", 7, listener)
        val wrong = nextResult()
        assertEquals("0x81200006", wrong.getString("status"))
        assertTrue(wrong.getString("message").startsWith("PIN口令错误"))
        assertFalse(sdk.isPinExempt(activity))

        typedPin = null
        sdk.keepPin(activity, "app-1", 7, listener)
        assertEquals("3000", nextResult().getString("status"))
    }

    @Test
    fun badArgumentsAreRefusedBeforeAnyRequest() {
        sdk.certDown(activity, "app-1", "12345", listener)
        // Refusals arrive at once on the calling thread, so results is read directly instead of
        // waiting: a five-digit phone gets 1009 and no screen is started.
        assertEquals("1009", results.removeAt(0).getString("status"))
        assertNull(shadowOf(activity).nextStartedActivity)

        sdk.keepPin(activity, "app-1", 7, listener) // no certificate yet
        assertEquals("1001", results.removeAt(0).getString("status"))
        downloadCert("13800000003")
        // A value of 61 is refused with 1008 while 7 is accepted elsewhere, so keepPin checks this
        // argument before making any request.
        sdk.keepPin(activity, "app-1", 61, listener)
        assertEquals("1008", results.removeAt(0).getString("status"))
    }

    @Test
    fun aStampDrawnOnTheStampPageReachesTheSdk() {
        downloadCert("13800000005")
        sdk.drawStamp(activity, "app-1", listener)
        // drawStamp records an intent to StampActivity; the test builds that screen from it and
        // finds its web view by resource name.
        val screen = Robolectric.buildActivity(StampActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val web = shadowOf(screen.findViewById<WebView>(ResUtil.getId(screen, "mo_module_ywq_id_stamp_web")))
        // the page the screen loads ships with the app and hands its drawing to the screen's bridge
        val page = screen.assets.open(web.lastLoadedUrl.removePrefix("file:///android_asset/")).bufferedReader().readText()
        assertTrue(page.contains("android.savePicture("))
        // A blank 40 by 24 bitmap, encoded as PNG and then base64, is passed as the drawing.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val drawn = Base64.getEncoder().encodeToString(png.toByteArray())
        (web.getJavascriptInterface("android") as StampActivity).savePicture(drawn)

        // The same string must come back unchanged three ways: to the listener, from getStampPic,
        // and as the stamp parameter the backend saved.
        assertEquals(drawn, nextResult().getString("stampPic"))
        assertEquals(drawn, sdk.getStampPic(activity))
        assertEquals(drawn, backend.requestsTo("/am/v3/doctor/stamp/save").last().param("stamp"))
    }
}
