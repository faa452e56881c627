/*
 * Checks how the app's web container is reached and how it behaves, under Robolectric, against the
 * test backend. Pages are opened through PageInterceptor, UrlRouter or WebActivity, and each test
 * then inspects the loaded URL, headers, cookie, JavaScript bridge, dialogs, local asset serving
 * or file chooser on the shadowed WebView. setUp signs in one shared account, creating it on first
 * use, and resets the web page stack before each test.
 */
package com.renvitec.doctor.mvvm.view.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.ValueCallback
import backend.BaseRoutes
import backend.MvvmRoutes
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.WebActivity
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.common.widget.WMWebAssetManager
import com.renvitec.doctor.views.ViewsTestSupport
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 1: the app-wide navigator opens web pages in the app's container. */
@RunWith(RobolectricTestRunner::class)
class WebContainerTest {

    private lateinit var account: BaseRoutes.Account

    @Before
    fun setUp() {
        // The account is created only if the backend does not already know the phone number, so
        // repeated setUp calls reuse it.
        val phone = "13900007001"
        if (BaseRoutes.accounts().byPhone(phone) == null) BaseRoutes.accounts().create(phone, "Abc12345", "导航医生")
        account = ViewsTestSupport.signIn(phone)
        // Clearing the stack lets each test start counting page indexes from 0.
        WebPageSupport.resetStack()
    }

    @Test
    fun openWebPageShowsThePageWithTheAppsHeadersCookiesAndBridge() {
        val from = StartSupport.launch(Activity::class.java)
        val url = StartSupport.backend.baseUrl() + "h5/helper/index.html"
        PageInterceptor.openWebPage(from, "使用帮助", url, 0)
        val page = ViewsTestSupport.next(from, WMWebActivity::class.java)
        val web = WebPageSupport.web(page)

        assertEquals(url, shadowOf(web).lastLoadedUrl)
        val headers = shadowOf(web).lastAdditionalHttpHeaders
        // The portal header is checked only for its "TELNEREX:" prefix, not its full value.
        assertTrue(headers["x-telnerex-portal"]!!.startsWith("TELNEREX:"))
        // the token cookie is set for the app's web domain, whatever the page's address
        assertTrue(CookieManager.getInstance().getCookie(".doctor-app.example").contains("x-telnerex-token=" + AppSessionManager.getToken()))
        assertTrue(StartSupport.visibleTexts(page.window.decorView).contains("使用帮助"))
        assertNotNull(shadowOf(web).getJavascriptInterface("AndroidJsJava"))
        // the first web page of the stack is page 0, the next one page 1
        assertEquals(0, page.indexes)
        // A second page opened on the same stack gets index 1.
        assertEquals(1, WebPageSupport.open(StartSupport.backend.baseUrl() + "h5/b.html").indexes)
    }

    @Test
    fun aWebLinkOpensTheWebContainerThroughTheRouter() {
        val from = StartSupport.launch(Activity::class.java)
        val url = StartSupport.backend.baseUrl() + "h5/news/1.html"
        // openUrl returns true when the router handled the link itself by starting the web
        // container.
        assertTrue(UrlRouter.openUrl(from, url))
        val page = ViewsTestSupport.next(from, WMWebActivity::class.java)
        assertEquals(url, shadowOf(WebPageSupport.web(page)).lastLoadedUrl)
    }

    @Test
    fun customerServiceCallsTheInstitutionsNumberOrTheHotline() {
        val from = StartSupport.launch(Activity::class.java)
        // The shared account keeps its institutions between tests, so both are added only when
        // I7001 is not yet there.
        if (account.institutions.none { it.institutionId == "I7001" }) {
            account.institutions += BaseRoutes.Institution("I7001", "鹿城社区医院", "全科", "主治医师")
            account.institutions += BaseRoutes.Institution("I7002", "瓯海社区医院", "全科", "主治医师")
        }
        MvvmRoutes.setServicePhone("I7001", "0577-88886666")

        PageInterceptor.toCustomerServicePhone(from, "I7001")
        StartSupport.await("call dialog") { StartSupport.latestDialog() != null }
        assertTrue(StartSupport.visibleTexts(StartSupport.latestDialog()!!.window!!.decorView).contains("确定拨打电话：0577-88886666 吗？"))
        StartSupport.latestDialog()!!.dismiss()

        // an institution that set no number: the built-in hotline
        PageInterceptor.toCustomerServicePhone(from, "I7002")
        StartSupport.await("hotline dialog") { StartSupport.latestDialog() != null }
        assertTrue(StartSupport.visibleTexts(StartSupport.latestDialog()!!.window!!.decorView).contains("确定拨打电话：4000000000 吗？"))
        StartSupport.latestDialog()!!.dismiss()

        // an unknown institution: the request fails and no dialog opens
        val asked = StartSupport.backend.requestsTo("/dprs/saas/institution/customer_service_phone").size
        PageInterceptor.toCustomerServicePhone(from, "I7999")
        StartSupport.await("request") { StartSupport.backend.requestsTo("/dprs/saas/institution/customer_service_phone").size > asked }
        Thread.sleep(200)
        ViewsTestSupport.idle()
        assertNull(StartSupport.latestDialog())
    }

    @Test
    fun aPageShowsTheLocalPicturesOfTheWebPictureFolderOnly() {
        val page = WebPageSupport.open(StartSupport.backend.baseUrl() + "h5/helper/index.html")
        // One file sits under the webPicture folder and one directly in filesDir. The blob URL
        // carries each file's encoded absolute path, and only the first is served, while the other
        // gives null.
        val picture = File(page.filesDir, "webPicture/a.png").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }
        val avatar = File(page.filesDir, "avatar.png").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        fun asked(file: File) = WMWebAssetManager.getInstance()
            .proceedAssets(WebPageSupport.web(page), StartSupport.backend.baseUrl() + "wm_web_ad/blob/" + Uri.encode(file.path))
        assertArrayEquals(byteArrayOf(1, 2, 3), asked(picture)!!.data.readBytes())
        assertNull(asked(avatar))
    }

    @Test
    fun aFileInputOfTheTestWebPageOpensAPickerAndGetsThePickedFile() {
        val from = StartSupport.launch(Activity::class.java)
        WebActivity.startWebActivity(from, StartSupport.backend.baseUrl() + "h5/helper/index.html", "", 0)
        val page = ViewsTestSupport.next(from, WebActivity::class.java)
        val web = page.mBinding.webContent
        var picked: Array<Uri>? = null
        // onShowFileChooser returning true means the client keeps the callback. The started
        // activity wraps the ACTION_GET_CONTENT intent inside EXTRA_INTENT.
        assertTrue(shadowOf(web).webChromeClient!!.onShowFileChooser(web, ValueCallback { picked = it }, null))
        val picker = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        val file = Uri.parse("content://files/report.pdf")
        // Delivering RESULT_OK with the picked Uri must reach the ValueCallback as a one-element
        // array.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, Intent().setData(file))
        assertArrayEquals(arrayOf(file), picked)
    }
}
