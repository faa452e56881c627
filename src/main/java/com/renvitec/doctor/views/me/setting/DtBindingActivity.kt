/*
 * Shows the third layout through data binding, with a new DoctorProfile as its viewModel, and logs
 * that profile's photo after every edit of editText4. The listener reads the profile through
 * tempUser, so the log shows any change made to that same object.
 */
package com.renvitec.doctor.views.me.setting

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ThirdBinding
import com.renvitec.doctor.g.profile.DoctorProfile

class DtBindingActivity : Activity(){

    //临时存储双向绑定
    var tempUser: DoctorProfile? = null

    fun doNothing() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView(this, R.layout.activity_third) as ThirdBinding?
        val profile = DoctorProfile()
        // tempUser is set before the listener is added, so the first text change already finds the
        // profile.
        tempUser = profile
        profile.name = "鸿鹄"
        profile.photo = "I'am empty"

        binding?.viewModel = profile

        // The !! throws if the layout has no editText4 view.
        findViewById<EditText>(R.id.editText4)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                XLog2.debugWithTag("honghu", "tempUser age:${tempUser?.photo}")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }
}
