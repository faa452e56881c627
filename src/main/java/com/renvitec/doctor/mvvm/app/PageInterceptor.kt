/*
 * Routes the app's navigation requests to screens and dialogs. Each function in the
 * PageInterceptor object turns its arguments into an Intent, an ARouter postcard, a web page URL
 * or a dialog, and starts it on the given Context or Activity. Web pages go through
 * openWebPageInternal into WMWebActivity: the "WithLife" variant passes true for the last flag and
 * the plain variant passes false. Page URLs are looked up by key in ProfilerUtils, and their
 * placeholder tokens are replaced before launch. Customer-service calls end in buildCallDialog,
 * either directly or after an HTTP lookup of an institution's phone number.
 */
package com.renvitec.doctor.mvvm.app

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.renvitec.base.dao.UserSession
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.global.DeviceInfo
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.base.third.qrcode.view.ScanCrmActivity
import com.renvitec.base.util.StringUtils
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.mvvm.v.developer.DialogDeveloper
import com.renvitec.doctor.mvvm.view.distribution.GoodsSearchHistoryActivity
import com.renvitec.doctor.mvvm.v.service.ACGetBeans
import com.renvitec.doctor.views.me.order.OrderExplainActivity
import com.renvitec.doctor.mvvm.cardinfo.NewMyInfoCardActivity
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.third.video.VideoInviteActivity
import com.renvitec.doctor.third.video.VideoRoomActivity
import com.renvitec.doctor.utils.AppUtils
import com.renvitec.doctor.views.EmptyActivity
import com.renvitec.doctor.views.answer.AnswerDetailActivity
import com.renvitec.doctor.views.assistant.model.InstitutionInfo
import com.renvitec.doctor.views.me.person.PersonInfomationActivity
import com.renvitec.doctor.views.me.person.news.NewPersonInfoActivity
import com.renvitec.doctor.views.me.wallet.WalletActivity
import com.renvitec.doctor.views.prescription.InterfaceManager
import com.renvitec.doctor.views.start.LoginActivity
import com.renvitec.doctor.views.wemay.conversations.GroupChatTXActivity
import com.renvitec.doctor.views.wemay.conversations.PrivateChatTXActivity
import com.renvitec.doctor.views.wemay.group.GroupChatActivity
import com.renvitec.doctor.views.wemay.message.typemessage.ActiveDetailWebActivity
import com.renvitec.doctor.views.wemay.message.typemessage.NewsDetailActivity
import com.renvitec.doctor.views.wemay.team.TeamChatTXActivity
import com.renvitec.net.base.LceState
import com.renvitec.net.httpGet
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.ui.customdialog.base.BorderInterface
import com.renvitec.ui.customdialog.base.ClickListenerBean
import com.renvitec.ui.customdialog.base.CustomDialog
import java.util.concurrent.atomic.AtomicReference

object PageInterceptor {
    private const val TAG = "PageInterceptor"

    @JvmStatic
    fun callCustomerService(context: Context?, message: String? = "") {
        if (context == null) {
            return
        }
        buildCallDialog(context)
    }

    fun openAnswerDetail(activity: Activity, questionId: Long, requestCode: Int) {
        // The question id travels as a Long extra under "questionId". The caller's
        // onActivityResult sees the result under requestCode.
        val detailIntent = Intent(activity, AnswerDetailActivity::class.java).putExtra("questionId", questionId)
        activity.startActivityForResult(detailIntent, requestCode)
    }

    @JvmStatic
    fun openAppGuide(activity: Activity?, online: Boolean) {
        // Builds an ARouter route with the boolean extra "key_online". The -1 request code means
        // no result is requested.
        val postcard = ARouter.getInstance().build("/login/ACAppGuide").withBoolean("key_online", online)
        // The callback only logs each navigation stage, so a lost or interrupted route has no
        // effect beyond the log.
        postcard.navigation(activity, -1, object : NavigationCallback {
            override fun onFound(postcard: Postcard) {
                Log.d(TAG, "onFound")
            }

            override fun onLost(postcard: Postcard) {
                Log.d(TAG, "onLost")
            }

            override fun onArrival(postcard: Postcard) {
                Log.d(TAG, "onArrival")
            }

            override fun onInterrupt(postcard: Postcard) {
                Log.d(TAG, "onInterrupt")
            }
        })
    }

