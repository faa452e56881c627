/*
 * Calls the view models of the doctor app's second MVVM part the way their screens do, and checks
 * both the LiveData they publish and the state or requests recorded by the backend routes. setUp
 * signs in a doctor before each test, and valueOf waits for a LiveData to hold a value before
 * returning it. Refused requests publish nothing, so those tests count the backend requests to an
 * endpoint before the call, wait until the count grows, then idle the main thread and check that
 * the LiveData is still null.
 */
package com.renvitec.doctor.mvvm.vm

import androidx.lifecycle.MutableLiveData
import backend.BaseRoutes
import backend.Mvvm2Routes
import com.renvitec.base.net.AppScope
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.mvvm.model.imagefill.SupplementSubmitData
import com.renvitec.doctor.mvvm.model.recipe.SearchDrugParams
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.mvvm.vm.account.VmAccount
import com.renvitec.doctor.mvvm.vm.bloodmgr.VmReportList
import com.renvitec.doctor.mvvm.vm.recipe.RecipeViewModel
import com.renvitec.doctor.mvvm.vm.service.VMWallet
import com.renvitec.doctor.mvvm.vm.tim.TimRoomVm
import com.renvitec.doctor.util.common.FinanceTokenStore
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The view models of part doctor-mvvm (2) against the backend stand-in, called as their screens call them. */
@RunWith(RobolectricTestRunner::class)
class Mvvm2ViewModelsTest {
    /**
     * A getter, so each access reads the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var doctor: BaseRoutes.Account

    @Before
    fun setUp() {
        doctor = ViewsTestSupport.signIn()
    }

    /**
     * Polls until the LiveData is non-null and then returns that value. It is only used where the
     * view model publishes on success, since a refusal leaves the value null.
     */
    private fun <T> valueOf(data: MutableLiveData<T>, what: String): T {
        StartSupport.await(what) { data.value != null }
        return data.value!!
    }

    @Test
    fun practiceApplicationReachesTheBackendAndPutsTheDoctorInReview() {
        // a doctor of its own: the application renames the account it is made for
        BaseRoutes.accounts().byPhone("13800000031") ?: BaseRoutes.accounts().create("13800000031", null, "医生0031")
        doctor = ViewsTestSupport.signIn("13800000031")
        val vm = VmAccount(app)
        val result = valueOf(vm.registerAccount("13800000031", "李医生", "1001", "d21", "医生", "主治医师"), "register")
        assertTrue(result.message, result.isSuccess)
        assertEquals("李医生", doctor.name)
        assertEquals("1", doctor.authStatus)
        assertEquals("d21", Mvvm2Routes.APPLICATIONS[doctor.id]!!["departmentId"])
    }

    @Test
    fun practiceApplicationWithoutNameIsRefused() {
        // A name made only of a space counts as missing.
        val result = valueOf(VmAccount(app).registerAccount("13800000001", " ", "1001", "d21", "医生", "主治医师"), "register")
        assertFalse(result.isSuccess)
        assertEquals("请填写姓名", result.message)
    }

    @Test
    fun walletTokenIsFetchedOnceThenTakenFromTheStore() {
        // Clearing the store makes the first fetch ask /me/pay. The second call's value is read at
        // once, with no await, and the request count must not grow, so that value comes from the
        // store.
        FinanceTokenStore.clearToken()
        val first = valueOf(VMWallet(app).fetchPayToken(), "pay token")["token"]!!
        assertTrue(first.startsWith("pay-"))
        val asked = StartSupport.backend.requestsTo("/me/pay").size
        assertEquals(first, VMWallet(app).fetchPayToken().value!!["token"])
        assertEquals(asked, StartSupport.backend.requestsTo("/me/pay").size)
    }

