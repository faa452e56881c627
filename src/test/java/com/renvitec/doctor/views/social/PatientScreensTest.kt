/*
 * Drives the doctor's patient screens against the test backend: lists by label and by group, the
 * pinned label header, group and label editing, patient search, the multi-select picker and the
 * buyers of a service. Most tests use patientsOf to get a fresh doctor whose only patients are the
 * ones seeded, so counts such as "(2)" or "共 12 位患者" depend on that test alone. Screens are opened
 * from a bare host activity and taken with ViewsTestSupport.next. Results passed between
 * activities are delivered by hand with receiveResult, because the test never returns control to
 * the framework's result dispatch. Assertions read visible texts, recorded backend requests or the
 * backend's stored patients.
 */
package com.renvitec.doctor.views.social

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BaseRoutes
import backend.Views1Routes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.social.choice.ChoosePatientActivity
import com.renvitec.doctor.views.social.patients.AlreadyBuyPatientsActivity
import com.renvitec.doctor.views.social.patients.AlreadyBuyServiceDetailInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * My patients by label and by group (workbench function 6): a group made of labels, a label renamed with a patient
 * taken off, the patient search; the multi-select for a web flow; the patients who bought a service with a purchase's detail.
 */
@RunWith(RobolectricTestRunner::class)
class PatientScreensTest {

    @Test
    fun aLabelOpensItsPatients() {
        val doctor = ViewsTestSupport.signIn()
        Views1Routes.addPatient(doctor.id, "张三", "男", "45", false, "高血压")
        Views1Routes.addPatient(doctor.id, "李四", "女", "60", false, "糖尿病")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PatientListActivity.start(host)
        val screen = ViewsTestSupport.next(host, PatientListActivity::class.java)
        StartSupport.await("labels") { StartSupport.visibleTexts(screen.window.decorView).contains("高血压") }
        // Each label row shows its patient count beside it; with one patient per label that reads
        // "(1)".
        assertTrue(StartSupport.visibleTexts(screen.window.decorView).contains("(1)"))

        ViewsTestSupport.clickRow(screen.window.decorView, "高血压")
        StartSupport.await("patients of the label") { StartSupport.visibleTexts(screen.window.decorView).contains("张三") }
        // Opening a label lists only its own patients, so the patient seeded under the other label
        // must stay hidden.
        assertFalse(StartSupport.visibleTexts(screen.window.decorView).contains("李四"))
        val tagId = Views1Routes.label(doctor.id, "高血压")
        // The request for a label's patients must carry the tag id the backend holds for that
        // label name, not the name itself.
        assertEquals(tagId, StartSupport.backend.requestsTo("/dpm/doctor_patient/list_by_tag").last().param("tagId"))
    }

    @Test
    fun theOpenLabelStaysPinnedOverItsPatients() {
        // Only one patient and label exist for this fresh doctor, so the label is the first row
        // and its patients sit directly below it.
        val (_, screen) = patientsOf("13900000261", "张三" to "高血压") // its label the first, whatever other tests left
        StartSupport.await("labels") { StartSupport.visibleTexts(screen.window.decorView).contains("高血压") }
        ViewsTestSupport.clickRow(screen.window.decorView, "高血压")
        StartSupport.await("patients of the label") { StartSupport.visibleTexts(screen.window.decorView).contains("张三") }

        // the list moves with the label on top: its header is pinned, and a tap on it folds the label
        fun lists(v: View): List<RecyclerView> = if (v is RecyclerView) listOf(v)
            else if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()
        // Several lists may be on screen; the one holding the opened label's patient is the one
        // under test.
        val list = lists(screen.window.decorView).first { StartSupport.visibleTexts(it).contains("张三") }
        // A one-pixel scroll is enough to make the list lay out as scrolled, which brings up the
        // pinned header.
        list.scrollBy(0, 1)
        // The pinned header is a sibling layout two levels above the list, so it is searched from
        // the list's grandparent.
        val ceiling = (list.parent.parent as View).findViewById<View>(R.id.ceilingLayout)
        assertTrue(ceiling.isShown)
        assertEquals("高血压", ceiling.findViewById<TextView>(R.id.textView).text.toString())
        ceiling.performClick()
        // Folding updates the list asynchronously; idling the main looper lets the adapter rebind
        // before the check.
        ViewsTestSupport.idle()
        assertFalse(StartSupport.visibleTexts(list).contains("张三"))
    }

