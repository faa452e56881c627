/*
 * Runs the screen for adding a new quick reply or editing an existing one: a text body limited to
 * MAX_LENGTH characters plus up to three checked tags from a grid. On create it reads an optional
 * reply from the intent (edit mode), wires the views, builds the tag grid, then loads the doctor's
 * tag list and pre-checks the reply's tags. Save, delete and tag calls go through
 * httpPost/httpGet; on save or delete success it posts a SubPageActionHolder on EventBus and
 * finishes. A template picked in FastTempLibActivity replaces the text and tags, and the back key
 * asks before dropping changes.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.renvitec.base.dao.UserSession
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.FastRelpyTagData
import com.renvitec.doctor.models.entity.FastReplyAddTempData
import com.renvitec.doctor.models.entity.FastReplyInfo
import com.renvitec.doctor.views.wemay.plugin.reply.adp.TagLibAdapter
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.doctor.widget.dialog.FastReplyTagDialog
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.ui.customdialog.base.BorderInterface
import com.renvitec.ui.customdialog.base.ClickListenerBean
import com.renvitec.ui.customdialog.base.CustomDialog
import com.renvitec.ui.customdialog.base.OnClickListener
import com.renvitec.ui.dialogs.LikeIOSDialog
import com.renvitec.ui.dividers.HorizontalDividerItemDecoration
import com.renvitec.ui.dividers.VerticalDividerItemDecoration
import com.renvitec.ui.utils.Dp2pxUtils
import com.renvitec.ui_library.utils.DensityUtils
import io.rong.eventbus.EventBus

/**
 * Acts as the tag dialog's result listener (onTagSaved, onCancel) and as the tag grid's item click
 * listener (onItemClick).
 */
class FastReplyAddActivity : BaseActivity(), FastReplyTagDialog.ResultListener, OnItemClickListener {
    val TAG = FastReplyAddActivity::class.java.simpleName
    var tagAdapter: TagLibAdapter? = null

    /**
     * Reply passed in through ITEM_BEAN_KEY. Null means add mode; non-null means edit mode, and
     * its replyId is sent on save and delete.
     */
    private var editItem: FastReplyInfo.ListBean? = null
    /**
     * Built on the first back press that finds changes, then reused.
     */
    var confirmDialog: LikeIOSDialog? = null

