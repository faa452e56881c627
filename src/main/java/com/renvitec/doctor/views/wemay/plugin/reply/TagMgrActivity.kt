/*
 * Lets the user manage quick-reply tags: it loads them from the tag stat endpoint into a
 * RecyclerView, adds or edits them through FastReplyTagDialog, and deletes them after a
 * confirmation dialog. The adapter reports edit and delete taps back to this activity, which opens
 * the matching dialog. The edit dialog's result arrives in onTagSaved, which posts to the save
 * endpoint and then reloads the whole list. A delete removes the row locally by position once the
 * server accepts it. EventBus registration lasts from onCreate to onDestroy, and leaving the
 * screen posts a SubPageActionHolder event.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import com.renvitec.net.job.JobManagerHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.dao.UserSession
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.FastRelpyTagData
import com.renvitec.doctor.views.wemay.plugin.reply.adp.TagMgrAdapter
import com.renvitec.doctor.widget.dialog.FastReplyTagDialog
import com.renvitec.doctor.widget.ConversationEvents.SubPageActionHolder
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import com.renvitec.ui.dialogs.LikeIOSDialog
import com.renvitec.ui.utils.Dp2pxUtils
import com.renvitec.ui_library.utils.DensityUtils
import com.renvitec.doctor.util.common.DocLog
import io.rong.eventbus.EventBus

class TagMgrActivity : BaseActivity(), FastReplyTagDialog.ResultListener, TagMgrAdapter.OnTagActionListener,
    View.OnClickListener {

    /**
     * Created in setupRecycler and null before that; query and delete callbacks reach it only
     * through safe calls.
     */
    var tagAdapter: TagMgrAdapter? = null
    /**
     * Built on the first edit or add, then kept and reused for every later one.
     */
    var actionDialog: FastReplyTagDialog? = null
    /**
     * Rebuilt on every delete request so its confirm handler captures the current tag id and
     * position.
     */
    var confirmDialog: LikeIOSDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_reply_tag_settings)

        // Paired with the unregister in onDestroy so the bus holds no reference after the activity
        // is gone.
        EventBus.getDefault().register(this)

        // setupRecycler runs before loadTags so tagAdapter already exists when the query's
        // onDataBack tries to fill it.
        initView()
        setupRecycler()
        loadTags()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The hardware back key is sent through onBackPressed so it also posts the sub-page event;
        // returning true keeps the default key handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DocLog.logInfo(this, "KeyEvent.KEYCODE_BACK pressed")
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Posted after super.onBackPressed, so listeners learn of the exit while this activity is
        // finishing, with mode FLAG_ONE.
        EventBus.getDefault().post(SubPageActionHolder().apply {
            subPageActionMode = FLAG_ONE
        })
    }

    override fun getUmengActivityName(): String {
        return "标签设置"
    }

    override fun onCancel() {}

    override fun onTagSaved(result: FastRelpyTagData?) {
        // A null result does nothing; otherwise the tag's id and text go to the save request.
        result?.let { saveTag(it.id, it.text) }
    }

    override fun onTagEdit(item: FastRelpyTagData?, pos: Int) {
        // Returns early when isDoubleClick reports true, so a quick second tap cannot open the
        // dialog twice.
        if (isDoubleClick()) {
            return
        }
        // The constructor gets only the first item; later tags reach the same dialog through
        // showForTag.
        if (actionDialog == null) {
            actionDialog = FastReplyTagDialog(this, item)
        }
        actionDialog?.let {
            it.listener = this
            // If the dialog is already showing, the tap is ignored and its current contents stay.
            if (!it.isShowing) {
                it.showForTag(item)
            }
        }
    }

    override fun onTagDelete(item: FastRelpyTagData?, pos: Int) {
        // Only the id and the row position are passed on; the position is used later to remove the
        // row locally.
        showDeleteConfirm(item?.id, pos)
    }

    private fun setupRecycler() {
        // Starts with an empty list; queryTagsWithCount replaces the data once the server answers.
        tagAdapter = TagMgrAdapter(this, mutableListOf())
        tagAdapter?.actionListener = this

        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView?>(R.id.recycler)?.apply {
            adapter = tagAdapter
            layoutManager = linearLayoutManager
            itemDecorationCount
        }
    }

    private fun loadTags() {
        queryTagsWithCount()
    }

    private fun initView() {
        findViewById<TopNavigation>(R.id.navigation).apply {
            // The navigation back button takes the same path as the back key, so it posts the
            // sub-page event too.
            setNavigationOnClickListener(View.OnClickListener { this@TagMgrActivity.onBackPressed() })
            setTitle(getString(R.string.fast_reply_tag_mgr))
        }
        findViewById<TextView>(R.id.tvAdd).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.telnerex.login.R.id.tvAdd -> {
                // A null item with position -1 opens the edit dialog for a new tag instead of an
                // existing one.
                onTagEdit(null, -1)
            }
        }
    }

    private fun showDeleteConfirm(tagId: String?, pos: Int) {
        val dialog = confirmDialog
        // The first request builds the fully styled dialog. Later requests pass the existing
        // dialog to Builder(this, dialog) and only swap the click listener, so confirming deletes
        // the tag that was just tapped rather than the first one.
        if (dialog == null) {
            confirmDialog = LikeIOSDialog.Builder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle(resources.getString(R.string.fastTagDelTitle))
                .setTitleMargins(
                    DensityUtils.dp2px(this, 20f),
                    DensityUtils.dp2px(this, 20f),
                    DensityUtils.dp2px(this, 20f),
                    DensityUtils.dp2px(this, 8f)
                )
                .setTitleTxtSize(18)
                .setTitleTxtColorResource(R.color.color_wm_com_header_dark)
                .setContent(resources.getString(R.string.fastTagDelMsg))
                .setContentTxtSize(14)
                .setContentTxtColorResource(R.color.color_wm_com_footer)
                .setContentMargins(
                    DensityUtils.dp2px(this, 20f),
                    DensityUtils.dp2px(this, 0f),
                    DensityUtils.dp2px(this, 20f),
                    DensityUtils.dp2px(this, 20f)
                )
                .setRadiusResource(R.dimen.dp_4)
                .setCancel(resources.getString(R.string.fastTagDelNo))
                .setCancelTxtColorResource(R.color.color_wm_com_body)
                .setCancelTxtSize(18)
                .setConfirm(resources.getString(R.string.fastTagDelYes))
                .setWidth(Dp2pxUtils.toDp(this, Dp2pxUtils.getScreenWidth(this) * 0.7f))
                .setButtonHeight(50)
                .setConfirmTxtColorResource(R.color.color_wm_com_theme)
                .setConfirmTxtSize(18)
                .setOnDialogClickListener(object : LikeIOSDialog.OnDialogClickListener {
                    override fun onConfirmClick() {
                        deleteTag(tagId, pos)
                    }

                    override fun onCancelClick() {
                    }

                    override fun onContentInput(text: String) {
                    }
                }).build()
        } else {
            confirmDialog = LikeIOSDialog.Builder(this, dialog)
                .setOnDialogClickListener(object : LikeIOSDialog.OnDialogClickListener {
                    override fun onConfirmClick() {
                        deleteTag(tagId, pos)
                    }

                    override fun onCancelClick() {
                    }

                    override fun onContentInput(text: String) {
                    }
                }).build()
        }
        confirmDialog?.show()
    }

    private fun queryTagsWithCount() {
        showLoading()
        // Asks only for tags with isSystem "0"; the loading indicator is dismissed on both the
        // error and success paths.
        httpGet<MutableList<FastRelpyTagData>>(
            url = "/doctor_reply/tag/stat".toPlatform0Url(),
            jobStore = JobManagerHolder.createGlobalTracker(),
            params = mapOf("isSystem" to "0"),
            isHttpError = {
                dismissLoading()
                false
            },
            onDataBack = {
                dismissLoading()
                if (it.size > 0) {
                    // A non-empty result replaces the adapter's whole list and hides the
                    // empty-state group.
                    tagAdapter?.replaceData(it)
                    findViewById<Group>(R.id.groupEmpty).visibility = View.GONE
                } else {
                    // An empty result shows the empty-state group and leaves the adapter's data as
                    // it was.
                    findViewById<Group>(R.id.groupEmpty).visibility = View.VISIBLE
                }
            }
        )
    }

    // EventBus callback; no event is handled here
    fun onEventMainThread(evHolder: Any?) {
    }

    /**
     * A null tag id is sent as an empty string.
     */
    private fun deleteTag(tagId: String?, pos: Int) {
        showLoading()
        httpPost<Any>(
            url = "/doctor_reply/tag/delete".toPlatform0Url(),
            jobStore = JobManagerHolder.createGlobalTracker(),
            json = mapOf("id" to (tagId ?: "")),
            isHttpError = {
                dismissLoading()
                ToastHelper.showError(it.message)
                false
            },
            onDataBack = {
                dismissLoading()
                ToastHelper.showResId(R.string.fastReplyTagDelSucc)
                tagAdapter?.data?.removeAt(pos)
                tagAdapter?.notifyDataSetChanged()
                val remaining = tagAdapter?.data
                if (remaining != null && remaining.size <= 0) {
                    // For example, deleting the only remaining tag leaves a size of 0, so the
                    // empty-state group appears without another query.
                    findViewById<Group>(R.id.groupEmpty).visibility = View.VISIBLE
                }
            }
        )
    }

    /**
     * Null id and name are sent as empty strings. The add path reaches here with a null item, so
     * its id is empty. On success the full list is queried again, not patched locally.
     */
    private fun saveTag(tagId: String?, tagName: String?) {
        showLoading()
        httpPost<Any>(
            url = "/doctor_reply/tag/save".toPlatform0Url(),
            jobStore = JobManagerHolder.createGlobalTracker(),
            json = mapOf(
                "doctorUserId" to UserSession.userCodeText,
                "id" to (tagId ?: ""),
                "tagName" to (tagName ?: "")
            ),
            isHttpError = {
                dismissLoading()
                ToastHelper.showError(it.message)
                false
            },
            onDataBack = {
                dismissLoading()
                ToastHelper.showError("已添加")

                queryTagsWithCount()
            }
        )
    }

    companion object {
        const val FLAG_ONE = 1
        private const val TAG_LIMIT = 300

        /**
         * Starting an activity from a Context that is not an Activity requires
         * FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
         */
        fun start(context: Context) {
            val intent = Intent(context, TagMgrActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
