/*
 * Handles a click on a plugin button. It closes the manager's custom dialog and parses the clicked
 * view's String tag as JSON into ChatPluginActionInfo. The result goes to dispatchChatPluginAction
 * along with the stored activity, button code and view model.
 */
package com.renvitec.doctor.third.im

import android.view.View
import com.google.gson.reflect.TypeToken
import com.renvitec.base.util.JsonUtils2
import com.renvitec.doctor.models.entity.ChatPluginActionInfo
import com.renvitec.frame.activity.BaseLceActivity
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.ui.listener.OnSingleClickListener

/**
 * 插件点击逻辑
 */
class PluginActionClickListener(activity: BaseLceActivity<*, *>, buttonCode: String, viewModel:BaseLceViewModel) : OnSingleClickListener() {
    private val activity: BaseLceActivity<*,*> = activity
    private val buttonCode: String = buttonCode
    private val viewModel: BaseLceViewModel = viewModel

    override fun onSingleClick(v: View?) {
        ChatNewToolsManager.getCustomDialog()?.dismiss()
        (v?.tag as? String)?.let {
            val entity: ChatPluginActionInfo?
                = JsonUtils2.fromJson(it, object : TypeToken<ChatPluginActionInfo>() {}.type)
            // A missing or non-String tag, or JSON that parses to null, means the click does
            // nothing beyond closing the dialog.
            if (entity != null) {
                ChatNewToolsManager.dispatchChatPluginAction(
                    ChatNewToolsManager,activity,buttonCode, entity,viewModel
                )
            }
        }
    }
}
