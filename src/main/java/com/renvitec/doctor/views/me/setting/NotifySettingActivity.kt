/*
 * Shows three notice switches (activity, news, quick-consult orders) and saves each change to the
 * server. onCreate loads the saved states through NotifySettingViewModel, sets each switch from
 * its row, and only then attaches listeners via listen, so applying the loaded state saves
 * nothing. Every later toggle calls saveNotifySwitchStatus with the DOCTOR service type. A failed
 * or missing answer puts the switch back on the UI thread without saving again, and shows the
 * server's message or a default text.
 */
package com.renvitec.doctor.views.me.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityNotifySettingBinding
import com.renvitec.doctor.models.entity.NotifySettingInfo
import com.renvitec.frame.toast.ToastHelper

/**
 * 消息通知设置：活动、资讯、速问订单三个开关，开关改变即保存到服务端，保存失败时开关复原。
 */
class NotifySettingActivity : BaseActivity() {

    enum class ServiceType(val value: String) { DOCTOR("1") }

    enum class NoticeType(val value: String) { ACTIVITY("activity"), NEWS("news"), QUICK_CONSULT("speed_consult") }

    /**
     * A row whose status equals "1" shows its switch on; any other status, null included, shows it
     * off.
     */
    enum class Status(val value: String) { OPEN("1"), CLOSE("0") }

    private lateinit var binding: ActivityNotifySettingBinding
    private lateinit var viewModel: NotifySettingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotifySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(NotifySettingViewModel::class.java)
        binding.navigation.title = "消息通知"
        binding.navigation.setNavigationOnClickListener { finish() }
        binding.textViewActivity.text = "活动通知"
        binding.textViewNews.text = "资讯通知"
        binding.textQuickConsult.text = "速问订单通知"
        viewModel.onLoadFirstData { info ->
            val list = info?.takeIf { it.isSuccess }?.getData<List<NotifySettingInfo>>() ?: return@onLoadFirstData
            runOnUiThread {
                for (item in list) switchOf(item.noticeType)?.isChecked = Status.OPEN.value == item.status
                listen(binding.switchCompatActivity, NoticeType.ACTIVITY)
                listen(binding.switchCompatNews, NoticeType.NEWS)
                listen(binding.switchQuickConsult, NoticeType.QUICK_CONSULT)
            }
        }
    }

    /**
     * Maps a row's noticeType string to its switch; an unknown or null type gives null, so the
     * loading loop skips that row.
     */
    private fun switchOf(noticeType: String?): SwitchCompat? = when (noticeType) {
        NoticeType.ACTIVITY.value -> binding.switchCompatActivity
        NoticeType.NEWS.value -> binding.switchCompatNews
        NoticeType.QUICK_CONSULT.value -> binding.switchQuickConsult
        else -> null
    }

    private fun listen(switch: SwitchCompat, noticeType: NoticeType) {
        switch.setOnCheckedChangeListener { view, checked ->
            viewModel.saveNotifySwitchStatus(ServiceType.DOCTOR, noticeType, if (checked) Status.OPEN else Status.CLOSE) { info ->
                if (info == null || !info.isSuccess) {
                    runOnUiThread {
                        // the server kept the old state: show it again, without saving once more
                        view.setOnCheckedChangeListener(null)
                        view.isChecked = !checked
                        // Puts the same listener back, so the next tap saves again.
                        listen(switch, noticeType)
                        ToastHelper.showDefault(info?.message ?: "保存失败，请重试")
                    }
                }
            }
        }
    }

    override fun getUmengActivityName(): String = "消息通知设置"

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, NotifySettingActivity::class.java))
        }
    }
}
