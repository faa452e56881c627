/*
 * An abstract chat screen that hosts a conversation fragment, links its input method to plugin
 * buttons supplied by the view model, and turns vertical-band swipes into direction strings for
 * subclasses. configFragment must run first: it stores targetId, adds the fragment, and once the
 * input method is ready asks the view model to refresh plugins. The resulting (InputMethod,
 * ChatEndInfo) pairs arrive through the LiveData observed in onViewModelReady. They are split into
 * external buttons, shown in PluginExternalFragment's horizontal list, and inside buttons, added
 * as mention items. onEventMainThread handlers insert fast replies and mentions, or open archive
 * pages, for the stored targetId.
 */
package com.renvitec.doctor.views.wemay.team

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixsavan.wemay.lib.wmim_kit.base.BaseConversationFragment
import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.input.InputMethod
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.input.WMIMInputMethodExecutor
import com.ixsavan.wemay.lib.wmim_kit.input.MentionItem
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.util.StringUtils
import com.renvitec.base.util.ViewUtils
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.models.entity.ChatEndInfo
import com.renvitec.doctor.models.entity.ActionInfo
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.view.distribution.ListUtils
import com.renvitec.doctor.third.im.ChatNewToolsManager
import com.renvitec.doctor.third.im.fragment.AbstractChatViewModel
import com.renvitec.doctor.views.wemay.archive.IMHistoryPictureActivity
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.doctor.widget.WidgetCallbacks as DefaultInterface
import com.renvitec.frame.activity.BaseLceActivity
import com.renvitec.tools.devices.Dp2pxUtils
import com.renvitec.ui.listener.OnSingleClickListener
import com.renvitec.ui.widget.RecyclerViewItemDivider

/**
 * Subclasses supply the conversation fragment, the swipe and plugin-click reactions and the two
 * customer ids; everything else here is shared wiring between that fragment, the view model and
 * the plugin strip.
 */
abstract class AbstractChatActivity<ViewModel : AbstractChatViewModel, Binding : ViewBinding> : BaseLceActivity<ViewModel, Binding>() {

    /**
     * Stays null until configFragment runs, so handlers that read it before then either return
     * early or throw.
     */
    private var chatFragment: BaseConversationFragment? = null

    /**
     * Created the first time a plugin result carries a non-empty external list, then reused for
     * every later result.
     */
    private var pluginExternalFragment: PluginExternalFragment? = null