    /**
     * Tag texts brought in by the last template import; the next import removes these from the
     * grid before adding its own.
     */
    var tagNames: List<String>? = null
    /**
     * Created on the first tap of tvAddLabel and reused afterwards.
     */
    var tagDialog: FastReplyTagDialog? = null
    override fun getUmengActivityName(): String {
        return "添加/编辑快捷回复页面"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_reply_add)
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this)
        initView()
        initRecycler()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Leaves at once when nothing changed; otherwise shows the keep-or-discard dialog.
     */
    override fun onBackPressed() {
        // Texts of the checked tags only, in grid order; isContentChanged sorts them before
        // comparing.
        val tagData = tagAdapter?.data?.filter { it.checked }?.map { it.text }
        val itemBean = editItem
        val isChanged = isContentChanged(
            itemBean,
            counterEditText?.getText(),
            tagData?.toMutableList()
        )
        if (isChanged) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Must run before initRecycler; the listeners it sets only use tagAdapter when they fire, so a
     * null adapter at this point does no harm.
     */
    private fun initView() {
        navigation.setNavigationOnClickListener {
            onBackPressed()
        }
        textViewImport.setOnClickListener {
            if (isDoubleClick()) return@setOnClickListener
            FastTempLibActivity.startForResult(this, REQUEST_TEMPLATE)
        }
        // A missing extra casts to null, which selects add mode below.
        editItem = intent.getSerializableExtra(ITEM_BEAN_KEY) as FastReplyInfo.ListBean?
        if (null != editItem) {
            //编辑
            navigation.title = getString(R.string.string_edit_fast_reply)
            // The delete menu item exists only in edit mode.
            navigation.inflateMenu(R.menu.menu_default)
            navigation.menu.findItem(R.id.menu_id).title = getString(R.string.string_delete)
            // Returns true for every menu item, so all clicks count as handled; only R.id.menu_id
            // opens the confirm dialog.
            navigation.setOnMenuItemClickListener { item ->
                //删除快捷回复
                if (item.itemId == R.id.menu_id) {
                    val content = LayoutInflater.from(this)
                        .inflate(R.layout.dialog_layout_default, null)
                    content.findViewById<TextView>(R.id.textViewMessage).text = "确定要删除该快捷回复吗？"
                    // Cancel only closes the dialog (null listener). Confirm closes it and then
                    // sends the delete request.
                    CustomDialog.Builder(this)
                            .setGravity(Gravity.CENTER)
                            .setParams(ViewUtils.dpToPx(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setView(content)
                            .addClickListener(
                                ClickListenerBean.obtain(
                                    com.telnerex.login.R.id.textViewCancel,
                                    true,null
                                )
                            )
                            .addClickListener(ClickListenerBean.obtain(com.renvitec.docwenzhou2.R.id.textViewConfirm,
                                true,object:OnClickListener{
                                    override fun onClick(dialog: DialogInterface, view: View) {
                                        // Reads editItem when tapped, not when the dialog was
                                        // built; an empty id is sent if it is null.
                                        delTemp(editItem?.replyId)
                                    }
                                }))
                            .setBorder(BorderInterface.obtain(R.color.color_ffffff, 0, ViewUtils.dpToPx(4f).toFloat()))
                            .build()
                            .show()

                }
                true
            }
            //回显数据
            counterEditText?.setText(editItem?.content)
            //回显按钮默认状态
            tvSubmit.isEnabled = editItem?.content != null
        } else {
            //新增
            navigation.title = getString(R.string.string_add_fast_reply)
        }
        // Repeated taps reuse one dialog and do not open a second copy while it is showing.
        tvAddLabel.setOnClickListener {
            if (isDoubleClick()) return@setOnClickListener
            if (tagDialog == null) {
                tagDialog = FastReplyTagDialog(this, null)
            }
            tagDialog?.listener = this
            if (tagDialog?.isShowing != true) {
                // Passes every tag text in the grid, checked or not, to the dialog.
                val currentTags = tagAdapter?.data?.mapNotNull {
                    it.text
                }
                tagDialog?.showForTagAndNames(null, currentTags)
            }
        }
        // Caps input at MAX_LENGTH (500) characters, so a paste longer than that is cut off.
        counterEditText.getMainEditText().filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_LENGTH))
        counterEditText.addTextWatcher(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s?.toString()?.length
                // Enables submit for 1 to 500 characters; for example, clearing the field gives
                // length 0 and disables it.
                tvSubmit.isEnabled = length != null && length >= 1 && length <= MAX_LENGTH
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
        // The exit dialog's confirm button calls tvSubmit.performClick, so it goes through this
        // same handler.
        bindSubmitButton()
    }

    /**
     * Runs the empty-content and double-tap checks before any request is sent.
     */
    private fun bindSubmitButton() {
        tvSubmit.setOnClickListener {
            if (isDoubleClick()) return@setOnClickListener
            val content = counterEditText?.getText()
            // Stops here even when the button is enabled, for example when performClick comes from
            // the exit dialog while the text is empty.
            if (content.isNullOrEmpty()) {
                ToastHelper.showDefault("内容不能为空")
                return@setOnClickListener
            }
            // Only checked tags are saved; checked entries with null text are dropped.
            val tagData = tagAdapter?.data
                    ?.filter { it.checked }
                        ?.mapNotNull { it.text }
            // New replies send an empty replyId, which is how the request tells a create from an
            // edit.
            val tempData = FastReplyAddTempData(
                content,
                UserSession.userCodeText,
                editItem?.replyId?:"",
                tagData?.toTypedArray()
            )
            saveTemp(tempData)
        }
    }

    /**
     * Shows loading until either callback dismisses it. The screen stays open on error so the user
     * can try again.
     */
    private fun saveTemp(tempData: FastReplyAddTempData) {
        showLoading()
        httpPost<Any>(
            "/doctor_reply/save".toPlatform0Url(), JobManagerHolder.createGlobalTracker(),
            json = tempData,
            isHttpError = {
                dismissLoading()
                ToastHelper.showDefault(it.message)
                false
            },
            onDataBack = {
                dismissLoading()
                val event = ConversationEvents.SubPageActionHolder().apply {
                    // Mode is 0 for a new reply and 2 for an edit.
                    subPageActionMode = if (editItem==null) 0 else 2
                }
                EventBus.getDefault().post(event)
                finish()
            }
        )
    }

    /**
     * Saves a tag name; an empty id creates the tag, and a non-empty id edits it. On success the
     * tag is appended to the grid unchecked and a toast names the action.
     */
    private fun saveTag(id: String?, tag: String?) {
        showLoading()
        httpPost<Any>(
            "/doctor_reply/tag/save".toPlatform0Url(), JobManagerHolder.createGlobalTracker(),
            json = mapOf(
                "doctorUserId" to UserSession.userCodeText,
                "id" to (id?:""),
                "tagName" to (tag?:"")
            ),
            isHttpError = {
                dismissLoading()
                ToastHelper.showDefault(it.message)
                false
            },
            onDataBack = {
                dismissLoading()
                val tipTitle = if (id.isNullOrEmpty()) "添加成功" else "修改成功"
                ToastHelper.showDefault(tipTitle)
                val tagData = FastRelpyTagData()
                tagData.text = tag
                tagData.id = id
                tagData.checked = false
                updateTagView(listOf(tagData), false)
            }
        )
    }

    /**
     * Called by the tag dialog with a saved tag. The new tag is appended checked only while fewer
     * than three are checked.
     */
    override fun onTagSaved(tagData: FastRelpyTagData?) {
        val checkTotal = tagAdapter?.data?.count { it.checked }
        if (checkTotal != null && checkTotal >= 3) {
            ToastHelper.showResId(R.string.fastTagMaxError)
        }
        tagData?.let {
            // Example: with 2 checked, checkTotal is 2 and the new tag is checked; with 3, a toast
            // shows and it is added unchecked. A null adapter gives a null count, so the tag stays
            // unchecked.
            it.checked = checkTotal != null && checkTotal < 3
            updateTagView(listOf(it), false)
        }
    }

    /**
     * Removes every grid entry whose text equals one of the given texts, including duplicates,
     * then redraws the whole grid once.
     */
    private fun removeTags(tags: List<String>?) {
        if (tags.isNullOrEmpty()) return
        val removeList = mutableListOf<FastRelpyTagData>()
        // Matches are collected first and removed afterwards, so the list is not changed while it
        // is being iterated.
        tagAdapter?.data?.let {
            it.forEach { d ->
                run {
                    tags.forEach { tag ->
                        if (tag == d.text) {
                            removeList.add(d)
                        }
                    }
                }
            }
        }
        if (removeList.isNotEmpty()) {
            tagAdapter?.data?.removeAll(removeList)
            tagAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * @param original 最初的数据
     * @param currentContent 当前编辑框内容
     * @param currentTags 当前已选标签
     * @return 是否更改
     */
    private fun isContentChanged(
        original: FastReplyInfo.ListBean?,
        currentContent: String?,
        currentTags: MutableList<String?>?
    ): Boolean {
        // In add mode only the text counts: checked tags with empty text do not trigger the exit
        // dialog.
        if (original == null) {
            return !currentContent.isNullOrEmpty()
        }
        // Any change to the text returns true without looking at the tags.
        if (currentContent == original.content) {
            // Sorts both lists in place, so editItem.tags keeps the sorted order afterwards. Null
            // entries compare as equal to anything.
            currentTags?.sortWith { a, b ->
                if (a == b) return@sortWith 0
                if (a == null || b == null) return@sortWith 0
                a.compareTo(b)
            }
            original.tags?.sortWith { a, b ->
                if (a == b) return@sortWith 0
                if (a == null || b == null) return@sortWith 0
                a.compareTo(b)
            }
            // Compares the sorted lists through their JSON form. Example: original tags [b, a] and
            // checked [a, b] both become [a, b], so the result is false.
            val currentJson = JsonUtils2.toJson(currentTags)
            val originalJson = JsonUtils2.toJson(original.tags)
            if (currentJson == originalJson) {
                return false
            }
        }
        return true
    }

    /**
     * Receives EventBus events while the screen is registered and does nothing with them.
     */
    fun onEventMainThread(event: Any?) {

    }

    /**
     * Starts with an empty list; queryMyTags and updateTagView fill it later.
     */
    private fun initRecycler() {
        tagAdapter = TagLibAdapter(this, ArrayList())
        tagAdapter?.setOnItemClickListener(this)
        val itemDivider = VerticalDividerItemDecoration.Builder(this)
            .colorResId(R.color.transparent)
            .sizeResId(R.dimen.d5)
            .build()
        val lineDivider = HorizontalDividerItemDecoration.Builder(this)
            .colorResId(R.color.transparent)
            .sizeResId(R.dimen.d8)
            .build()
        // SPAN_COUNT columns, which the row arithmetic in updateTagView also uses.
        val layoutManager = GridLayoutManager(this, SPAN_COUNT)
        // SPAN_COUNT (4) columns, with transparent 5-unit gaps between columns and 8-unit gaps
        // between rows.
        libRecycler?.adapter = tagAdapter
        libRecycler?.layoutManager = layoutManager
        // Adds the decorations only when none are present, so running this setup again does not
        // double the spacing.
        if (libRecycler?.itemDecorationCount == 0) {
            libRecycler?.addItemDecoration(itemDivider)
            libRecycler?.addItemDecoration(lineDivider)
        }
    }

    /**
     * Loads the tags only; the reply text was already filled in by initView.
     */
    private fun initData() {
        queryMyTags()
    }

    /**
     * Loads the tag list. A non-empty result fills the grid and moves the add button to the left;
     * an empty one shows the no-tag tip and centres the button. In both cases the button gets a
     * new top margin.
     */
    private fun queryMyTags() {
        httpGet<List<FastRelpyTagData>>(
            "/doctor_reply/tag/list".toPlatform0Url(),
            JobManagerHolder.createGlobalTracker(),
            params = mapOf("arg0" to ""),
            isHttpError = {
                dismissLoading()
                false
            },
            onDataBack = {
                dismissLoading()
                if (it.size > 0) {
                    // In edit mode, checks each loaded tag whose text appears in the reply's saved
                    // tags; tags not in the list are ignored.
                    editItem?.tags?.let { currentTags ->
                        it.forEach { oitem ->
                            if (currentTags.indexOf(oitem.text) > -1) {
                                oitem.checked = true
                            }
                        }
                    }
                    libRecycler?.visibility = View.VISIBLE
                    if (null != tagAdapter) {
                        tagAdapter?.setList(it)
                    }
                    tvNoTagTips?.visibility = View.GONE
                    // lp2, lp3 and lp4 are the same LayoutParams object. This block applies the
                    // layout that updateTagView also applies when the first tag appears.
                    val lp2 = tvAddLabel.layoutParams as RelativeLayout.LayoutParams
                    lp2.removeRule(RelativeLayout.CENTER_HORIZONTAL)

                    val lp3 = tvAddLabel.layoutParams as RelativeLayout.LayoutParams
                    lp3.topMargin = Dp2pxUtils.toPx(this@FastReplyAddActivity, 6f)

                    val lp4 = tvAddLabel.layoutParams as RelativeLayout.LayoutParams
                    lp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                } else {
                    tvNoTagTips?.visibility = View.VISIBLE
                    libRecycler?.visibility = View.GONE

                    // Reverse of the non-empty branch: clears left alignment, sets a -2dp top
                    // margin and centres the button.
                    val lp5 = tvAddLabel.layoutParams as RelativeLayout.LayoutParams
                    lp5.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)

                    val lp6 = tvAddLabel.layoutParams as RelativeLayout.LayoutParams
                    lp6.topMargin = Dp2pxUtils.toPx(this@FastReplyAddActivity, -2f)

                    val lp7 = tvAddLabel.layoutParams as RelativeLayout.LayoutParams
                    lp7.addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
            }
        )
    }

    /**
     * 更新
     */
    private fun updateTagView(tagList: List<FastRelpyTagData>?, checkOthers: Boolean) {
        // Does nothing for an empty or null list. Otherwise shows the grid if the no-tag tip was
        // showing, optionally clears all checks, and appends the tags.
        if (!tagList.isNullOrEmpty() && null != tagAdapter) {
            if (tvNoTagTips?.visibility == View.VISIBLE) {
                tvNoTagTips?.visibility = View.GONE
                libRecycler?.visibility = View.VISIBLE
                val lp5 = tvAddLabel.layoutParams as RelativeLayout.LayoutParams
                lp5.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                val lp6 = tvAddLabel.layoutParams as RelativeLayout.LayoutParams
                lp6.topMargin = Dp2pxUtils.toPx(this, 6f)
                val lp7 = tvAddLabel.layoutParams as RelativeLayout.LayoutParams
                lp7.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
            //清除之前的选择
            if (checkOthers) {
                // Only used when checkOthers is true; every current caller passes false.
                tagAdapter?.data?.forEach { it.checked = false }
                tagAdapter?.notifyDataSetChanged()
            }
            tagAdapter?.run {
                // Counts rows by rounding the item count up to a multiple of SPAN_COUNT.
                val prevRow =
                    if (this.data.size % SPAN_COUNT == 0) this.data.size / SPAN_COUNT else this.data.size / SPAN_COUNT + 1
                addData(tagList)
                val curRow =
                    if (this.data.size % SPAN_COUNT == 0) this.data.size / SPAN_COUNT else this.data.size / SPAN_COUNT + 1
                // Redraws everything only when a new row appears, on top of addData's own insert
                // notice. Example: 4 items (1 row) plus 1 gives 5 (2 rows), so it redraws; 3 plus
                // 1 gives 4, still 1 row, so it does not.
                if (prevRow != curRow) {
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Deletes the reply by id (empty string if null). On success it posts mode 2 and finishes, the
     * same as a successful edit save.
     */
    private fun delTemp(replyId: String?) {
        httpPost<Any>(
            "/doctor_reply/delete".toPlatform0Url(), JobManagerHolder.createGlobalTracker(),
            json = mapOf("id" to (replyId ?: "")),
            isHttpError = {
                dismissLoading()
                ToastHelper.showDefault(it.message)
                false
            },
            onDataBack = {
                dismissLoading()
                val event = ConversationEvents.SubPageActionHolder().apply {
                    // Same mode value as an edit save.
                    subPageActionMode = 2
                }
                EventBus.getDefault().post(event)
                finish()
            }
        )
    }

    /**
     * Closing the tag dialog without saving changes nothing here.
     */
    override fun onCancel() {

    }

    /**
     * Confirm saves through the submit path; cancel finishes without saving. The dialog cannot be
     * dismissed by a tap outside or the back key.
     */
    private fun showExitDialog() {
        if (null == confirmDialog) {
            confirmDialog = LikeIOSDialog.Builder(this)
                .setCancelable(false)
                .setWidth(Dp2pxUtils.toDp(this,Dp2pxUtils.getScreenWidth(this)*0.7f))
                .setButtonHeight(50)
                .setCanceledOnTouchOutside(false)
                .setContent(resources.getString(R.string.fastTempSaveMsg))
                .setContentTxtSize(14)
                .setContentTxtColorResource(R.color.color_wm_com_footer)
                .setContentMargins(
                    DensityUtils.dpToPx(this, 20f), DensityUtils.dpToPx(this, 20f),
                    DensityUtils.dpToPx(this, 20f), DensityUtils.dpToPx(this, 20f)
                )
                .setRadiusResource(R.dimen.dp_4)
                .setCancel(resources.getString(R.string.fastTempSaveNo))
                .setCancelTxtColorResource(R.color.color_wm_com_body)
                .setCancelTxtSize(18)
                .setConfirm(resources.getString(R.string.fastTempSaveYes))
                .setConfirmTxtColorResource(R.color.color_wm_com_theme)
                .setConfirmTxtSize(18)
                .setOnDialogClickListener(object : LikeIOSDialog.OnDialogClickListener {
                    // If validation fails in the submit handler (empty text), the screen stays
                    // open.
                    override fun onConfirmClick() {
                        tvSubmit.performClick()
                    }

                    override fun onCancelClick() {
                        finish()
                    }

                    override fun onContentInput(input: String) {}
                }).build()
        }
        confirmDialog?.show()
    }

    /**
     * Toggles a tag's check and allows at most three checked at once. Unchecking always works; for
     * example, with 3 checked, tapping a checked tag unchecks it, but tapping an unchecked one
     * only shows a toast.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (isDoubleClick()) return
        val item = adapter.getItem(position)?:return
        var checkedTotal = 0
        adapter.data.forEach {
            if (it is FastRelpyTagData) {
                if (it.checked) {
                    checkedTotal++
                }
            }
        }
        if (item is FastRelpyTagData) {
            // Stops a fourth tag from being checked by a tap.
            if (checkedTotal >= 3 && !item.checked) {
                ToastHelper.showResId(R.string.fastTagMaxError)
                return
            }
            // Redraws only this cell.
            item.checked = !item.checked
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Handles a picked template: the text is replaced, the previously imported tags are removed,
     * and the template's tags are checked. Template tags not yet in the grid are added checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TEMPLATE && resultCode == Activity.RESULT_OK) {
            data?.let {
                // A result with no templateData extra is ignored.
                val listBean = it.getSerializableExtra("templateData")?:return
                (listBean as? FastReplyInfo.ListBean)?.run {
                    //移除上次选择的标签
                    if (!tagNames.isNullOrEmpty()) {
                        // Removes grid entries matching the last import's tag texts, even tags the
                        // user had before that import.
                        removeTags(tagNames)
                    }
                    //回显
                    counterEditText?.setText(content)
                    Log.d(TAG,"选择标签带回的tag信息"+tags)
                    // A template without tags still replaces the text but leaves the grid as it is
                    // after the removal above.
                    if (tags.isNullOrEmpty()){
                        return   //没有标签不处理
                    }
                    //重新设置选中
                    tagNames = tags
                    //清除之前的选择
                    tagAdapter?.data?.forEach { it.checked = false }
                    tagAdapter?.notifyDataSetChanged()
                    // Collects template tags with no grid entry of the same text.
                    val noneExistsList = mutableListOf<String>()
                    tags?.forEach { tag->
                        var isExists = false
                        tagAdapter?.run {
                            val oldData = this.data
                            if (oldData!=null) {
                                // Only the first entry with the same text is checked.
                                val index = oldData.indexOfFirst { tag==it.text }
                                isExists = index > -1
                                if (isExists) {
                                    oldData[index].checked = true
                                    notifyItemChanged(index)
                                }
                            }
                        }
                        if (!isExists) {
                            noneExistsList.add(tag)
                        }
                    }
                    // New entries have text and are checked but have no id.
                    val newTags = noneExistsList.map { text ->
                        FastRelpyTagData().also { tag-> tag.text = text;tag.checked = true }
                    }
                    // Earlier checks were cleared above, so passing false keeps the matched tags checked.
                    updateTagView(newTags,false)
                }
            }
        }
    }

    companion object {
        /**
         * Request code used to match the template picker's result in onActivityResult.
         */
        private const val REQUEST_TEMPLATE = 1987
        private const val MAX_LENGTH = 500
        const val SPAN_COUNT = 4
        const val TYPE_ADD = 1
        const val ITEM_BEAN_KEY = "param_item_bean"
        /**
         * Pass null to open the screen in add mode.
         */
        fun start(context: Context, itemBean: FastReplyInfo.ListBean?) {
            val intent = Intent(context, FastReplyAddActivity::class.java)
            if (null != itemBean) {
                intent.putExtra(ITEM_BEAN_KEY, itemBean)
            }
            // A start from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}

// The views of the layout by id (what the Kotlin synthetic imports gave).
private val android.app.Activity.libRecycler: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.renvitec.doctor.R.id.libRecycler)
private val android.app.Activity.textViewImport: android.widget.TextView get() = findViewById(com.renvitec.doctor.R.id.textViewImport)
private val android.app.Activity.tvAddLabel: android.widget.TextView get() = findViewById(com.renvitec.doctor.R.id.tvAddLabel)
private val android.app.Activity.tvNoTagTips: android.widget.TextView get() = findViewById(com.renvitec.doctor.R.id.tvNoTagTips)
private val android.app.Activity.tvSubmit: android.widget.TextView get() = findViewById(com.renvitec.doctor.R.id.tvSubmit)
/**
 * Like the other properties here, calls findViewById on every access and returns no cached view.
 */
private val android.app.Activity.counterEditText: com.renvitec.ui.edittext.CounterEditText get() = findViewById(com.renvitec.doctor.R.id.counterEditText)
private val android.app.Activity.navigation: com.renvitec.base.widget.TopNavigation get() = findViewById(com.renvitec.doctor.R.id.navigation)