    @Test
    fun addingRoundsRaisesTheRoundsLeftUpToTheLimit() {
        val vm = TimRoomVm(app)
        // Adding 2 rounds leads to a total of 5 with 5 left. Adding 4 more is then refused, and
        // the first ROUNDS entry for the order stays at 5.
        vm.addRound("order-r1", 2, false)
        assertTrue(valueOf(vm.addRoundLive, "add round"))
        vm.queryRoundInfo("order-r1")
        val info = valueOf(vm.roundInfoLive, "round info")
        assertEquals(5, info.total)
        assertEquals(5, info.left)

        val refused = TimRoomVm(app)
        val asked = StartSupport.backend.requestsTo("/api/saas/media/im/add_round").size
        refused.addRound("order-r1", 4, false)
        StartSupport.await("refused") { StartSupport.backend.requestsTo("/api/saas/media/im/add_round").size > asked }
        // Idling runs pending main-thread work, so a LiveData update posted after the response
        // would be seen by the null check.
        ViewsTestSupport.idle()
        assertEquals(null, refused.addRoundLive.value)
        assertEquals(5, Mvvm2Routes.ROUNDS["order-r1"]!![0])
    }

    @Test
    fun preConsultationSheetSentToThePatientCanBeReadBack() {
        val vm = TimRoomVm(app)
        vm.submitPreIllInfo(SupplementSubmitData().apply { orderId = "order-p1"; messageId = "m-77"; supplementItemList = arrayListOf() })
        assertTrue(valueOf(vm.preIllSubmitLive, "sheet sent"))
        vm.queryPreIllByID("m-77", "order-p1")
        assertEquals("m-77", valueOf(vm.preIllLive, "sheet").messageId)

        val other = TimRoomVm(app)
        val asked = StartSupport.backend.requestsTo("/api/saas/media/im/customCard/preAskQuery").size
        // A message ID that was never submitted for this order is refused, and preIllLive stays
        // null.
        other.queryPreIllByID("m-other", "order-p1")
        StartSupport.await("refused") { StartSupport.backend.requestsTo("/api/saas/media/im/customCard/preAskQuery").size > asked }
        ViewsTestSupport.idle()
        assertEquals(null, other.preIllLive.value)
    }

    @Test
    fun herbSearchFiltersTheCatalogueByName() {
        val vm = RecipeViewModel(app)
        val live = vm.searchResultLiveData
        vm.loadDrugs(SearchDrugParams(false, "黄", 1, "1001", null))
        // A result without a drugName falls back to its commonName.
        val names = valueOf(live, "herbs").datas.map { it.drugName ?: it.commonName }
        assertEquals(listOf("黄芪", "熟地黄", "黄连"), names)
    }

    @Test
    fun herbsThatMustNotGoTogetherOrGoOverTheirDoseAreFlaggedForSigning() {
        val vm = RecipeViewModel(app)
        val live = vm.errShipLiveData
        // 甘草 (herb5) and 海藻 (herb15) are one of the 十八反 pairs; 20 g of 海藻 is over its 12 g
        val herbs = mutableListOf(SearchMedicineData(false).apply { drugId = "herb5"; dose = 6.0 },
            SearchMedicineData(false).apply { drugId = "herb15"; dose = 20.0 })
        // Each checked entry lists the IDs its herb conflicts with. The herb5 entry names herb15
        // and the herb15 entry names herb5, and only herb15's entry is flagged for its dose.
        vm.getOff18Fear19Ships(herbs, false, null)
        val checked = valueOf(live, "checks").list
        assertEquals(listOf("herb15"), checked[0].offsuit18Ids)
        assertEquals(listOf("herb5"), checked[1].offsuit18Ids)
        assertFalse(checked[0].signDoseFactor)
        assertTrue(checked[1].signDoseFactor)
    }

    @Test
    fun bloodReportsAreAskedOfTheDoctorServer() {
        // the doctor server under another name than the client's base address, as the platforms are on a device
        AppScope.putValue("current_service_url", StartSupport.backend.baseUrl().replace("127.0.0.1", "localhost"))
        val report = Mvvm2Routes.addBloodReport("p-reports", System.currentTimeMillis())
        val vm = VmReportList(app)
        vm.reportList("p-reports", 1)
        assertTrue(valueOf(vm.reportData, "reports").dataElement.toString().contains(report))
        // A Host of localhost shows the request went to current_service_url rather than to the
        // client's base address.
        assertTrue(StartSupport.backend.requestsTo("/innovation/getReportList").last().header("Host").startsWith("localhost:"))
    }
}