    companion object {
        const val PARAMS_TARGET_ID = "params_target_id"

        /*
         标题的类型
         */
        const val PARAMS_TITLE = "params_title"

        /**
         * These helpers let the companion's static functions reach the instance's view model and
         * private targetId.
         */
        protected fun getViewModel(activity: AbstractChatActivity<*, *>) = activity.viewModel

        protected fun getTargetId(activity: AbstractChatActivity<*, *>) = activity.targetId

        /**
         * Takes one plugin result pair and routes external buttons to the strip fragment and
         * inside buttons to the input method as mention items.
         */
        private fun onPluginsChanged(activity: AbstractChatActivity<*, *>, t: Pair<InputMethod, ChatEndInfo?>) {

            val inputMethod: InputMethod = t.first
            val chatEndInfo = t.second

            val externalList = chatEndInfo?.external
            // The == true check treats a null info, a null list and an empty list alike, so in
            // those cases an existing strip keeps its previous items.
            if (chatEndInfo?.external?.isNotEmpty() == true) {
                if (activity.pluginExternalFragment == null) {
                    val f = PluginExternalFragment()
                    activity.pluginExternalFragment = f
                    // The input method is given the new fragment to attach, so the strip lives
                    // inside the input area rather than in this activity's layout.
                    inputMethod.attachFragment(f)
                    // The listener is an ItemCallback so the fragment's more view, which checks
                    // for that type, can reach onPluginItemClick; list taps arrive through
                    // onPositionChanged.
                    activity.pluginExternalFragment!!.listener = object : DefaultInterface.ItemCallback {
                        override fun onItemAction(view: View?, itemData: Any?) {
                            // The !! throws if the view model is missing or its conversationType
                            // is null.
                            activity.onPluginItemClick(getViewModel(activity)?.conversationType!!, view)
                        }

                        override fun onPositionChanged(position: Int, itemData: Any?) {
                            // The callback passes Any?, so only ActionButton items start a tool;
                            // anything else is ignored.
                            if (itemData is ChatEndInfo.ActionButton) {
                                val buttonCode: String = itemData.buttonCode
                                val actionInfo: ActionInfo = itemData.actionInfo
                                val conversationType = getViewModel(activity)?.conversationType!!
                                ChatNewToolsManager.startChatTools(activity, buttonCode, actionInfo, conversationType, getTargetId(activity), getViewModel(activity)!!)
                            }
                        }

                    }
                }
                // If the strip's view is not created yet, setData parks the list in pendingData
                // until onViewCreated.
                activity.pluginExternalFragment!!.setData(externalList)
            }
            // Each inside button becomes a MentionItem keyed by its buttonCode, whose click runs
            // the same tool launch as a strip tap.
            if (chatEndInfo?.inside != null) {
                chatEndInfo.inside.forEach { action ->
                    inputMethod.addMention(
                            MentionItem.Builder()
                                    .setTitle(action.buttonName)
                                    .setKey(action.buttonCode)
                                    .setIcon(action.icon)
                                    .setOnClick { onPluginClick(activity, action, it) }
                                    .build()
                    )
                }
            }
        }

        /**
         * Starts the chat tool for a button using the stored targetId and the view model's
         * conversation type; both !! throw when the view model is absent.
         */
        private fun onPluginClick(activity: AbstractChatActivity<*, *>, dtos: ChatEndInfo.ActionButton, view: View) {
            val buttonCode: String = dtos.buttonCode
            val actionInfo: ActionInfo = dtos.actionInfo
            val conversationType = getViewModel(activity)?.conversationType!!
            ChatNewToolsManager.startChatTools(activity, buttonCode, actionInfo, conversationType, getTargetId(activity), getViewModel(activity)!!)
        }

        /**
         * Built lazily by the fragment's provider, always on the SDK's default channel plus the
         * ids given to configFragment.
         */
        private fun buildConversationInfo(conversationType: Int, targetId: String, pageKey: String): WMIMConversationInfo {
            return WMIMConversationInfo.Builder()
                    .setConversationChannel(BaseManager.getInstance().defaultChannel)
                    .setConversationType(conversationType)
                    .setTargetId(targetId)
                    .setPageKey(pageKey)
                    .build()
        }

        /**
         * Runs once the input method exists: first asks for plugins, then listens for mention keys
         * typed into the input.
         */
        private fun bindInputMethod(activity: AbstractChatActivity<*, *>, refreshPluginCallBack: DefaultInterface.ObjectCallback?, configAtPower: Boolean, targetId: String, inputMethod: InputMethod) {
            activity.refreshPlugins(inputMethod, refreshPluginCallBack)
            inputMethod.setMentionInputListener {
                onMentionInput(configAtPower, activity, targetId, it)
            }
        }

        /**
         * Only the "@" key reacts, and only when configAtPower is true, its default in
         * configFragment.
         */
        private fun onMentionInput(configAtPower: Boolean, activity: AbstractChatActivity<*, *>, targetId: String, key: String?) {
            if ("@" == key && configAtPower) {
                //从聊天界面进入团队
                AtTeamNumberActivity.start(activity, targetId)
            }
        }

    }

    /**
     * The result does not come back here; it is published through getPluginResult and handled by
     * onPluginsChanged.
     */
    private fun refreshPlugins(inputMethod: InputMethod, refreshPluginCallBack: DefaultInterface.ObjectCallback?) {
        viewModel?.refreshPluginNew(targetId, refreshPluginCallBack = refreshPluginCallBack, inputMethod = inputMethod)
    }

    /**
     * Using the activity as lifecycle owner means plugin results are delivered only while it is
     * started and stop after it is destroyed.
     */
    override fun onViewModelReady() {
        super.onViewModelReady()
        viewModel?.run {
            getPluginResult().observe(this@AbstractChatActivity, Observer {
                onPluginsChanged(this@AbstractChatActivity, it)
            })
        }
    }


    /**
     * Raw touch coordinates in pixels from the last down and up seen by dispatchTouchEvent.
     */
    var downX: Float = 0.toFloat()
    var downY: Float = 0.toFloat()
    var upX: Float = 0.toFloat()
    var upY: Float = 0.toFloat()

    private var targetId: String = ""

    /**
     * swipeThreshold and edgeLimit are in dp and converted to pixels at each comparison.
     */
    val swipeThreshold = 40f
    /**
     * Filled by getLocationOnScreen as [x, y]; only y is used, as the lower edge of the band where
     * swipes count.
     */
    var bottomMoreLocation: IntArray = IntArray(2)
    var edgeLimit = 80f

