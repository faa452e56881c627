package com.renvitec.doctor.views.wemay

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.MessageProviderRegistry
import com.ixsavan.wemay.lib.wmim_kit.conversation.ConversationLayout
import com.ixsavan.wemay.lib.wmim_kit.conversation.ConversationManager
import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo
import com.ixsavan.wemay.lib.wmim_kit.utils.MessageTipCache
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger
import com.renvitec.base.dao.UserSession
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.MessageFragmentBinding
import com.renvitec.doctor.models.entity.ConversationExtra
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.third.wmim.WmImSDK
import com.renvitec.doctor.third.wmim.message.WmHelperMessage
import com.renvitec.doctor.third.wmim.pipe.AcceptRulesMergePipe
import com.renvitec.doctor.third.wmim.pipe.ConversationDisplayPipe
import com.renvitec.doctor.third.wmim.pipe.ConversationNetworkInfoThreadPipe
import com.renvitec.doctor.third.wmim.pipe.HelperConversationPipe
import com.renvitec.doctor.third.wmim.pipe.StatusFilterPipe
import com.renvitec.doctor.third.wmim.pipe.TagFilterPipe
import com.renvitec.doctor.third.wmim.pipe.UnreadCountFilterPipe
import com.renvitec.doctor.utils.AppUtils
import com.renvitec.doctor.views.answer.AnswerListActivity
import com.renvitec.doctor.views.wemay.message.HospitalNoticeActivity
import com.renvitec.doctor.views.wemay.message.WemayMessageActivity
import com.renvitec.doctor.widget.ConversationEvents.StorageInfoEvent
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.fragment.BaseLceFragment
import com.renvitec.frame.toast.ToastHelper
import io.rong.eventbus.EventBus

/**
 * 消息列表
 */
@ActivityConfig(umengName = "")
class MessageFragment : BaseLceFragment<MessageTabViewModel, MessageFragmentBinding>() {

