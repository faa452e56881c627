/*
 * Edits the user's name. The current name comes in the intent, and Save trims and checks the field
 * before PersonPresenter submits it with flag 1 and empty strings for the other fields. saveName
 * then returns the trimmed field as the result and closes the screen.
 */
package com.renvitec.doctor.views.account.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityEditNameBinding
import com.renvitec.doctor.presenters.me.person.PersonPresenter
import com.renvitec.frame.toast.ToastHelper

/**
 * 修改姓名：保存到 /me/account/content（flag 1），成功后把新姓名交回。
 */
class EidtNameActivity : BaseActivity() {

    private lateinit var binding: ActivityEditNameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navigation.title = "姓名"
        binding.navigation.setNavigationOnClickListener { finish() }
        // Without the extra the field starts empty.
        binding.editName.setText(intent.getStringExtra(EXTRA_NAME).orEmpty())
        binding.navigation.menu.add("保存").setOnMenuItemClickListener {
            val name = binding.editName.text.toString().trim()
            // Blank or whitespace-only input shows a toast and sends nothing. A new presenter is
            // built for each tap.
            if (name.isEmpty()) ToastHelper.showDefault("请输入姓名") else PersonPresenter(this).submitInfo(name, "", "", "", FLAG_NAME)
            // Returning true marks the menu click as consumed.
            true
        }
    }

    /** The server took the name. */
    fun saveName() {
        // The field is read and trimmed again here, so the returned name is whatever the field
        // holds at this moment.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_NAME, binding.editName.text.toString().trim()))
        finish()
    }

    override fun getUmengActivityName(): String = "修改姓名"

    companion object {
        const val EXTRA_NAME = "name"
        /**
         * Only the name flag is used by this screen.
         */
        private const val FLAG_NAME = 1
    }
}
