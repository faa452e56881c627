/*
 * Checks two-way data binding on two layouts. Model values reach the views after
 * executePendingBindings, and text set in an EditText is written back to the model. The first test
 * goes through DtBindingActivity's own binding. The second inflates a layout with DataBindingUtil
 * and supplies its own view model.
 */
package com.renvitec.doctor.binding

import android.app.Application
import android.widget.Button
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.renvitec.doctor.R
import com.renvitec.doctor.views.me.setting.DtBindingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The data-binding demo screen: the profile shows through the binding, and edits flow back into it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingScreensTest {

    @Test
    fun profileShowsAndTwoWayEditReachesTheModel() {
        val activity = Robolectric.buildActivity(DtBindingActivity::class.java).setup().get()
        // findBinding returns the binding attached to the layout holding button3; the next line
        // shows it is also a MyInfoBinding.
        val binding = DataBindingUtil.findBinding<ThirdBinding>(activity.findViewById(R.id.button3))
        assertTrue(binding is MyInfoBinding)
        // Bindings are applied on a later frame, so they are run now, before any text is read.
        binding!!.executePendingBindings()
        assertEquals("鸿鹄", activity.findViewById<Button>(R.id.button3).text.toString())
        val edit = activity.findViewById<EditText>(R.id.editText4)
        assertEquals("I'am empty", edit.text.toString())

        // setText fires the two-way listener at once, so tempUser.photo is updated without running
        // the looper.
        edit.setText("photo.png")
        assertEquals("photo.png", activity.tempUser?.photo)
    }

    @Test
    fun devLayoutInflatesToItsBindingAndShowsTheModel() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<HonghuDevBinding>(activity.layoutInflater, R.layout.activity_honghu_dev, null, false)
        // The binding is typed HonghuDevBinding; the check shows the layout's generated class is
        // also a FeedbackSettingBinding.
        assertTrue(binding is FeedbackSettingBinding)
        binding.feedbackViewModel = com.renvitec.doctor.mvvm.vm.feedback.MaskedInputViewModel().apply { name = "Li" }
        binding.executePendingBindings()
        assertEquals("Li", binding.usernameEdit.text.toString())
        binding.usernameEdit.setText("Wang")
        assertEquals("Wang", binding.feedbackViewModel!!.name)
    }
}