    companion object Factory {

        @JvmStatic
        fun newInstance(@MessageTypes.MessageType2 type: Int): MessageFragment {
            val fragment = MessageFragment()
            val bundle = Bundle()
            bundle.putInt("params_type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read once, on first use. If no arguments are set, the type falls back to VALUE_ZERO. A
     * missing "params_type" key also reads as 0, because getInt defaults to 0.
     */
    private val typeDelegate by lazy {
        arguments?.getInt("params_type") ?: MessageTypes.VALUE_ZERO
    }

    /**
     * A single instance is kept for the whole fragment, so the VALUE_THREE setup and
     * getMessagePipe callers share the same pipe.
     */
    private var messagePipe: TagFilterPipe = TagFilterPipe()

    private fun getType(): Int {
        return typeDelegate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check stops a second registration when the view is created again while this fragment
        // is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    private fun setupConversation(data: List<InstitutionItem>) {
        // Do any initialization necessary to setup the conversation layout
        val conversationLayout = mBinding.conversationLayout;
        conversationLayout.initLayout()

        // The unread filter gets true only for the VALUE_ZERO tab. The pipes are added in a fixed
        // order, and the type-specific pipe is added after these three.
        conversationLayout.addPipe(UnreadCountFilterPipe(getType() == MessageTypes.VALUE_ZERO, data))
        conversationLayout.addPipe(AcceptRulesMergePipe())
        conversationLayout.addPipe(ConversationDisplayPipe())
        when (getType()) {
            MessageTypes.VALUE_ONE -> {
                conversationLayout.addPipe(StatusFilterPipe())
            }
            MessageTypes.VALUE_TWO -> {
                conversationLayout.addPipe(HelperConversationPipe())
            }
            MessageTypes.VALUE_THREE -> {
                conversationLayout.addPipe(getMessagePipe())
            }
            else -> {
            }
        }
        // 网络请求会话网络信息
        conversationLayout.addThreadPipe(ConversationNetworkInfoThreadPipe())
        Logger.log("ConversationDataManagerKit", "finished add pipe")

        // Runs off the main thread because loadConversationList blocks in a sleep loop until
        // login; on the UI thread that loop would freeze the screen.
        Thread {
            loadConversationList(conversationLayout)
        }.start()

        Logger.log("ConversationDataManagerKit", "go on")
        // 点击事件
        conversationLayout.conversationList.setOnItemClickListener { view, position, info ->
            onConversationClicked(conversationLayout, view, position, info)
        }
    }

    /**
     * 等待登录完成后加载会话列表
     */
    private fun loadConversationList(conversationLayout: ConversationLayout) {
        // Polls every 100 ms with no limit, so if login never completes this thread keeps running
        // for as long as the process lives.
        while (!BaseManager.getInstance().isLogin()) {
            Logger.log("ConversationDataManagerKit", "not yet login")
            Thread.sleep(100)
        }
        Logger.log("ConversationDataManagerKit", "start loadConverstion")
        conversationLayout.loadConversation(0)
    }

    /**
     * 进入会话
     */
    private fun onConversationClicked(
        conversationLayout: ConversationLayout,
        view: View,
        position: Int,
        info: ConversationInfo,
    ) {
        // Drops clicks that arrive faster than AppUtils allows, so a double tap never opens the
        // same page twice.
        if (!AppUtils.isClickIntervalPassed()) {
            return
        }
        // A "helper" conversation whose last message is a WmHelperMessage is fully handled here
        // and returns early; any other last message falls through to the type switch below.
        if (info.getId().startsWith("helper")) {
            // 获取最后一条消息: 判断最后一条消息是什么类型并做相应的处理
            val customMessage: WmCustomMessage? =
                MessageProviderRegistry.getInstance().extractMessage(info.getLastMessage())
            when (customMessage) {
                is WmHelperMessage -> {
                    // Only jumpType "1" opens a web page, but the accepted ids are cleared for
                    // every helper message, whatever its jump type.
                    if (customMessage.jumpType == "1") {
                        PageInterceptor.openWebPage(
                            conversationLayout.getContext(),
                            "",
                            customMessage.jumpUrl, 0
                        )
                    }
                    when (val conversationExtraInfo = info.conversationExtraInfo) {
                        is ConversationExtra -> {
                            conversationExtraInfo.acceptIds
                                ?.forEach { WmImSDK.clearUnreadCount(it, info.conversationType) }
                        }
                        else -> {
                        }
                    }
                    return
                }
            }
        }

        // 1 and 3 follow the private and group conversation types noted below; any other value
        // only shows a toast with the position and conversation info.
        when (info.conversationType) {
            // Conversation.ConversationType.PRIVATE
            1 -> {
                if (WmImSDK.isSystemUser(info.getId())) {
                    WemayMessageActivity.start(conversationLayout.getContext())
                    when (val conversationExtraInfo = info.conversationExtraInfo) {
                        is ConversationExtra -> {
                            conversationExtraInfo.acceptIds
                                ?.forEach { WmImSDK.clearUnreadCount(it, info.conversationType) }
                        }
                        else -> {
                        }
                    }
                } else {
                    if (info.getId() == "system000004") {
                        AnswerListActivity.start(conversationLayout.getContext())
                        WmImSDK.clearUnreadCount(info.getId(), info.conversationType)
                    } else if (info.getId() == "system000003") {
                        ARouter.getInstance().build("/fetal/ReportListActivity").navigation()
                        WmImSDK.clearUnreadCount(info.getId(), info.conversationType)
                    } else {
                            // A missing current user is treated as having no hospitals, so the id
                            // falls through to a private chat.
                            val hospitalIds = UserSession.currentUser?.hospitalIds ?: listOf<String>()
                    // 医院通知
                        if (hospitalIds.contains(info.getId())) {
                            HospitalNoticeActivity.start(conversationLayout.getContext(), info.getId())
                            WmImSDK.clearUnreadCount(info.getId(), info.conversationType)
                    }else{
                            // 私聊
                            PageInterceptor.openPrivateChat(conversationLayout.getContext(), info.getId(), "", "")
                        }
                    }
                }
            }
            // Conversation.ConversationType.GROUP
            3 -> {
                MessageTipCache.clear(info.getWmConversation())
                PageInterceptor.openGroupChat(conversationLayout.getContext(), info.getId(), "")
            }
            else -> {
                ToastHelper.showDefault("会话类型非常用，需处理： $position $info")
            }
        }
    }
    /**
     * 更新会话列表
     * @param   data  医院列表
     */
    private fun onListUpdated(fragment: MessageFragment, data: List<InstitutionItem>?) {
        // Every new institution list calls setupConversation again, which re-initialises the
        // layout, re-adds the pipes and starts another loading thread.
        fragment.setupConversation(data ?: return)
    }

    override fun loadData() {
        super.loadData()
        viewModel?.loadOrganizationList(true)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        val fragment = this
        viewModel?.institutionList?.observe(this) { onListUpdated(fragment, it) }
    }

    /**
     * 更新会话状态
     */
    fun onEventMainThread(event: StorageInfoEvent?) {
        Logger.log("命令消息",event?.info.toString());
        if (viewModel != null){
            val data = event?.info;
            val conversationInfo = ConversationInfo();
            conversationInfo.setConversationStatus(data?.status);
            conversationInfo.setTagTextLeft(data?.labelFirst);
            conversationInfo.setTagTextRight(data?.labelSecond);
            // The target id wins when it is non-empty. Otherwise the group id is used, and when
            // both are missing the id becomes an empty string.
            val id = if (data?.targetId.isNullOrEmpty()) {
                if (data?.groupId == null) {
                    ""
                } else {
                    data?.groupId
                }
            } else {
                data?.targetId
            };
            conversationInfo.setId(id);
            // Only the exact status "待回复" gets the reply style; every other status, null included,
            // gets the default style.
            conversationInfo.setConversationStatusTextViewStyle(
                if (conversationInfo.conversationStatus == "待回复") R.style.conversationListStatusReply else R.style.conversationListStatusDefault
            );
            // 更新扩展信息
            ConversationManager.getInstance().updateConversation(conversationInfo);
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with the registration in onViewCreated, so events stop once the
        // view is gone and before the layout is released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        Logger.log("ConversationDataManagerKit", "onDestroyView");
        mBinding.conversationLayout.release();
    }
    /**
     * 刷新数据（外部调用）
     */
    fun refreshList() {
        // Does nothing until the view model exists, so a call made before initialisation is
        // skipped rather than retried.
        if (viewModel != null){
            mBinding.conversationLayout.refresh()
        }
    }

    fun getMessagePipe(): TagFilterPipe {
        return messagePipe
    }

    /**
     * 消息类型
     */
    interface MessageTypes{
        companion object Constants{
            const val VALUE_ZERO = 0
            const val VALUE_ONE = 1
            const val VALUE_TWO = 2
            const val VALUE_THREE = 3
        }

        @Retention(AnnotationRetention.RUNTIME)
        annotation class MessageType2
    }
}
