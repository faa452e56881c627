/*
 * Drives the registration pickers against the backend. The hospital picker opens the city picker,
 * the picked city narrows the hospitals, and the picked hospital opens its departments.
 * Robolectric does not hand results between activities, so each picker's result goes to its caller
 * through receiveResult, followed by an idle past the pages' click guards. The backend's recorded
 * requests and applications show what the app sent: the city's region id, the hospital's code, the
 * application's fields and the uploaded picture's URL. Further tests cover the hospital search,
 * the status page reached through a link, and a form that cannot be sent empty.
 */
package com.renvitec.doctor.views.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import backend.BaseRoutes
import backend.FrameRoutes
import backend.Mvvm2Routes
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.v.account.RegisterNewActivity
import com.renvitec.doctor.scheme.SchemeRouteRegistry
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.await
import com.renvitec.doctor.framework.StartSupport.backend
import com.renvitec.doctor.framework.StartSupport.visibleTexts
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.account.register.AuthenticationActivity
import com.renvitec.doctor.views.account.register.IdentificationVerifyActivity
import com.renvitec.doctor.views.account.register.SelectCityActivity
import com.renvitec.doctor.views.account.register.SelectDepartmentActivity
import com.renvitec.doctor.views.account.register.SelectHospitalActivity
import com.renvitec.doctor.views.account.register.SelectOccupationActivity
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.me.MeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Registering: city, then hospital, then department; and the certification status page. */
@RunWith(RobolectricTestRunner::class)
class RegisterPickersTest {

    @Before
    fun setUp() {
        // Every test starts signed in; two of them sign in again with a new account of their own.
        ViewsTestSupport.signIn()
    }

    @Test
    fun doctorPicksCityHospitalAndDepartment() {
        val app = RuntimeEnvironment.getApplication()
        // Launched on its own with an explicit intent, so no registration page waits for its
        // result.
        val hospitals = StartSupport.launch(SelectHospitalActivity::class.java, Intent(app, SelectHospitalActivity::class.java))
        assertTrue(visibleTexts(hospitals.window.decorView).contains("请选择城市"))

        hospitals.findViewById<View>(R.id.layoutLocation).performClick()
        // Only peeked, so the request intent and its request code are kept for receiveResult
        // below.
        val pickCity = shadowOf(hospitals).peekNextStartedActivityForResult().intent
        val cities = ViewsTestSupport.next(hospitals, SelectCityActivity::class.java)
        // The list fills from an answer on another thread, so the test waits for a known city.
        await("the cities") { visibleTexts(cities.window.decorView).contains("北京市") }
        scrollToEnd(cities)
        ViewsTestSupport.clickRow(cities.window.decorView, "温州市")
        assertTrue(cities.isFinishing)
        // The result is handed to the caller by hand, along with the picker's own result intent.
        shadowOf(hospitals).receiveResult(pickCity, Activity.RESULT_OK, shadowOf(cities).resultIntent)

        await("the hospitals") { visibleTexts(hospitals.window.decorView).contains("温州市人民医院") }
        // The last hospitals request, sent after the pick, carries the picked city's region id.
        assertEquals("330300", backend.requestsTo("/users/hospitals").last().param("regionId"))
        ViewsTestSupport.clickRow(hospitals.window.decorView, "温州市人民医院")
        val departments = ViewsTestSupport.next(hospitals, SelectDepartmentActivity::class.java)
        await("the departments") { visibleTexts(departments.window.decorView).contains("心内科") }
        // Likewise, the departments request carries the picked hospital's organization code.
        assertEquals("WZ002", backend.requestsTo("/hospital/departments").last().param("organizationCode"))
        ViewsTestSupport.clickRow(departments.window.decorView, "心内科")

        // the choice goes back to the registration page; both pickers close
        assertTrue(departments.isFinishing)
        // Picking a department ends both pickers, so the choice goes straight back.
        assertTrue(hospitals.isFinishing)
    }

