/*
 * Exercises institution listing and switching through OrganizationNetUtils against the test
 * backend. Setup points the HTTP client at the backend and resets OrganizationNetUtils before each
 * test. Each test then signs in the seeded doctor, sets the server-side account's current
 * institution directly, and drives the calls with callbacks that await polls while the main looper
 * runs. One test goes through list, switch and doctor info in that order; the other checks that a
 * refused switch leaves both the server account and the app's stored institution as they were.
 */
package com.renvitec.base

import android.app.Application
import com.renvitec.base.BaseTestSupport.await
import com.renvitec.base.BaseTestSupport.backend
import com.renvitec.base.entity.DoctorDetailInfo
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.organization.OrganizationNetUtils
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.job.JobManagerHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstitutionSwitchTest {

    /**
     * One tracker for all requests of a test instance, passed as the job store to every
     * OrganizationNetUtils call.
     */
    private val jobs = JobManagerHolder.createGlobalTracker()

    @Before
    fun setUp() {
        BaseTestSupport.pointAppAtBackend()
        OrganizationNetUtils.reset()
    }

    @Test
    fun doctorListsInstitutionsSwitchesAndReloadsDoctorInfo() {
        val account = BaseTestSupport.login()
        // Writing the account object sets the institution the backend treats as current, with no
        // request.
        account.currentInstitutionId = "1001"
        var list: List<InstitutionItem>? = null
        OrganizationNetUtils.loadOrganizationList(jobStore = jobs, lceParams = LceState(), actionSuccess = { list = it })
        await { list != null }
        assertEquals(listOf("第一人民医院", "妇幼保健院"), list!!.map { it.showName() })

        var switched = false
        // list[1] is the second entry, 妇幼保健院, so a successful switch moves the account from 1001
        // to 1002 on both sides.
        OrganizationNetUtils.switchPortalOrganization(jobs, LceState(), list!![1], actionSuccess = { switched = true })
        await { switched }
        assertEquals("1002", account.currentInstitutionId)
        assertEquals("1002", AppSessionManager.getInstitution()?.institutionId)

        var info: DoctorDetailInfo? = null
        OrganizationNetUtils.loadDoctorInfo(jobs, LceState(), actionSuccess = { info = it })
        await { info != null }
        assertEquals("产科", info!!.departmentName)
    }

    @Test
    fun switchingToAnInstitutionTheDoctorIsNotInFailsAndKeepsTheSession() {
        val account = BaseTestSupport.login()
        account.currentInstitutionId = "1001"
        // Seeding the app's stored institution lets the asserts below show that the failed switch
        // left it untouched.
        AppSessionManager.setInstitution(InstitutionItem(institutionId = "1001", name = "第一人民医院", visible = "1"))
        var error: HttpInfo? = null
        var switched = false
        // isHttpError records the error and returns true to mark it handled; actionSuccess must
        // not run for institution 9999.
        OrganizationNetUtils.switchPortalOrganization(jobs, LceState(), InstitutionItem(institutionId = "9999", name = "外院"),
            isHttpError = { error = it; true }, actionSuccess = { switched = true })
        await { error != null }
        assertEquals(40001, error!!.resultCode)
        assertEquals(false, switched)
        assertEquals("1001", account.currentInstitutionId)
        assertEquals("1001", AppSessionManager.getInstitution()?.institutionId)
        // Exactly one switch request naming 9999 reached the server.
        assertEquals(1, backend.requestsTo("/api/saas/portal/portal/doctor/institution/switch")
            .count { it.param("institutionId") == "9999" })
    }
}