    fun openDeveloperDialog(activity: Activity?) {
        // The activity must be non-null, because the !! assertion throws on null.
        DialogDeveloper(activity!!).showProfilers()
    }

    @JvmStatic
    fun openGetBeans(activity: Activity?) {
        if (activity != null) {
            // FLAG_ACTIVITY_SINGLE_TOP reuses an ACGetBeans instance already on top of the stack
            // instead of stacking a second one. A null activity does nothing.
            activity.startActivity(Intent(activity, ACGetBeans::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
    }

    @JvmStatic
    fun openGoodsSearchHistory(activity: Activity?, pageIndex: String?) {
        GoodsSearchHistoryActivity.launchWithPageIndex(activity, pageIndex)
    }

    @JvmStatic
    fun openGroupChat(context: Context?, groupId: String?, groupTitle: String?) {
        // A null context or group id returns without navigating. An empty id still reaches
        // buildGroupChatIntent.
        if (context == null || groupId == null) {
            return
        }
        val groupChatIntent = buildGroupChatIntent(context, groupId, groupTitle)
        // The intent is started only when AppUtils.canResolveIntent accepts it, so an intent that
        // cannot be resolved is dropped silently.
        if (AppUtils.canResolveIntent(groupChatIntent)) {
            context.startActivity(groupChatIntent)
        }
    }

    @JvmStatic
    fun openHospitalVerification(activity: Activity?, mCurrentHospital: InstitutionInfo.ServiceScope?) {
        // Without a hospital, both pages open with no institutionId. With a hospital, its
        // institutionId is added as a query parameter to both the home and the detail URL.
        if (mCurrentHospital == null) {
            ScanCrmActivity.start(
                activity,
                ProfilerUtils.getH5UrlConcat("helper/doctor-assistant/index.html#/verification-home"),
                ProfilerUtils.getH5UrlConcat("helper/doctor-assistant/index.html#/verification-detail?verificationCode=%verificationCode&origin=app")
            )
        } else {
            val verificationUrl = String.format(
                "helper/doctor-assistant/index.html#/verification-home?institutionId=%s",
                mCurrentHospital.institutionId
            )
            // Built by concatenation, not String.format, because String.format would parse
            // "%verificationCode" as a format specifier and reject it. The token stays in the URL
            // unfilled here.
            val detailUrl = "helper/doctor-assistant/index.html#/verification-detail?institutionId=" +
                    mCurrentHospital.institutionId + "&verificationCode=%verificationCode&origin=app"
            ScanCrmActivity.start(activity, ProfilerUtils.getH5UrlConcat(verificationUrl), ProfilerUtils.getH5UrlConcat(detailUrl))
        }
    }

    @JvmStatic
    fun openLogin(activity: Activity?) {
        // Requires a non-null activity; the !! assertion throws otherwise.
        LoginActivity.start(activity!!)
    }

    @JvmStatic
    fun openMyInfoCard(activity: Activity?, forDoctor: Boolean) {
        if (activity != null) {
            activity.startActivity(Intent(activity, NewMyInfoCardActivity::class.java).putExtra("forDoctor", forDoctor))
        }
    }

    @JvmStatic
    fun openMyOrderList(context: Context?) {
        val myOrderListUrl = ProfilerUtils.getUrl("my_orderlist")
        // A null or empty URL for "my_orderlist" skips navigation. Otherwise every "%doctorUserId"
        // token is replaced with the session's user code text.
        if (!TextUtils.isEmpty(myOrderListUrl)) {
            openWebPage(context, "", myOrderListUrl!!.replace("%doctorUserId", UserSession.userCodeText, false), 0)
        }
    }

    @JvmStatic
    fun openNewsDetail(activity: Activity, newsId: String?, title: String?) {
        val newsDetailIntent = Intent(activity, NewsDetailActivity::class.java)
        newsDetailIntent.putExtra("newsId", newsId)
        newsDetailIntent.putExtra("title", title)
        activity.startActivity(newsDetailIntent)
    }

    @JvmStatic
    fun openPatientData(context: Context?, patientId: String?) {
        val patientDataUrl = ProfilerUtils.getUrl("patientdata")
        // Both the patient id and the configured URL must be non-empty. Otherwise nothing opens,
        // which also keeps the !! assertions below from throwing.
        if (TextUtils.isEmpty(patientId) || TextUtils.isEmpty(patientDataUrl)) {
            return
        }
        val patientPageUrl = patientDataUrl!!.replace("%customerRegId", patientId!!, false)
        // Opens through the "WithLife" path, which passes true to WMWebActivity, unlike
        // openMyOrderList.
        openWebPageWithLife(context, "", patientPageUrl, 0)
    }

    @JvmStatic
    fun openPersonInfo(activity: Activity?, needRefresh: Boolean) {
        // Either the session flag or a user type of "50000" selects PersonInfomationActivity,
        // which receives needRefresh. All other users get NewPersonInfoActivity, and needRefresh
        // is not used for them. Both branches need a non-null activity.
        if (AppSessionManager.isSessionFlag() || UserSession.userType == "50000") {
            PersonInfomationActivity.startWithRefresh(activity!!, needRefresh)
        } else {
            NewPersonInfoActivity.start(activity!!)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun openPrivateChat(context: Context?, targetUserId: String?, chatTitle: String?, customPatientId: String? = "") {
        // The context must be non-null. When Java calls without customPatientId, @JvmOverloads
        // supplies the empty-string default.
        PrivateChatTXActivity.start(context!!, targetUserId, chatTitle, customPatientId)
    }

    @JvmStatic
    fun openRoleAuth(activity: Activity, skip: Boolean) {
        // The skip argument is not used. The page opens through the "WithLife" path, even if the
        // URL for "role_auth" is null.
        openWebPageWithLife(activity, "", ProfilerUtils.getUrl("role_auth"), 0)
    }

    @JvmStatic
    fun openUserAgreement(activity: Context?) {
        val url = ProfilerUtils.getUrl("userAgreement")
        // Only a null URL is skipped; an empty one still opens. The portal string is appended
        // directly after the concatenated H5 URL.
        if (url != null) {
            openWebPage(activity, "", ProfilerUtils.getH5UrlConcat(url) + AppSessionManager.getPortal(), 0)
        }
    }

    @JvmStatic
    fun openUserPrivacy(activity: Context?) {
        val url = ProfilerUtils.getUrl("userPrivacy")
        // Same assembly as openUserAgreement, using the "userPrivacy" key.
        if (url != null) {
            openWebPage(activity, "", ProfilerUtils.getH5UrlConcat(url) + AppSessionManager.getPortal(), 0)
        }
    }

    @JvmStatic
    fun openWallet(activity: Activity?, url: String?) {
        if (activity != null) {
            // The url extra is passed even when null. A null activity does nothing.
            activity.startActivity(Intent(activity, WalletActivity::class.java).putExtra("url", url))
        }
    }

    fun openWebPageForResult(activity: Activity?, title: String?, url: String?, flags: Int, requestCode: Int) {
        // Always passes true for the flag that openWebPageWithLife also sets. The result comes
        // back to the activity under requestCode.
        WMWebActivity.startForResult(activity, title, url, flags, true, requestCode)
    }

    @JvmStatic
    fun openWebPageWithLife(context: Context?, title: String?, url: String?, flags: Int) {
        openWebPageInternal(context, title, url, flags, true)
    }

    @JvmStatic
    fun openWebPageWithTag(context: Context?, title: String?, url: String?, flags: Int, withTag: Int) {
        // Always passes false for the lifecycle flag, plus withTag.
        WMWebActivity.startWithTag(context, title, url, flags, false, withTag)
    }

    @JvmStatic
    fun openWebPage(context: Context?, title: String?, url: String?, flags: Int) {
        openWebPageInternal(context, title, url, flags, false)
    }

    fun openWebPageInternal(context: Context?, title: String?, url: String?, flags: Int, inject2Life: Boolean) {
        // Single entry point shared by openWebPage (false) and openWebPageWithLife (true).
        // inject2Life is the only difference between them.
        WMWebActivity.start(context, title, url, flags, inject2Life)
    }

    @JvmStatic
    fun buildGroupChatIntent(context: Context?, groupId: String, groupTitle: String?): Intent? {
        val groupChatIntent: Intent?
        if (groupId.startsWith("TG")) {
            groupChatIntent = TeamChatTXActivity.createIntent(context, groupId, groupTitle)
        } else if (groupId.startsWith("SG")) {
            groupChatIntent = GroupChatTXActivity.buildIntent(context, groupId, groupTitle, "")
        } else if (!StringUtils.isValid(groupId)) {
            groupChatIntent = EmptyActivity.createIntent(context, "action_show_update_dialog")
        } else {
            groupChatIntent = GroupChatActivity.createIntent(context, groupId, groupTitle)
        }
        return groupChatIntent
    }

    @JvmStatic
    fun switchWorkbench(activity: Activity, institutionId: String, isTelnerexWorkbench: Boolean) {
        // A finishing or destroyed activity makes this a no-op, so the router is never given a
        // dead context.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        // The path is built by nested appendParam calls, institutionId first, then
        // isTelnerexWorkbench as "true" or "false". The result is handed to UrlRouter as an in-app
        // URL.
        UrlRouter.openUrl(
            activity,
            "wminner://doctor.example" + UrlRouter.appendParam(
                UrlRouter.appendParam("/switchWorkbench", "institutionId", institutionId),
                "isTelnerexWorkbench",
                isTelnerexWorkbench.toString()
            )
        )
    }

    fun startVideoInvite(
        activity: Activity, roomId: String?, avatar: String?, patientName: String?, sex: String?, age: String?,
        patientId: String?, orderId: String?, groupId: String?, commandType: Int
    ) {
        // For example, commandType 6 gives tag 4, and any other value, such as 1, gives tag 3.
        val tag = if (commandType != 6) 3 else 4
        // The result is cast to Boolean, and a false result shows no invite at all.
        InterfaceManager.checkAccessKeyCached { result: Any ->
            if (result as Boolean) {
                val brand = DeviceInfo.getInstance().deviceBrand
                val lowerBrand = brand.lowercase()
                Log.i("interceptor", lowerBrand)
                // On vivo/oppo, a background app is brought to front instead of showing the invite
                if (TextUtils.isEmpty(lowerBrand) || !(lowerBrand.contains("vivo") || lowerBrand.contains("oppo"))) {
                    VideoInviteActivity.start4(activity, roomId, avatar, patientName, sex, age, patientId, orderId, groupId, tag)
                } else if (!AppUtils.isAppInForeground(activity)) {
                    val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // Only a non-negative task id is moved to the front. In this branch the invite
                    // activity itself is not started.
                    val topTaskId = AppUtils.getTopTaskId(activity)
                    if (topTaskId > -1) {
                        am.moveTaskToFront(topTaskId, 0)
                        Thread {
                            try {
                                Thread.sleep(1500L)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }.start()
                        Log.i("interceptor", "move task to front")
                    }
                } else {
                    VideoInviteActivity.start4(activity, roomId, avatar, patientName, sex, age, patientId, orderId, groupId, tag)
                }
            }
        }
    }

    @JvmStatic
    fun startVideoRoom(
        activity: Activity?, roomId: String?, avatar: String?, patientName: String?, age: String?, sex: String?,
        userId: String?, sign: String?, orderId: String?, groupId: String?, type: Int
    ) {
        VideoRoomActivity.start(activity, roomId, avatar, patientName, age, sex, userId, sign, orderId, groupId, type)
    }

    @JvmStatic
    fun openActiveDetail(activity: Activity?, title: String?, url: String?, shareParams: Array<String>?) {
        ActiveDetailWebActivity.start(activity, title, url, shareParams)
    }

    @JvmStatic
    fun goToHome(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
    }

    fun openOrderDesc(activity: Activity) {
        activity.startActivity(Intent(activity, OrderExplainActivity::class.java))
    }

    @JvmStatic
    fun toCustomerServicePhone(context: Context?, institutionsId: String? = "") {
        if (context == null) {
            return
        }
        // A null or empty institution id skips the network request and shows the dialog with the
        // default number.
        if (institutionsId == null || institutionsId.isEmpty()) {
            buildCallDialog(context)
            return
        }
        val url = "/dprs/saas/institution/customer_service_phone".toPlatform4Url()
        val jobManagerTracker = JobManagerHolder.createGlobalTracker()
        val params = mapOf("practiceInstitutionId" to institutionsId)
        val lceState = LceState()
        // Runs a GET with practiceInstitutionId under a global job tracker. The dialog is built in
        // onDataBack, so it appears only after data arrives.
        httpGet<String>(
            url,
            jobManagerTracker,
            params,
            lce = lceState,
            isHttpError = PageInterceptorToCustomerServicePhoneClosure,
            onDataBack = { str ->
                val tel = str ?: ""
                buildCallDialog(context, tel)
            }
        )
    }

    internal fun buildCallDialog(context: Context, phoneNumber: String? = "") {
        // Fallback hotline when no number is given
        val numberToCall = AtomicReference<String?>("4000000000")
        // A whitespace-only number such as "  " is rejected by isBlank, so the default stays.
        if (phoneNumber != null && phoneNumber.length > 0 && !phoneNumber.isBlank()) {
            // The AtomicReference is later handed to CallPhoneListener, so the confirm button
            // reads the same number the message shows.
            numberToCall.set(phoneNumber)
        }
        val dialogView = LayoutInflater.from(context).inflate(com.renvitec.doctor.R.layout.dialog_custom_layout_default, null)
        val title = dialogView.findViewById<TextView>(com.renvitec.doctor.R.id.textViewTitle)!!
        // The title reads "Contact customer service" in Chinese.
        title.text = "联系客服"
        // The default layout's title is shown only when set here.
        title.visibility = View.VISIBLE
        val tips = dialogView.findViewById<android.view.View>(com.renvitec.doctor.R.id.textViewMessage) as TextView
        // The message asks the user to confirm calling the chosen number.
        tips.text = String.format("确定拨打电话：%s 吗？", numberToCall.get())
        // The dialog is 270dp wide with wrap-content height and a white border whose last value is
        // 12dp converted to pixels. The cancel button has no listener. The confirm button uses
        // CallPhoneListener with the chosen number. Both buttons are registered with true, and
        // their ids come from other modules' R classes.
        CustomDialog.Builder(context)
            .setView(dialogView)
            .setBorder(BorderInterface.obtain(com.renvitec.doctor.R.color.color_ffffff, 0, ViewUtils.dpToPx(12.0f).toFloat()))
            .setParams(ViewUtils.dpToPx(270.0f), ViewGroup.LayoutParams.WRAP_CONTENT)
            .addClickListener(ClickListenerBean.obtain(com.telnerex.login.R.id.textViewCancel, true, null))
            .addClickListener(ClickListenerBean.obtain(com.renvitec.docwenzhou2.R.id.textViewConfirm, true, CallPhoneListener(context, numberToCall)))
            .build()
            .show()
    }
}