    /** The picker is done: its result goes back to the page that opened it, as the system hands it on. */
    private fun comeBack(caller: Activity, picker: Activity) {
        assertTrue(picker.isFinishing)
        // The caller gets the picker's starting intent, result code and result data, as the system
        // would give them.
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the pages' single-click guards
    }

    @Test
    fun aNewDoctorRegistersByPickingEveryFieldInTheScreens() {
        // A new account of this test's own, so no application is already on record for it.
        val doctor = BaseRoutes.accounts().create("13900002701", "123456", "新医生").apply { authStatus = "0" }
        ViewsTestSupport.signIn("13900002701")
        // the Me tab offers the registration to a doctor who has not applied yet
        val home = StartSupport.launch(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication(), 3))
        await("the me page") { visibleTexts(home.window.decorView).contains("立即认证") }
        // the Me page's own card: the workbench page beside it has a card under the same id
        home.supportFragmentManager.fragments.first { it is MeFragment }.requireView().findViewById<View>(R.id.layoutInfo).performClick()
        val page = ViewsTestSupport.next(home, RegisterNewActivity::class.java)
        page.findViewById<EditText>(R.id.editTextName).setText("钱七")
        // A second of idle lets the page's click guard pass before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        page.findViewById<View>(R.id.textViewHospital).performClick()
        val hospitals = ViewsTestSupport.next(page, SelectHospitalActivity::class.java)
        hospitals.findViewById<View>(R.id.layoutLocation).performClick()
        val cities = ViewsTestSupport.next(hospitals, SelectCityActivity::class.java)
        await("the cities") { visibleTexts(cities.window.decorView).contains("北京市") }
        scrollToEnd(cities)
        ViewsTestSupport.clickRow(cities.window.decorView, "温州市")
        // The city result goes back through comeBack, which also idles past the click guards.
        comeBack(hospitals, cities)
        await("the hospitals") { visibleTexts(hospitals.window.decorView).contains("温州市人民医院") }
        ViewsTestSupport.clickRow(hospitals.window.decorView, "温州市人民医院")
        val departments = ViewsTestSupport.next(hospitals, SelectDepartmentActivity::class.java)
        await("the departments") { visibleTexts(departments.window.decorView).contains("心内科") }
        ViewsTestSupport.clickRow(departments.window.decorView, "心内科")
        assertTrue(departments.isFinishing && hospitals.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        page.findViewById<View>(R.id.textViewProfessional).performClick()
        val jobs = ViewsTestSupport.next(page, SelectOccupationActivity::class.java)
        await("the job titles") { visibleTexts(jobs.window.decorView).contains("主治医师") }
        ViewsTestSupport.clickRow(jobs.window.decorView, "主治医师")
        comeBack(page, jobs)
        // All three picks show on the page, so each came back into the form.
        assertTrue(visibleTexts(page.window.decorView).containsAll(listOf("温州市人民医院", "心内科", "主治医师")))

        page.findViewById<View>(R.id.textViewConfirm).performClick()
        // The backend keeps applications by the doctor's id, so the key appears once the submit
        // arrives.
        await("the application") { Mvvm2Routes.APPLICATIONS.containsKey(doctor.id) }
        val sent = Mvvm2Routes.APPLICATIONS[doctor.id]!!
        // Five fields of the sent application, compared in the listed order.
        assertEquals(listOf("WZ002", "101", "1", "13", "13900002701"),
            listOf("institutionId", "departmentId", "profession", "professionTitle", "phone").map { sent[it] })
        ViewsTestSupport.next(page, AuthenticationActivity::class.java)
    }

    @Test
    fun searchingAHospitalByNameAndAnUnknownOne() {
        val app = RuntimeEnvironment.getApplication()
        val hospitals = StartSupport.launch(SelectHospitalActivity::class.java, Intent(app, SelectHospitalActivity::class.java))
        // Setting the search text starts the search without any other tap.
        hospitals.findViewById<android.widget.EditText>(R.id.editTextSearch).setText("中山")
        await("the results") { visibleTexts(hospitals.window.decorView).contains("复旦大学附属中山医院") }
        hospitals.findViewById<android.widget.EditText>(R.id.editTextSearch).setText("不存在的医院")
        // A name with no match shows the empty view.
        await("no result") { hospitals.findViewById<View>(R.id.textViewEmpty).visibility == View.VISIBLE }
    }