    @Test
    fun purchasedPatientsOpenThePurchase() {
        val doctor = ViewsTestSupport.signIn()
        val p = Views1Routes.addPatient(doctor.id, "王五", "男", "50", false, "冠心病")
        // The purchase is seeded with the numbers 5 and 2, and the detail below must show 3
        // remaining, their difference.
        Views1Routes.addPurchase(doctor.id, "S1", "图文问诊包", p, 5, 2)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AlreadyBuyPatientsActivity.start(host, "S1", "图文问诊包")
        val list = ViewsTestSupport.next(host, AlreadyBuyPatientsActivity::class.java)
        StartSupport.await("buyers") { StartSupport.visibleTexts(list.window.decorView).contains("王五") }

        ViewsTestSupport.clickRow(list.window.decorView, "王五")
        val detail = ViewsTestSupport.next(list, AlreadyBuyServiceDetailInfoActivity::class.java)
        StartSupport.await("detail") { StartSupport.visibleTexts(detail.window.decorView).contains("剩余3次") }
        assertTrue(StartSupport.visibleTexts(detail.window.decorView).contains("冠心病"))
    }

    /** A fresh doctor (so earlier tests' patients don't count) with patients under labels, on the patients screen. */
    private fun patientsOf(phone: String, vararg patients: Pair<String, String>): Pair<BaseRoutes.Account, PatientListActivity> {
        // The account is created before sign-in so that signIn(phone) logs in as this new doctor;
        // every patient gets the same sex and age, and only name and label vary.
        val doctor = BaseRoutes.accounts().create(phone, "123456", "医生$phone")
        for ((name, label) in patients) Views1Routes.addPatient(doctor.id, name, "女", "40", false, label)
        ViewsTestSupport.signIn(phone)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PatientListActivity.start(host)
        return doctor to ViewsTestSupport.next(host, PatientListActivity::class.java)
    }

    /**
     * Opens the screen's "more" popup and clicks the given item in the most recently shown popup
     * window of the application.
     */
    private fun menu(list: Activity, item: Int) {
        list.findViewById<View>(R.id.imageViewMore).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(item).performClick()
    }

    private fun texts(a: Activity) = StartSupport.visibleTexts(a.window.decorView)