    /**
     * Every event is passed on normally, except an ACTION_UP that forms a swipe inside the band
     * which the subclass accepts.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                upX = event.x
                upY = event.y
                // 按下/弹起时距上下边缘的距离和手指滑动方向是否符合要求
                if (pluginExternalFragment?.moreView != null) {
                    // Measured on every up, so the band follows the more view if it moves.
                    pluginExternalFragment?.moreView?.getLocationOnScreen(bottomMoreLocation)
                    XLog2.debugWithTag("absChat", "bottomMoreY=${bottomMoreLocation[1]}")
                }
                // A y of 0 means no more view was measured, so a 400 dp lower edge is used
                // instead.
                if (bottomMoreLocation[1] == 0){
                    bottomMoreLocation[1] = Dp2pxUtils.toPx(this, 400f)
                }
                // Both points must lie in the band: at density 2 the top limit is 80 dp = 160 px,
                // so a down at y = 100 passes straight through.
                if (downY < Dp2pxUtils.toPx(this, edgeLimit) || downY > bottomMoreLocation[1]) {
                    return super.dispatchTouchEvent(event)
                }
                if (upY < Dp2pxUtils.toPx(this, edgeLimit) || upY > bottomMoreLocation[1]) {
                    return super.dispatchTouchEvent(event)
                }

                // The axis with the larger movement decides, and a tie counts as horizontal. At
                // density 2 the threshold is 80 px; down (300, 500), up (200, 530) gives dx 100 ≥
                // dy 30 and 300 − 200 = 100 ≥ 80, so "left".
                val orient = when {
                    Math.abs(upX - downX) >= Math.abs(upY - downY) -> {
                        when {
                            downX - upX >= Dp2pxUtils.toPx(this, swipeThreshold) -> {
                                "left"
                            }
                            upX - downX >= Dp2pxUtils.toPx(this, swipeThreshold) -> {
                                "right"
                            }
                            else -> {
                                null
                            }
                        }
                    }
                    else -> {
                        when {
                            downY - upY >= Dp2pxUtils.toPx(this, swipeThreshold) -> {
                                "up"
                            }
                            upY - downY >= Dp2pxUtils.toPx(this, swipeThreshold) -> {
                                "down"
                            }
                            else -> {
                                null
                            }
                        }
                    }
                }
                // Returning true skips super, so child views never get this ACTION_UP when the
                // subclass handles the swipe.
                if (orient != null && handleSwipe(orient)) {
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Receives "left", "right", "up" or "down"; returns whether the swipe was consumed.
     */
    abstract fun handleSwipe(direction: String?): Boolean

    abstract fun onPluginItemClick(chatType: Int, view: View?)

    abstract fun createChatFragment(): BaseConversationFragment

    /**
     * Must run before the fragment or event handlers are used, since it sets targetId, the
     * conversation type and chatFragment.
     */
    fun configFragment(targetId: String, conversationType: Int, pageKey: String, fragmentViewId: Int, refreshPluginCallBack: DefaultInterface.ObjectCallback? = null, configAtPower: Boolean = true) {
        this.targetId = targetId
        viewModel?.conversationType = conversationType
        chatFragment = createChatFragment()
        // The provider closes over the arguments, so the fragment always gets info for this call's
        // target and page key.
        chatFragment!!.setConversationProvider { buildConversationInfo(conversationType, targetId, pageKey) }
        chatFragment!!.hideFooter()
        supportFragmentManager.beginTransaction().run {
            add(fragmentViewId, chatFragment!!)
            commit()
        }

        // Binding is deferred until the fragment's input method exists; plugin refresh therefore
        // starts only after that point.
        WMIMInputMethodExecutor.INSTANCE.runWhenReady(chatFragment!!) {
            bindInputMethod(this@AbstractChatActivity, refreshPluginCallBack, configAtPower, targetId, it)
        }

        // 刷新一次群的信息
        viewModel?.refreshConversationInfo(targetId = targetId)

        // 会话类型为 3 时检查成员状态
        if (conversationType == 3) {
            viewModel?.checkMember(targetId)
        }
        // 同步好友的免打扰的值
        viewModel?.syncNoticeStatus(targetId, conversationType)
    }

    abstract fun getCustomerId(): String
    abstract fun getMainCustomerId(): String
    /**
     * Returns null with an error log when configFragment has not run yet.
     */
    fun getChatFragment(): BaseConversationFragment? {
        if (chatFragment == null) {
            Log.e("AbstractChatActivity", "Must first be executed 'configFragment()'")
        }
        return chatFragment
    }

    /**
     * Acts only for the current target with a non-empty reply, and quietly does nothing if the
     * fragment is not created yet.
     */
    open fun onEventMainThread(event: ConversationEvents.FastReplyEvent?) {
        if (event != null && !TextUtils.isEmpty(event.targetId) && event.targetId == targetId
                && !TextUtils.isEmpty(event.fastReplyResult)) {
            val fastReplyResult = event.fastReplyResult
            val fragment = chatFragment ?: return
            fragment.inputMethod?.insertText(fastReplyResult ?: "")
        }
    }

