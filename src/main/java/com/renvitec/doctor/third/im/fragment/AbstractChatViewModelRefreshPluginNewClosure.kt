package com.renvitec.doctor.third.im.fragment

import com.renvitec.doctor.widget.WidgetCallbacks
import com.renvitec.net.base.HttpInfo

/**
 * Tells the chat screen the plugin query finished (the HttpInfo is passed on); the data itself
 * goes to pluginResult. Returns false so the default handling still runs.
 */
internal class AbstractChatViewModelRefreshPluginNewClosure(
    private val refreshPluginCallBack: WidgetCallbacks.ObjectCallback?
) : (HttpInfo) -> Boolean {
    override fun invoke(info: HttpInfo): Boolean {
        // With no callback, nobody is told. Returning false still lets the default handling
        // deliver the data.
        refreshPluginCallBack?.accept(info)
        return false
    }
}
