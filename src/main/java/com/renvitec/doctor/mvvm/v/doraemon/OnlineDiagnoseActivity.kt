/*
 * Form that collects an order id, a message type and two radio choices, then calls
 * TimRoomVm.mockAllMsg while a loading dialog shows. The result comes back through mockMsgLive:
 * each emission hides the dialog, and a non-null value shows a success toast and closes the
 * screen. The view model is kept in mAndoridViewModel and cast to TimRoomVm at each use, so the
 * field must hold a TimRoomVm before any click.
 */
package com.renvitec.doctor.mvvm.v.doraemon

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProviders
import com.renvitec.base.dao.UserSession
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.app.AppActivity
import com.renvitec.doctor.mvvm.vm.tim.TimRoomVm
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.ui.loadingerror.view.WmLoadingDialog

class OnlineDiagnoseActivity : AppActivity(), TopNavigation.ToolbarClickListener {

    override fun onCustomAction(callBack: String?) = Unit

    override fun onTitleViewClick(titleView: View?) = Unit

    override fun getUmengActivityName() = "金服充值页"

    override fun onNavigationClick(finish: Boolean) {
        finish()
    }

    var loadingDialog: WmLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_diagnose)
        findViewById<TopNavigation>(R.id.navigation).setOnToolbarClickListener(this)
        val etOrderID = findViewById<EditText>(R.id.etOrderID)
        // The order-id field starts out with the current user's phone number, or empty text if
        // there is no user.
        etOrderID.setText(UserSession.currentUser?.phone)
        mAndoridViewModel = ViewModelProviders.of(this).get(TimRoomVm::class.java)
        (mAndoridViewModel as TimRoomVm).mockMsgLive.observe(this) {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.hide()
            }
            if (it != null) {
                ToastHelper.showDefault("操作成功")
                finish()
            }
        }

        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            val orderId = etOrderID.text.trim().toString()
            val msgType = findViewById<EditText>(R.id.etMsgType).text
                .trim().toString()
            val isDoctor = findViewById<RadioButton>(R.id.radio).isChecked

            // Each radio choice becomes a number code. If radio is checked, entity is 4, otherwise
            // 2. If radioVisiable is checked, isInvisible is 1, otherwise 2.
            val entity =
                if (isDoctor) 4 else 2
            val isAdd = findViewById<RadioButton>(R.id.radioVisiable).isChecked
            val isInvisible =
                if (isAdd) 1 else 2

            // The dialog is created once and reused for every later submit.
            if (loadingDialog == null) {
                loadingDialog = WmLoadingDialog(this)
            }
            loadingDialog?.show()
            (mAndoridViewModel as TimRoomVm).mockAllMsg(orderId, msgType, entity, isInvisible)
        }
    }

}