    @Test
    fun certificationStatusPageShowsTheStateOfTheLink() {
        // a service check sends the doctor here through the app's link, as DoctorServiceUtils does
        SchemeRouteRegistry.registerAll()
        // A bare activity is enough as the origin; the link alone decides the screen.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        UrlRouter.openUrl(from, "wminner://doctor.example/IdentificationVerify?title=%E8%AE%A4%E8%AF%81&authStatus=2")
        val page = ViewsTestSupport.next(from, IdentificationVerifyActivity::class.java)
        assertTrue(visibleTexts(page.window.decorView).contains("已认证"))
    }

    @Test
    fun aCertificatePictureGoesToTheObjectStoreAndTheSubmitCarriesItsUrl() {
        val app = RuntimeEnvironment.getApplication()
        BaseRoutes.accounts().create("13900002404", "123456", "郑医生").authStatus = "0"
        ViewsTestSupport.signIn("13900002404")
        // Granted up front, so the picture selector does not stop to ask.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val page = StartSupport.launch(AuthenticationActivity::class.java)
        // Runs right before the tap that opens the selector, so a call from an earlier test cannot
        // make it drop this one.
        StartSupport.forgetPictureSelectorCalls()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the page drops taps within 500 ms of the last
        page.findViewById<View>(R.id.image).performClick()
        (StartSupport.latestDialog() as AlertDialog).listView.let { it.performItemClick(it, 1, 1L) } // 相册
        // the doctor picks a photo in the selector
        val photo = File(app.cacheDir, "card.jpg")
        // A small real JPEG on disk gives the upload a file to read.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The pick goes straight to the callback the page set on the selector's config.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(
            arrayListOf(LocalMedia().apply { path = photo.path; compressPath = photo.path; isCompressed = true }))
        page.findViewById<EditText>(R.id.edit_card).setText("110101199003071234")
        // The submit is enabled only once the upload is done, so its state is the signal to go on.
        await("the upload") { page.findViewById<View>(R.id.text_conform).isEnabled }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // the form shows its rows and the submit by their words; the doctor taps 提交
        assertTrue(visibleTexts(page.window.decorView).containsAll(listOf("证件类型", "居民身份证", "证件号码")))
        StartSupport.clickText(page.window.decorView, "提交")
        await("the submit") { backend.requestsTo("/medicalprovider/provider/auth-save").isNotEmpty() }
        val url = backend.requestsTo("/medicalprovider/provider/auth-save").last().param("authMaterialIndex")
        // Each stored key minus its first segment must end the URL: a key "docs/card.jpg" matches
        // a URL ending in "card.jpg".
        assertTrue(url, FrameRoutes.OBJECTS.keys.any { url.endsWith(it.substringAfter('/')) })
    }

    @Test
    fun theRegisterFormCannotBeSentEmpty() {
        val page = StartSupport.launch(RegisterNewActivity::class.java)
        val confirm = page.findViewById<View>(R.id.textViewConfirm)
        assertFalse(confirm.isEnabled)
        // a finger's tap on the empty form: nothing is sent, nothing breaks
        val t = SystemClock.uptimeMillis()
        // A down and an up at (1,1) inside the disabled button, so the view takes a finger's path.
        confirm.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        confirm.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The apply request must never have reached the backend.
        assertTrue(backend.requestsTo("/medicalprovider/practice/apply").isEmpty())
        // a name alone is not enough: hospital, department and title are still to be picked
        page.findViewById<EditText>(R.id.editTextName).setText("张三")
        // A name alone still leaves the button disabled, because the picks are required too.
        assertFalse(confirm.isEnabled)
    }

    /** The city list scrolls under its location row: scroll it to its end to reach the last letter's cities. */
    private fun scrollToEnd(cities: Activity) {
        val list = cities.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Moves to the last position so the final rows are laid out.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Runs the layout after the scroll, before any row is read.
        ViewsTestSupport.idle()
    }
}
