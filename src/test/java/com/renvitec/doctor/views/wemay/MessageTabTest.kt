package com.renvitec.doctor.views.wemay

import backend.Views1Routes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.home.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The message tab of the home shell: its filter offers the doctor's institutions and conversation tags. */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest {

    @Test
    fun filterOffersMyInstitutionsAndTags() {
        val doctor = ViewsTestSupport.signIn()
        com.renvitec.doctor.third.wmim.ImTestSupport.loginIm(doctor.id)
        Views1Routes.addConversationTag(doctor.id, "图文问诊")
        val home = StartSupport.launch(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication(), 1))
        // home builds its tabs again once its institution is switched (then it reads the doctor's info there)
        StartSupport.await("the institution") { StartSupport.backend.requestsTo("/portal/account/doctor/info").isNotEmpty() }
        // Set inside the await below and only read after it returns.
        lateinit var tab: MessageTabFragment
        StartSupport.await("message tab") {
            // A fragment's view is null until it has been created, so the wait needs both the
            // fragment and its view.
            home.supportFragmentManager.fragments.filterIsInstance<MessageTabFragment>().firstOrNull()?.takeIf { it.view != null }?.also { tab = it } != null
        }

        tab.requireView().findViewById<android.view.View>(R.id.layoutFilter).performClick()
        StartSupport.await("filter") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        // Not null here: the await above has already seen it showing.
        val texts = StartSupport.visibleTexts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
        assertTrue(texts.toString(), texts.contains("图文问诊"))
        assertTrue(texts.toString(), texts.contains(doctor.institutions[0].name))
        // closed again, so its anchor listener doesn't outlive the test
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.dismiss()
        // Lets the dismissal's posted work run before checking it closed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        StartSupport.await("the filter closed") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing != true }
    }
}
