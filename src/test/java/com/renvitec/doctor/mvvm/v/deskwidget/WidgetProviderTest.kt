package com.renvitec.doctor.mvvm.v.deskwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.third.wmim.ImTestSupport
import com.renvitec.doctor.utils.biz.DeskWidgetBroadUtils
import com.renvitec.doctor.utils.preference.PreferenceHelper
import com.tencent.imsdk.v2.V2TIMCloud
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Desk widget: placed from its definition; once the doctor is signed in, it shows the unread IM count. */
@RunWith(RobolectricTestRunner::class)
class WidgetProviderTest {

    @Test
    fun theWidgetIsPlacedFromItsDefinitionAndShowsTheUnreadIMCountOfTheSignedInDoctor() {
        V2TIMCloud.get().reset() // a fresh IM service: no unread messages of earlier tests
        val app = RuntimeEnvironment.getApplication()
        val manager = AppWidgetManager.getInstance(app)
        // the launcher reads the receiver's widget definition for the layout it first shows
        val receiver = app.packageManager.getReceiverInfo(ComponentName(app, WidgetProvider_5_2::class.java), PackageManager.GET_META_DATA)
        val definition = app.resources.getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
        // Moves the parser forward to the provider element, past the document start.
        while (definition.name != "appwidget-provider") definition.next()
        // An absent attribute yields 0, which fails the assertion below.
        val layout = definition.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0)
        assertEquals(R.layout.app_widget_5_2_unlogin, layout)
        val id = shadowOf(manager).createWidget(WidgetProvider_5_2::class.java, layout)
        // the launcher reports the new widget's options: the app keeps its id and draws it
        WidgetProvider_5_2().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, Bundle()))
        // The not-signed-in layout has no count view.
        assertNull(shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.widget_txt_size))

        ImTestSupport.startSignedIn()
        repeat(3) { V2TIMCloud.get().sendText("pat-w", ImTestSupport.doctor.id, "医生您好$it") }
        // the doctor's unread count over all chats (the start's doctor has unread chats of its own)
        StartSupport.await("the unread count") { PreferenceHelper.getInstance(app).get("im_msg_size", 0) as Int >= 3 }
        // Read after the await, so the expected text is the whole stored count.
        val unread = PreferenceHelper.getInstance(app).get("im_msg_size", 0).toString()
        // the app refreshes its widgets as it goes to the background from home (ForegroundMonitorTask)
        DeskWidgetBroadUtils.sendUpdateBroadcast(app, ImTestSupport.doctor.userId)
        // The widget must show the stored count as text, not just the 3 sent here.
        StartSupport.await("widget update") { shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.widget_txt_size)?.text?.toString() == unread }
    }
}