    /**
     * Unlike the fast-reply handler, this uses !! and so expects configFragment to have run.
     */
    open fun onEventMainThread(event: ConversationEvents.MentionEvent) {
        if (event.targetId == targetId && event.atId != null) {
            chatFragment!!.inputMethod?.insertMention(event.atId, event.atName ?: "")
        }
    }

    /**
     * single opens the archive web page in the top activity; otherwise the picture history opens
     * with "0" for conversation type 1 and "1" for any other type.
     */
    fun onEventMainThread(event: ConversationEvents.OpenArchiveEvent) {
        if (event.targetId != null) {
            if (event.single) {
                val activity = ActivityStack.getInstance().peek()
                val url = ProfilerUtils.getUrl("recordArchive")
                // 用当前客户信息替换链接中的占位符
                PageInterceptor.openWebPage(activity, "", url?.replace("%customerId", getCustomerId())?.replace("%mainCustomerId", getMainCustomerId()), 0)
            } else {
                val activity: Activity = ActivityStack.getInstance().peek() ?: return
                IMHistoryPictureActivity.start(activity, targetId, if (event.conversationType == 1) "0" else "1", getMainCustomerId(), getCustomerId())
            }
        }
    }


    /**
     * Shows external action buttons as labels; taps report the bound position and button to the
     * listener.
     */
    private class ShowPluginAdapter(private val listener: DefaultInterface.PositionCallback?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var items: ArrayList<ChatEndInfo.ActionButton> = ArrayList()

        fun setItems(data: ArrayList<ChatEndInfo.ActionButton>?) {
            // A null list becomes empty, and the whole list is replaced before redrawing.
            items = data ?: ArrayList()
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return ListUtils.size(items)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            // The position and item are captured at bind time and reported as they were then on
            // click.
            val position = viewHolder.adapterPosition
            val item = items[position]
            if (listener != null) {
                viewHolder.itemView.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        listener?.onPositionChanged(position, item)
                    }

                })
            }
            viewHolder.itemView.findViewById<TextView>(R.id.tvLabel).text = StringUtils.nullToEmpty(item?.buttonName)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val view: View = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_chat_plugin, viewGroup, false)
            // A bare ViewHolder is enough, since binding looks up the label with findViewById each
            // time.
            return object : RecyclerView.ViewHolder(view) {}
        }
    }

    /**
     * Plugin strip placed in the input area, with a horizontal list of external buttons and a more
     * view.
     */
    class PluginExternalFragment : Fragment() {

        var recyclerView: RecyclerView? = null
        var listener: DefaultInterface.PositionCallback? = null
        private var adapter: ShowPluginAdapter? = null
        private var pendingData: ArrayList<ChatEndInfo.ActionButton>? = null
        var moreView: TextView? = null

        /**
         * Data set before the view exists is kept in pendingData; afterwards it goes straight to
         * the adapter.
         */
        fun setData(data: ArrayList<ChatEndInfo.ActionButton>?) {
            if (adapter == null) {
                pendingData = data
            } else {
                adapter?.setItems(data)
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.layout_team_new_chat_plugin_external, container, false)
        }


        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            val newRecyclerView: RecyclerView = view.findViewById(com.renvitec.docwenzhou2.R.id.recyclerView)
            newRecyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            newRecyclerView.addItemDecoration(RecyclerViewItemDivider()
                    .setDividerColor(android.R.color.transparent)
                    .setDividerWith(ViewUtils.dpToPx(10f))
                    .setFirstMargin(ViewUtils.dpToPx(10f)))
            // The adapter keeps the listener it gets here, so reassigning listener later does not
            // reach list taps.
            adapter = ShowPluginAdapter(listener)
            newRecyclerView.adapter = adapter
            // A null or empty pending list is skipped, leaving the adapter with its empty default.
            if (!pendingData.isNullOrEmpty()) {
                adapter?.setItems(pendingData)
            }
            recyclerView = newRecyclerView
            // The more view also sets the lower edge of the activity's swipe band.
            moreView = view.findViewById(R.id.tvMore)
            with(moreView){
                this?.setOnClickListener { v ->
                    val l = listener
                    // Only an ItemCallback listener reacts to the more view; a plain
                    // PositionCallback leaves it inert.
                    if (l is DefaultInterface.ItemCallback){
                        l.onItemAction(v, null)
                    }
                }
            }
        }
    }
}