    @Test
    fun aGroupMadeOfLabelsListsTheirPatients() {
        val (_, list) = patientsOf("13900000201", "赵一" to "高血压", "钱二" to "糖尿病", "孙三" to "哮喘")
        menu(list, R.id.textViewCreateGroup)
        val edit = ViewsTestSupport.next(list, EditPatientGroupActivity::class.java)
        edit.findViewById<EditText>(R.id.editText).setText("慢病组")
        // The first child of the filter row opens the label chooser for the group.
        edit.findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.layoutFilter).getChildAt(0).performClick()
        val pick = ViewsTestSupport.next(edit, ChooseDiseaseLabelActivity::class.java)
        // Labels in the chooser read "name(count)", so each label here has one patient.
        StartSupport.await("my labels") { texts(pick).containsAll(listOf("高血压(1)", "糖尿病(1)")) }
        StartSupport.clickText(pick.window.decorView, "高血压(1)")
        pick.findViewById<View>(R.id.imageViewSearch).performClick() // the other label found by the label search
        val search = ViewsTestSupport.next(pick, SearchDiseaseLabelActivity::class.java)
        search.findViewById<EditText>(R.id.editText).apply { setText("糖"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // The label search matches both labels containing the searched character; the test picks
        // the exact one.
        StartSupport.await("found") { texts(search).containsAll(listOf("糖尿病", "妊娠期糖尿病")) }
        StartSupport.clickText(search.window.decorView, "糖尿病")
        // The search screen's result is handed to the chooser by hand, then the chooser's to the
        // editor; without this the picks never reach the group editor.
        shadowOf(pick).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        pick.findViewById<View>(R.id.textViewConfirm).performClick()
        shadowOf(edit).receiveResult(pick.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        // Two labels with one patient each give 2; the third patient's label was not picked.
        StartSupport.await("the count") { texts(edit).contains("共2位患者") }

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the double-click guard
        edit.findViewById<View>(R.id.textViewConfirm).performClick()
        StartSupport.await("saved") { edit.isFinishing }
        // After saving, the list shows the new group with its patient count of 2.
        StartSupport.await("the group") { texts(list).containsAll(listOf("慢病组", "(2)")) }
        ViewsTestSupport.clickRow(list.window.decorView, "慢病组")
        StartSupport.await("its patients") { texts(list).containsAll(listOf("赵一", "钱二")) }
        // Only patients of the chosen labels belong to the group.
        assertFalse(texts(list).contains("孙三"))
    }

    @Test
    fun aLabelIsRenamedWithAPatientTakenOff() {
        val (doctor, list) = patientsOf("13900000202", "周四" to "冠心病", "吴五" to "冠心病")
        menu(list, R.id.textViewConfig)
        StartSupport.await("labels") { texts(list).contains("冠心病") }
        ViewsTestSupport.clickRow(list.window.decorView, "冠心病")
        val edit = ViewsTestSupport.next(list, EditPatientLabelActivity::class.java)
        StartSupport.await("its patients") { texts(edit).containsAll(listOf("周四", "吴五")) }
        // Looks only among the rows the list has attached and returns the first whose visible text
        // holds the name.
        fun row(name: String): View {
            val rows = edit.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
            return (0 until rows.childCount).map { rows.getChildAt(it) }.first { StartSupport.visibleTexts(it).contains(name) }
        }
        // The row's action removes this patient from the label before the rename is saved.
        row("周四").findViewById<View>(R.id.textViewAction).performClick()
        edit.findViewById<EditText>(R.id.editText).setText("冠状动脉心脏病")
        edit.findViewById<View>(R.id.textViewConfirm).performClick()
        StartSupport.await("saved") { edit.isFinishing }
        // The renamed label keeps only the one patient left, hence "(1)".
        StartSupport.await("renamed") { texts(list).containsAll(listOf("冠状动脉心脏病", "(1)")) }
        // In the backend only the patient left under the label still has any label at all.
        assertEquals(listOf("吴五"), Views1Routes.patients(doctor.id).filter { it.labels.isNotEmpty() }.map { it.name })
    }

    @Test
    fun aPartialDeleteLowersTheLabelCountByTheRowsTaken() {
        // Twelve patients share one label; the editor shows a first page, while the "共 12 位患者"
        // count is the label's total.
        val (_, list) = patientsOf("13900000262", *(1..12).map { "患者$it" to "痛风" }.toTypedArray())
        menu(list, R.id.textViewConfig)
        StartSupport.await("labels") { texts(list).contains("痛风") }
        ViewsTestSupport.clickRow(list.window.decorView, "痛风")
        val edit = ViewsTestSupport.next(list, EditPatientLabelActivity::class.java)
        StartSupport.await("its first page") { texts(edit).contains("患者1") }
        assertTrue(texts(edit).contains("共 12 位患者"))

        // Batch-delete mode rebinds the rows as ticks; the idle lets that finish before the first
        // row is ticked.
        edit.findViewById<View>(R.id.textViewState).performClick() // batch delete: rows rebind as ticks
        ViewsTestSupport.idle()
        edit.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        edit.findViewById<View>(R.id.textViewConfirm).performClick()
        ViewsTestSupport.idle()
        // One ticked row is deleted, so the total drops by one, 12 to 11, without reloading the
        // whole label.
        assertTrue(texts(edit).contains("共 11 位患者"))
    }

    @Test
    fun theSearchFindsPatientsByName() {
        val (_, list) = patientsOf("13900000203", "王大明" to "痛风", "王小明" to "胃炎", "李明" to "胃炎")
        list.findViewById<View>(R.id.textViewSearch).performClick()
        val search = ViewsTestSupport.next(list, SearchPatientResultActivity::class.java)
        val box = search.findViewById<EditText>(R.id.editText)
        box.setText("王")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        StartSupport.await("results") { texts(search).containsAll(listOf("王大明", "王小明")) }
        // Of three patients only the two whose names contain the searched character are listed.
        assertFalse(texts(search).contains("李明"))
    }

    @Test
    fun aMultiSelectionIsSavedAndReadBack() {
        val doctor = BaseRoutes.accounts().create("13900000204", "123456", "郑医生")
        for (n in listOf("甲", "乙")) Views1Routes.addPatient(doctor.id, n, "男", "60", false, "脑卒中")
        Views1Routes.addPatient(doctor.id, "丙", "男", "61", false, "慢阻肺")
        ViewsTestSupport.signIn("13900000204")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChoosePatientActivity.start(host, ChoosePatientActivity.REQUEST_CODE)
        val choose = ViewsTestSupport.next(host, ChoosePatientActivity::class.java)
        StartSupport.await("labels") { texts(choose).containsAll(listOf("脑卒中", "慢阻肺")) }
        // The picker lists labels; ticking a label row selects all of its patients at once.
        val rows = choose.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { StartSupport.visibleTexts(it).contains("脑卒中") }
            .findViewById<View>(R.id.imageViewSelect).performClick()
        // That label has two patients, so the send button counts 2 while the third patient stays
        // unselected.
        StartSupport.await("the count") { texts(choose).contains("发送（已选择2患者）") }
        choose.findViewById<View>(R.id.textViewConfirm).performClick()
        StartSupport.await("saved") { choose.isFinishing }
        // The picker returns its choice as a JSON string extra, whose businessId is kept to reopen
        // the same selection.
        val saved = com.google.gson.Gson().fromJson(shadowOf(choose).resultIntent.getStringExtra("result"), Map::class.java)

        // Reopening with that businessId and the "followup" type must restore the saved choice and
        // show the same count.
        ChoosePatientActivity.start(host, ChoosePatientActivity.REQUEST_CODE, saved["businessId"] as String, "followup")
        val again = ViewsTestSupport.next(host, ChoosePatientActivity::class.java)
        StartSupport.await("the saved choice") { texts(again).contains("发送（已选择2患者）") }
    }

    @Test
    fun aNewGroupCountsThePatientsOfThePaymentChosen() {
        ViewsTestSupport.signIn()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditPatientGroupActivity.start(host)
        val page = ViewsTestSupport.next(host, EditPatientGroupActivity::class.java)
        // A new group starts on the "all" payment option and asks for the patient count on
        // opening.
        assertEquals(R.id.radioButtonAll, page.findViewById<RadioGroup>(R.id.radioGroupPayments).checkedRadioButtonId)
        val count = "/dpm/doctor_patient_group/count"
        StartSupport.await("the count") { StartSupport.backend.requestsTo(count).isNotEmpty() }

        page.findViewById<RadioButton>(R.id.radioButtonPaymentOK).performClick()
        // Switching to the paid option sends a new count request with ifPay set to "2".
        StartSupport.await("the paid patients' count") { StartSupport.backend.requestsTo(count).any { it.param("ifPay") == "2" } }
    }
}
