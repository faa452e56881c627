/*
 * Exercises BaseLceActivity's switching between loading, content, empty and error views with a
 * minimal page built in code. PatientListActivity copies the static PENDING answers into its view
 * model when the model is ready, calls load on onLoadData, and writes the names into its binding
 * in initView. PatientListViewModel.load takes the next answer and reports loading, then error,
 * empty or content. open fills PENDING before building the activity, so each page starts with that
 * test's answers. The dialog tests then drive showLoading and showContent on the view model
 * directly.
 */
package com.renvitec.frame

import org.robolectric.annotation.Config
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.renvitec.frame.activity.BaseLceActivity
import com.renvitec.frame.global.AppContextHolder
import com.renvitec.frame.lce.LceEmpty
import com.renvitec.frame.lce.LceError
import com.renvitec.frame.lce.LceLoading
import com.renvitec.frame.toolbar.ToolBarWhiteAnnotation
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.DialogOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper

/** A page's content: one text view. */
class PatientListBinding(private val root: FrameLayout, val names: TextView) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PatientListBinding {
            val names = TextView(inflater.context)
            return PatientListBinding(FrameLayout(inflater.context).apply { addView(names) }, names)
        }
    }
}

/** Loads the patients: the answers come from [answers], one per load. */
class PatientListViewModel(app: Application) : BaseLceViewModel(app) {
    /**
     * One answer per load, in order: null gives the error view, an empty list the empty view, and
     * anything else content.
     */
    val answers = ArrayDeque<List<String>?>()
    val names = ArrayList<String>()

    /**
     * Shows loading, then settles at once on the next answer. For open(null, listOf("张三", "李四")),
     * the first load shows the error and the retry shows both names. When the queue is empty,
     * removeFirstOrNull gives null, so the load also ends in the error.
     */
    fun load() {
        showLoading(LceLoading())
        when (val answer = answers.removeFirstOrNull()) {
            null -> showError(LceError(isErrorContainerShow = true, errorMsg = "服务器开小差了"))
            // List equality compares contents, so any empty answer matches this branch.
            emptyList<String>() -> showEmpty(LceEmpty("暂无患者"))
            else -> {
                // Names build up across loads rather than being replaced.
                names.addAll(answer)
                showContent()
            }
        }
    }
}

@ToolBarWhiteAnnotation(title = "我的患者")
class PatientListActivity : BaseLceActivity<PatientListViewModel, PatientListBinding>() {
    /**
     * Assumes the base class has created the view model before any override below uses it.
     */
    val vm get() = viewModel!!

    override fun onViewModelReady() {
        // Copies the answers here, so load finds them when onLoadData runs.
        vm.answers.addAll(PENDING)
    }

    override fun onLoadData() {
        vm.load()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Reads names once, as they are when the view is set up.
        mBinding.names.text = vm.names.joinToString()
    }

    companion object {
        /**
         * Shared across all instances; each test refills it before building a page.
         */
        val PENDING = ArrayList<List<String>?>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseLceActivityTest {

    /**
     * False when the view is missing as well as when it is hidden.
     */
    private fun PatientListActivity.shown(id: Int) = findViewById<View>(id)?.visibility == View.VISIBLE

    private fun open(vararg answers: List<String>?): PatientListActivity {
        // Cleared first so answers left by an earlier test cannot leak into this page.
        PatientListActivity.PENDING.apply { clear(); addAll(answers) }
        return Robolectric.buildActivity(PatientListActivity::class.java).setup().get()
    }

    @Test
    fun aFailedLoadShowsTheErrorAndATapRetriesIntoContent() {
        // The first load fails, and the tap on the error view's parent retries into the second
        // answer.
        val page = open(null, listOf("张三", "李四"))
        assertEquals("我的患者", page.findViewById<TextView>(R.id.tv_tool_bar_title)!!.text.toString())
        assertTrue(page.shown(R.id.tv_error_show))
        assertEquals("服务器开小差了", page.findViewById<TextView>(R.id.tv_error_show)!!.text.toString())

        (page.findViewById<View>(R.id.tv_error_show)!!.parent as View).performClick()
        // Idling lets the retry's queued view changes run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("张三", "李四"), page.vm.names)
        // Content hides the whole lce_container.
        assertEquals(View.GONE, page.findViewById<View>(R.id.lce_container)!!.visibility)
    }

    @Test
    fun anEmptyAnswerShowsTheEmptyViewWithItsText() {
        // A single empty answer shows no_data_txt_des with the view model's empty text.
        val page = open(emptyList())
        assertTrue(page.shown(R.id.no_data_txt_des))
        assertEquals("暂无患者", page.findViewById<TextView>(R.id.no_data_txt_des)!!.text.toString())
    }

    @Test
    fun loadingShowsTheLoadingViewUntilTheContentArrives() {
        val page = open(listOf("王五"))
        // The page has already loaded its content; a new loading state brings the loading view
        // back.
        page.vm.showLoading(LceLoading())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.shown(R.id.lce_container))
        page.vm.showContent()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, page.findViewById<View>(R.id.lce_container)!!.visibility)
    }

    @Test
    fun aTapBesideTheLoadingDialogsContentCancelsItOnlyWhenItMayBeCancelled() {
        val page = open(listOf("王五"))
        // The application context holder is set up here, before the loading dialog tests.
        AppContextHolder.init(page.application).start()
        // Clicks the parent of layout_content, the area around the dialog's content, idles, and
        // returns the latest dialog.
        fun tapBesideContent() = ShadowDialog.getLatestDialog().apply {
            (findViewById<View>(R.id.layout_content)!!.parent as View).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A loading dialog with canCancel = false must survive a tap beside its content.
        page.vm.showLoading(LceLoading(showLoading = true, payload = DialogOptions(canCancel = false)))
        shadowOf(Looper.getMainLooper()).idle()
        val locked = tapBesideContent()
        assertTrue(locked.isShowing)
        // showContent closes the dialog even though it could not be cancelled by a tap.
        page.vm.showContent()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(locked.isShowing)

        // With default DialogOptions the dialog may be cancelled, so the same tap closes it.
        page.vm.showLoading(LceLoading(showLoading = true))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tapBesideContent().isShowing)
        // the next dialog load shows a dialog again
        page.vm.showLoading(LceLoading(showLoading = true))
        shadowOf(Looper.getMainLooper()).idle()
        // A new loading state after a cancelled dialog still shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
