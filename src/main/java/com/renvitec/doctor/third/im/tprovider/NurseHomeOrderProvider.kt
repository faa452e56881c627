/*
 * Renders nurse home-visit order messages in chat as a card and routes taps on it. bindMessage
 * fills the card from a Nurse2HomeOrderMsg and attaches two click paths. Tapping the location row
 * runs showMapChooser, which checks the address, builds a bottom dialog, and hands the chosen item
 * to launchMapApp and then MapNavigationUtil. Tapping the card runs openOrderDetail, which fills a
 * URL template looked up through ProfilerUtils and opens it as a web page, or shows a toast when
 * no template exists. getLayoutId, toSummary and getName supply the card layout, the preview text
 * and the fixed type name.
 */
package com.renvitec.doctor.third.im.tprovider

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.third.im.message.Nurse2HomeOrderMsg
import com.renvitec.doctor.utils.time.DateUtils2
import com.renvitec.doctor.utils.MapNavigationUtil
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.ui.dialogs.BottomAlertDialog

class NurseHomeOrderProvider : BaseMessageProvider<Nurse2HomeOrderMsg>() {
    private val visible = true
    /**
     * Rebuilt on every map-chooser tap, so it holds the context of the card tapped last.
     */
    var alertDialog: BottomAlertDialog? = null
    override fun bindMessage(
        direction: WMIMUIViewDirection?,
        holder: WMIMUIViewHolder?,
        data: RawCustomMessage?,
        message: Nurse2HomeOrderMsg?
    ) {
        // A null message returns before any view is touched, so the card keeps whatever its views
        // already show.
        if (message == null) return
        // The holder is force-unwrapped, so a null holder with a non-null message throws here.
        val frameContainer = holder!!.frameContainer
        val context = frameContainer.context
        val typeView = frameContainer.findViewById<TextView>(R.id.tvMsgTypeName)
        val nameView = frameContainer.findViewById<TextView>(R.id.tvName)
        val priceView = frameContainer.findViewById<TextView>(R.id.tvPrice)
        val objView = frameContainer.findViewById<TextView>(R.id.tvObjValue)
        val timeView = frameContainer.findViewById<TextView>(R.id.tvTimeValue)
        val addrView = frameContainer.findViewById<TextView>(R.id.tvAddrValue)
        val gpsLayout = frameContainer.findViewById<RelativeLayout>(R.id.rlGps)
        // Only a sendByDoctor equal to MSG_TYPE_RECEIVE_ORDER gets the receive-order label; every
        // other value gets the dispatched-by-user label.
        typeView.text =
            if (message.sendByDoctor == Nurse2HomeOrderMsg.MSG_TYPE_RECEIVE_ORDER) context.resources.getString(R.string.nurseHomeReceiveOrder) else context.resources.getString(
                R.string.nurseHomeDispatchbyUser
            )
        nameView.text = message.title
        // The price is appended to the full-width yen sign as it is, with no number formatting.
        priceView.text = "￥" + message.price
        objView.text = message.targetName
        // serviceDate is read as epoch milliseconds and shown to the minute in year-month-day
        // hour:minute form.
        timeView.text = DateUtils2.formatMillis(message.serviceDate, "yyyy-MM-dd HH:mm")
        addrView.text = message.addr
        gpsLayout.isVisible = visible
        // The listener captures this bind's address and context, and each later bind of the same
        // view replaces it.
        gpsLayout.setOnClickListener {
            showMapChooser(message.addr, context)
        }
        frameContainer.setOnClickListener {
            // The clicked view is passed only so openOrderDetail can take its context.
            openOrderDetail(it, message)
        }
    }


    override fun getLayoutId(
        context: Context?,
        inflater: LayoutInflater?,
        holder: WMIMUIViewHolder?,
        direction: WMIMUIViewDirection?,
        itemType: Int
    ): Int {
        return R.layout.layout_nurse_home_card_item
    }


    override fun toSummary(t: Nurse2HomeOrderMsg?): Spanned? {
        // A null message gives an empty summary; a title such as "Wound care" gives "[Wound
        // care]".
        return SpannableString(if (t == null) "" else "[${t.title}]")
    }

    override fun getName(): String {
        return "RCD:WMNurseToHomeMsg"
    }

    /**
     * 打开订单详情
     * @param order
     */
    fun openOrderDetail(view: View, order: Nurse2HomeOrderMsg?) {
        if (order == null) return
        // Missing order numbers become empty strings, so their placeholders are removed from the
        // URL.
        val orderNo = order.orderNo ?: ""
        val orderNoEncrypt = order.orderNoEncrypt ?: ""
        // The URL template comes from ProfilerUtils under this key and may be null or empty.
        val mTargetUrl = ProfilerUtils.getUrl("hch_order_detail")
        if (!TextUtils.isEmpty(mTargetUrl)) {
            // "%orderNoEncrypt" contains "%orderNo", so it is replaced first
            val targetUrl = mTargetUrl!!.replace("%orderNoEncrypt", orderNoEncrypt)
                .replace("%orderNo", orderNo)
            PageInterceptor.openWebPage(view.context, "", targetUrl, 0)
        } else {
            // Without a template no page opens, and the user only sees this toast.
            ToastHelper.showDefault(
                view.context.resources.getString(R.string.skip_url_empty)
            )
        }
    }

    /**
     * 启动指定地图app
     *
     * @param isAmap
     * @param addr
     * @param context
     */
    private fun launchMapApp(isAmap: Boolean, addr: String?, context: Context) {
        // true selects the package of the first app in the chooser and false the second, and the
        // not-installed message below follows the same choice.
        val activityPackageName = if (isAmap) "com.autonavi.minimap" else "com.baidu.BaiduMap"
        val activityPackageNameErrorStr =
            if (isAmap) context.resources.getString(R.string.nurseHomeNoAmapApp) else context.resources.getString(
                R.string.nurseHomeNoBDApp
            )
        // The package, the not-installed message and the raw address are all handed to
        // MapNavigationUtil.
        MapNavigationUtil.navigateWithMap(context, activityPackageName, activityPackageNameErrorStr, addr)
    }

    /**
     * 展示地图应用选择
     */
    private fun showMapChooser(addr: String?, context: Context) {
        // A null or empty address shows a toast and opens no dialog.
        if (TextUtils.isEmpty(addr)) {
            ToastHelper.showDefault(
                context.resources.getString(R.string.nurseHomeAddrErr)
            )
            return
        }
        // The dialog is rebuilt on each tap, so its item listener uses the addr and context of
        // the card that opened it.
        alertDialog = null
        if (alertDialog == null) {
            alertDialog = BottomAlertDialog(context)
                .setCancelButton(context.resources.getString(R.string.nurseHomeCancelItem))
                .setItems(
                    arrayOf(
                    context.resources.getString(R.string.nurseHomeAmapItem),
                    context.resources.getString(R.string.nurseHomeBaiduItem)
                ), object : BottomAlertDialog.OnClickListener {
                    override fun onItemClick(index: Int, view: View, dialog: BottomAlertDialog) {
                        // The dialog is closed before the map app starts.
                        dialog.dismiss()
                        //第一项为高德地图
                        val isAmapSelected = 0 == index
                        // Index 0 selects the first map app; any other index, such as 1, selects
                        // the second.
                        launchMapApp(isAmapSelected, addr, context)
                    }
                })
        }
        alertDialog!!.show()
    }
}
