/*
 * Drives the web page's JavaScript bridge the way a page does. Each test calls a bridge command by
 * name with a JSON argument through WebPageSupport.call. Commands that answer at once are checked
 * through the returned reply. Commands that finish later are checked through the last message the
 * app pushed to the page, read with lastToPage. setUp makes sure the doctor account exists, signs
 * it in, empties the page stack and opens one page, so every test starts with a single web page at
 * index 0. Commands that start another screen are completed by handing a result back through
 * Robolectric's activity shadow and idling the main looper before the pushed reply is read.
 */
package com.renvitec.doctor.mvvm.view.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import backend.BaseRoutes
import com.renvitec.base.dao.UserSession
import com.renvitec.base.net.AppScope
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.mvvm.view.web.WebPageSupport.call
import com.renvitec.doctor.mvvm.view.web.WebPageSupport.open
import com.renvitec.doctor.mvvm.view.web.WebPageSupport.web
import com.renvitec.doctor.third.bdface.FaceAgreementActivity
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.social.choice.ChoosePatientActivity
import com.renvitec.doctor.views.start.LoginActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 2: the JS bridge families, each called as a page calls it. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    /**
     * A getter, so the address is rebuilt on every read and follows whatever backend StartSupport
     * points at in this run.
     */
    private val base get() = StartSupport.backend.baseUrl() + "h5/"
    /**
     * The first page, opened in setUp; pages opened by a test stack above it.
     */
    private lateinit var page: WMWebActivity

    @Before
    fun setUp() {
        val phone = "13900007002"
        // The account is created only when the phone is unknown, so setUp can run again when the
        // backend already holds it from an earlier test.
        if (BaseRoutes.accounts().byPhone(phone) == null) BaseRoutes.accounts().create(phone, "Abc12345", "桥接医生")
        ViewsTestSupport.signIn(phone)
        // Emptying the stack first puts the page opened next at index 0;
        // popToClosesThePagesAboveTheMatchingOne relies on this when it expects the third page at
        // index 2.
        WebPageSupport.resetStack()
        page = open(base + "a.html")
    }

    /**
     * A null reply means the command answered nothing at once; failing with this message keeps
     * that case apart from a reply that is not valid JSON.
     */
    private fun json(reply: String?) = JSONObject(reply ?: error("the app sent no reply"))

    /**
     * Takes the next activity the page started for a result and checks its target class, so the
     * test can answer that same intent later with receiveResult.
     */
    private fun startedFor(cls: Class<*>) =
        shadowOf(page).nextStartedActivityForResult.also { assertEquals(cls.name, it.intent.component!!.className) }

    @Test
    fun baseNewCmdForwardsToTheNamedHandlerAndRejectsBadCalls() {
        // GetDeviceId answers with the value stored in AppScope, so storing it first fixes the
        // expected reply.
        AppScope.putValue("device_id", "dev-7002")
        // baseNewCmd unwraps handlerName and data and forwards them to the named command; the
        // inner data here is a JSON string, not an object.
        assertEquals("dev-7002", json(call(page, "baseNewCmd", "{\"handlerName\":\"GetDeviceId\",\"data\":\"{}\"}")).getString("deviceId"))

        // Without handlerName the call is rejected as an argument error, even though data is
        // present.
        assertEquals(BridgeErrorEnum.ARGUMENTS_ERROR.code, json(call(page, "baseNewCmd", "{\"data\":{}}")).getInt("code"))
        assertEquals(BridgeErrorEnum.HANDLER_NAME_UNDEFINED.code, json(call(page, "baseNewCmd", "{\"handlerName\":\"noSuchCmd\"}")).getInt("code"))
        // Naming baseNewCmd as its own handler is refused with the native inner error, and the
        // reply also carries a minVersion field.
        val loop = json(call(page, "baseNewCmd", "{\"handlerName\":\"baseNewCmd\"}"))
        assertEquals(BridgeErrorEnum.NATIVE_INNER_ERROR.code, loop.getInt("code"))
        assertEquals("2.47.0", loop.getString("minVersion"))
    }

    @Test
    fun reqLogoutSignsOutOnceThenAnswersNotSignedIn() {
        // The first logout succeeds, leaves userIdText as "0" and starts LoginActivity from the
        // application context.
        assertEquals(BridgeErrorEnum.SUCC.code, json(call(page, "reqLogout", "{}")).getInt("code"))
        assertEquals("0", UserSession.userIdText)
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        // A second logout finds nobody signed in and answers the not-logged-in code, with a text
        // in data.
        val again = json(call(page, "reqLogout", "{}"))
        assertEquals(BridgeErrorEnum.UNLOGIN.code, again.getInt("code"))
        assertEquals("请先登录", again.getString("data"))
    }

    @Test
    fun popToClosesThePagesAboveTheMatchingOne() {
        // With page at index 0, second and third take indexes 1 and 2.
        val second = open(base + "b.html?step=2")
        val third = open(base + "c.html")
        assertEquals(2, third.indexes)
        // no page of the stack holds the address: nothing closes
        assertEquals(BridgeErrorEnum.ARGUMENTS_ERROR.code, json(call(third, "popTo", "{\"urlPattern\":\"nowhere.html\"}")).getInt("code"))
        assertFalse(third.isFinishing)
        // a forward step is refused
        assertEquals(BridgeErrorEnum.ARGUMENTS_ERROR.code, json(call(third, "popTo", "{\"index\":1}")).getInt("code"))

        // Matching a.html, the bottom page, closes every page above it; on success popTo answers
        // nothing, so call returns null.
        assertNull(call(third, "popTo", "{\"urlPattern\":\"a.html\"}"))
        assertTrue(third.isFinishing)
        assertTrue(second.isFinishing)
        assertFalse(page.isFinishing)
    }

    @Test
    fun fnWaitH5CallAnswersAtOnce() {
        // Nothing is awaited: the reply comes back inside the same call, with code 0.
        val reply = json(call(page, "fnWaitH5Call", "{}"))
        assertEquals(0, reply.getInt("code"))
        assertEquals("执行完毕", reply.getString("message"))
    }

    @Test
    fun navigationOffersTheMapAppsForAnAddress() {
        // The command answers success at once and leaves the rest to a dialog, which latestDialog
        // must find.
        assertEquals(BridgeErrorEnum.SUCC.code, json(call(page, "navigation", "{\"address\":\"温州市鹿城区人民路1号\"}")).getInt("code"))
        assertNotNull(StartSupport.latestDialog())
    }

    @Test
    fun locationAnswersNoPermissionWhenTheDoctorRefuses() {
        val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Fixes what the package manager reports about each permission's rationale before the
        // request is made; the denial itself is delivered by hand below.
        perms.forEach { shadowOf(page.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        // The command answers later, so the direct reply is null and the result arrives as a
        // pushed message.
        assertNull(call(page, "getLatitudeAndLongitudeInfo", "{}"))
        // Answers the permission request by hand with request code 97 and both permissions denied;
        // the page must then push errorCode "-1".
        page.onRequestPermissionsResult(97, perms, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        // Idling lets the page's queued message reach the web view before lastToPage reads it.
        ViewsTestSupport.idle()
        // responseData is itself a JSON string, so it is parsed a second time.
        val reply = WebPageSupport.lastToPage(web(page))!!
        assertEquals("-1", JSONObject(reply.getString("responseData")).getString("errorCode"))
    }

    @Test
    fun recognizeIdCardReturnsTheRecognisedFields() {
        // Both permissions are granted up front, so the command goes straight to the camera screen
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertNull(call(page, "recognizeIDCard", "{}"))
        // The camera screen's result carries name and idNumber extras, and the page copies both
        // into responseData.
        val camera = shadowOf(page).nextStartedActivityForResult
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("name", "张三").putExtra("idNumber", "330302199001011234"))
        ViewsTestSupport.idle()
        val fields = JSONObject(WebPageSupport.lastToPage(web(page))!!.getString("responseData"))
        assertEquals("张三", fields.getString("name"))
        assertEquals("330302199001011234", fields.getString("idNumber"))
    }

    @Test
    fun submitTheCerMarksTheDoctorInReview() {
        // Only the session's authStatus is checked; the command's reply is not.
        call(page, "submitTheCer", "{}")
        assertEquals("1", UserSession.currentUser!!.authStatus)
    }

    @Test
    fun loginPageToHomePageOpensHome() {
        call(page, "loginPageToHomePage", "{}")
        // HomeActivity is started from the application context, so the application's shadow
        // records it, not the page's.
        assertEquals(HomeActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun getDeviceIdAnswersTheStoredId() {
        AppScope.putValue("device_id", "dev-42")
        // GetDeviceId also accepts a null argument.
        assertEquals("dev-42", json(call(page, "GetDeviceId", null)).getString("deviceId"))
    }

    @Test
    fun faceRecognitionAnswersTheScoreOrACancel() {
        // The command starts FaceAgreementActivity and answers later, so the direct reply is null;
        // the name is passed on as the userName extra.
        assertNull(call(page, "invokeFaceRecognition", "{\"name\":\"李四\",\"idNumber\":\"330302198001011234\"}"))
        val face = startedFor(FaceAgreementActivity::class.java)
        assertEquals("李四", face.intent.getStringExtra("userName"))
        // On RESULT_OK the score extra becomes data in a reply with code 0.
        shadowOf(page).receiveResult(face.intent, Activity.RESULT_OK, Intent().putExtra("score", "96.5").putExtra("msg", "认证成功"))
        ViewsTestSupport.idle()
        val ok = JSONObject(WebPageSupport.lastToPage(web(page))!!.getString("responseData"))
        assertEquals(0, ok.getInt("code"))
        assertEquals("96.5", ok.getString("data"))

        // A second round on the same page ends in a cancel with no data intent, which the page
        // turns into the native inner error code with its own message.
        call(page, "invokeFaceRecognition", "{\"name\":\"李四\",\"idNumber\":\"330302198001011234\"}")
        shadowOf(page).receiveResult(startedFor(FaceAgreementActivity::class.java).intent, Activity.RESULT_CANCELED, null)
        ViewsTestSupport.idle()
        val cancelled = JSONObject(WebPageSupport.lastToPage(web(page))!!.getString("responseData"))
        assertEquals(BridgeErrorEnum.NATIVE_INNER_ERROR.code, cancelled.getInt("code"))
        assertEquals("用户取消认证", cancelled.getString("message"))
    }

    @Test
    fun shareShowBroadAnswersTheShareResult() {
        // Showing the share sheet answers nothing; the reply waits until the page hears how the
        // share went.
        assertNull(call(page, "shareShowBroad",
            "{\"platform\":[\"weixin\"],\"data\":{\"title\":\"健康讲座\",\"content\":\"周六上午\",\"url\":\"https://m.medapp.example/talk\"}}"))
        // Reporting success for a platform makes the page push code 0, with that platform's name
        // as data.
        page.onShareSuccess("weixin")
        ViewsTestSupport.idle()
        val result = JSONObject(WebPageSupport.lastToPage(web(page))!!.getString("responseData"))
        assertEquals(0, result.getInt("code"))
        assertEquals("weixin", result.getString("data"))
    }

    @Test
    fun choosePatientAnswersTheChosenPatients() {
        assertNull(call(page, "choosePatient", "{\"businessId\":\"b1\",\"businessType\":\"2\"}"))
        val choose = startedFor(ChoosePatientActivity::class.java)
        // The result extra is a JSON array string, and the page passes it on unchanged as
        // responseData.
        shadowOf(page).receiveResult(choose.intent, Activity.RESULT_OK, Intent().putExtra("result", "[{\"patientId\":\"p9\"}]"))
        ViewsTestSupport.idle()
        assertEquals("[{\"patientId\":\"p9\"}]", WebPageSupport.lastToPage(web(page))!!.getString("responseData"))
    }

    @Test
    fun stopBackHandsTheBackKeyToThePageUntilReleased() {
        // ctrl 1 takes over the back key: pressing back sends the named callback to the page and
        // leaves it open.
        assertEquals(BridgeErrorEnum.SUCC.code, json(call(page, "stopBack", "{\"ctrl\":1,\"callback\":\"onH5Back\"}")).getInt("code"))
        page.onBackPressed()
        assertEquals("onH5Back", WebPageSupport.lastToPage(web(page))!!.getString("handlerName"))
        assertFalse(page.isFinishing)

        // A missing argument is rejected; ctrl 0 then releases the key, so back closes the page as
        // usual.
        assertEquals(BridgeErrorEnum.ARGUMENTS_ERROR.code, json(call(page, "stopBack", null)).getInt("code"))
        call(page, "stopBack", "{\"ctrl\":0}")
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun navCenterMenusAreAddedAndRemoved() {
        // A lambda, so each check reads the texts visible at that moment.
        val texts = { StartSupport.visibleTexts(page.window.decorView) }
        // Two menu items are added, the first marked checked, to be shown only on routes matching
        // a.html, which the current page is.
        assertEquals(BridgeErrorEnum.SUCC.code,
            json(call(page, "addNavCenterEvent", "{\"menus\":[{\"name\":\"全部\",\"checked\":1},{\"name\":\"待办\"}],\"showNavRoute\":[\"a.html\"]}")).getInt("code"))
        assertTrue(texts().containsAll(listOf("全部", "待办")))

        // Removing the menus takes the items off the screen; the absence check uses the unchecked
        // item.
        assertEquals(BridgeErrorEnum.SUCC.code, json(call(page, "delNavCenterEvent", "{}")).getInt("code"))
        assertFalse(texts().contains("待办"))
    }

    @Test
    fun aNavRightTextActionOpensItsPopMenu() {
        // The argument is a JSON array of right-side items; this one is set to show its childMenus
        // in a popup when tapped.
        assertEquals(BridgeErrorEnum.SUCC.code, json(call(page, "addNavRightEvent",
            "[{\"title\":\"更多\",\"titleColor\":\"#333\",\"isInterceptShowPop\":true,\"childMenus\":[{\"title\":\"分享\",\"callback\":\"onShare\"}]}]")).getInt("code"))
        // Tapping the item's title must open a PopupWindow whose content lists the child menu
        // titles.
        StartSupport.clickText(page.window.decorView, "更多")
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(pop?.isShowing == true && StartSupport.visibleTexts(pop.contentView).contains("分享"))
    }

    @Test
    fun onRefPrescriptionOkHandsTheDataBackAndCloses() {
        // The data string goes back unchanged as the h5Data extra of a RESULT_OK result, and the
        // page then finishes.
        call(page, "onRefPrescriptionOK", "{\"recipeId\":\"r-1\"}")
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("{\"recipeId\":\"r-1\"}", shadowOf(page).resultIntent.getStringExtra("h5Data"))
    }
}
