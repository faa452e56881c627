/*
 * Edits one text field of the doctor's profile, and flag tells which field it is. start opens this
 * page for a result, using flag as the request code, and passes in the current content and the
 * length limit as a string. save trims and checks the text, then PersonPresenter.submitInfo sends
 * it along with flag. onRefresh returns the trimmed text with RESULT_OK and closes the page.
 */
package com.renvitec.doctor.views.me.person

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityEditInfoBinding
import com.renvitec.doctor.presenters.me.person.PersonPresenter
import com.renvitec.frame.toast.ToastHelper

/**
 * 编辑个人资料的一段文字（擅长、简介…，由 flag 指明），限定字数；保存到 /me/account/content，成功后返回并通知刷新。
 */
class EditInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityEditInfoBinding
    private val presenter = PersonPresenter(this)
    private var flag = 0
    private var maxLength = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        flag = intent.getIntExtra(EXTRA_FLAG, 0)
        // The limit arrives as a string; a missing or non-numeric value becomes 0, and then no
        // length filter is added.
        maxLength = intent.getStringExtra(EXTRA_MAX_LENGTH)?.toIntOrNull() ?: 0
        binding.navigation.title = "编辑"
        binding.navigation.setNavigationOnClickListener { finish() }
        binding.navigation.menu.add("保存").setOnMenuItemClickListener { save(); true }
        // For example, "200" gives LengthFilter(200), so typing stops at 200 characters.
        if (maxLength > 0) binding.editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The untrimmed length is counted against the limit: 12 typed characters with a
                // limit of 200 show "12/200", and with no limit they show "12/0".
                binding.textViewCount.text = "${s?.length ?: 0}/$maxLength"
            }
        })
        // The text is set after the watcher is added, so the counter already shows the length of
        // the content passed in.
        binding.editText.setText(intent.getStringExtra(EXTRA_CONTENT).orEmpty())
    }

    private fun save() {
        val text = binding.editText.text.toString().trim()
        // Text made only of spaces trims to empty; it is refused with a toast and nothing is sent.
        if (text.isEmpty()) {
            ToastHelper.showDefault("请输入内容")
            return
        }
        // The three empty strings are passed as they are; only the text and flag carry this page's
        // input.
        presenter.submitInfo(text, "", "", "", flag)
    }

    /** The server took the text: back to the page that shows it, which reloads. */
    fun onRefresh() {
        // The text is trimmed again from the field, so it matches what save sent unless the field
        // changed in the meantime.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CONTENT, binding.editText.text.toString().trim()))
        finish()
    }

    override fun getUmengActivityName(): String = "编辑资料"

    companion object {
        private const val EXTRA_FLAG = "flag"
        private const val EXTRA_CONTENT = "content"
        private const val EXTRA_MAX_LENGTH = "maxLength"

        @JvmStatic
        fun start(activity: Activity, flag: Int, content: String?, maxLength: String) {
            // flag also serves as the request code, so the calling page can tell which field came
            // back.
            activity.startActivityForResult(
                Intent(activity, EditInfoActivity::class.java).putExtra(EXTRA_FLAG, flag)
                    .putExtra(EXTRA_CONTENT, content).putExtra(EXTRA_MAX_LENGTH, maxLength), flag
            )
        }
    }
}
