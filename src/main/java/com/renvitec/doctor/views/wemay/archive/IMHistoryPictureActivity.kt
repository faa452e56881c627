/*
 * Shows the pictures of one chat session in a four-column grid, grouped under time title rows, and
 * lets up to 20 of them be picked for archiving. onCreate inflates the binding, reads the extras,
 * wires the views and requests the first page. Each result page goes through Adapter.appendData,
 * which puts the new rows above the ones already shown, and reaching the top of the list requests
 * the next page. Adapter keeps the rows and the ordered selection, and reports taps through
 * OnPictureActionListener so the activity can refresh the confirm button or open the full-screen
 * preview. Confirming stores the selected URLs in AppSessionManager and opens the "recordArchive"
 * web page.
 */
package com.renvitec.doctor.views.wemay.archive

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ImHistoryPictureBinding
import com.renvitec.doctor.models.entity.IMHistoryPictureInfo
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.tools.image.ImageLoader
import com.renvitec.ui.utils.onAvoidFastClick
import kotlinx.coroutines.launch

class IMHistoryPictureActivity : BaseActivity() {

    /**
     * Inflated first in onCreate, because readIntentExtras may call onBackPressed, which reads
     * layoutPreview from it.
     */
    private lateinit var binding : ImHistoryPictureBinding
    private var pageNum = 1
    /**
     * Also the end-of-data threshold: a page holding fewer than 20 pictures stops further loading.
     */
    private var pageSize = 20
    private lateinit var targetID: String
    private lateinit var conversationType: String
    /**
     * Once true it is never reset, so one short page or one failed request ends paging for the
     * life of the activity.
     */
    private var noMoreData = false
    /**
     * Blocks overlapping requests, since the scroll listener can fire repeatedly while the top row
     * stays visible.
     */
    private var isLoading = false
    private val adapter = Adapter(object : OnPictureActionListener{
            override fun onToggleSelection(position: Int, itemData: IMHistoryPictureInfo?) {
                updateSelectionState()
            }

            override fun onPreview(position: Int, itemData: IMHistoryPictureInfo?) {
                itemData?:return
                binding.run {
                    // A tap while the preview is already open does nothing, so the shown image is
                    // not replaced.
                    if (layoutPreview.visibility == View.GONE) {
                        ImageLoader.load(imageViewPreview,itemData.url,R.mipmap.ic_image_loadel_fail_default,binding.imageViewPreview,true)
                        layoutPreview.visibility = View.VISIBLE
                    }
                }
            }
        })

    private fun readIntentExtras(){
        targetID = intent.getStringExtra(EXTRA_TARGET_ID) ?: ""
        conversationType = intent.getStringExtra(EXTRA_CONVERSATION_TYPE) ?: ""
        // A missing extra is read as "", so either one being absent or empty leaves the page.
        if (targetID.isEmpty() || conversationType.isEmpty()){
            onBackPressed()
        }
    }

    private fun onNavigationBackClick(view: View){
        onBackPressed()
    }

    private fun loadData(){
        if (noMoreData || isLoading){
            return
        }
        isLoading = true
        val url = "imcenter/chat_record/doctor/query_img_by_session".toPlatform4Url()
        val tracker = JobManagerHolder.createGlobalTracker()
        // The first request sends "". Later requests send the realTime of the topmost picture,
        // skipping a title row at index 0; appendData never leaves a title there without a picture
        // below it, so data[1] exists.
        val maxTimeStamp = when {
            adapter.data.isEmpty() -> ""
            adapter.data[0].tempData -> "${adapter.data[1].realTime}"
            else -> "${adapter.data[0].realTime}"
        }
        val params = hashMapOf(
            EXTRA_TARGET_ID to targetID,
            "pageNum" to "$pageNum",
            "pageSize" to "$pageSize",
            "maxSendTimeStamp" to maxTimeStamp
        )
        val onError: (HttpInfo) -> Boolean = {
            ToastHelper.showDefault(it.message)
            isLoading = false
            noMoreData = true
            false
        }
        val onSuccessEnd: (List<IMHistoryPictureInfo>) -> Unit = {
            isLoading = false
            noMoreData = it.size < pageSize
            adapter.appendData(it)
        }
        val state = LceState()
        JobStoreScopes.createJobScope(tracker,state).launch(block = IMHistoryPictureActivityLoadDataInlinedHttpGetDefaultClosure(
            url, tracker, params, null, state, null, onError, null, null, onSuccessEnd))
    }

    private fun initView(){
        binding.run {
            navigation.setNavigationOnClickListener(::onNavigationBackClick)
            navigation.setBackgroundColor(ContextCompat.getColor(this@IMHistoryPictureActivity, R.color.color_ffffff))
            navigation.setTitleTextColor(ContextCompat.getColor(this@IMHistoryPictureActivity, R.color.color_000000))
            navigation.setTitleBold()
            imageViewBack.onAvoidFastClick {
                onBackPressed()
            }
            layoutConfirm.onAvoidFastClick {
                // With nothing selected the tap is ignored; updateSelectionState also disables
                // this button then.
                if (adapter.selectedItems.isNotEmpty()){
                    val pictureUrls = adapter.selectedItems.map { it.url }
                    AppSessionManager.putExtra("archiveIMHistoryPicture",pictureUrls)
                    // Fills the two placeholders from the extras, with a missing extra becoming
                    // ""; if no "recordArchive" URL is configured, an empty URL is opened.
                    val url = ProfilerUtils.getUrl("recordArchive")?.run {
                        replace("%customerId",intent.getStringExtra(EXTRA_TARGET_CUSTOM_ID) ?:"")
                            .replace("%mainCustomerId",intent.getStringExtra(EXTRA_MAIN_CUSTOM_ID) ?:"")
                    } ?:  ""
                    PageInterceptor.openWebPageWithLife(this@IMHistoryPictureActivity, "", url, 0)
                }
            }
            imageViewPreview.onAvoidFastClick {
                if (binding.layoutPreview.visibility == View.VISIBLE) {
                    binding.layoutPreview.visibility = View.GONE
                }
            }
            recyclerView.apply {
                val layoutManager = GridLayoutManager(this@IMHistoryPictureActivity, 4)
                // Title rows fill all 4 columns so each date heading sits on its own line above
                // its pictures.
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (this@IMHistoryPictureActivity.adapter.getItemViewType(position) == this@IMHistoryPictureActivity.adapter.viewTypeTitle) layoutManager.spanCount else 1
                    }
                }
                setLayoutManager(layoutManager)
                setAdapter(this@IMHistoryPictureActivity.adapter)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val firstId = (recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                        // Position 0 means the top of the list is visible, which is where older
                        // pages are added; loadData's guards drop repeated calls.
                        if (firstId == 0){
                            loadData()
                        }
                    }
                })
            }
            updateSelectionState()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelectionState(){
        binding.run {
            layoutConfirm.isEnabled = adapter.selectedItems.isNotEmpty()
            // Example: with 3 pictures selected the label reads the archive string followed by
            // "(3)"; with none it has no suffix.
            textViewConfirm.text = "${getString(R.string.string_single_archive)}" +
                (if (adapter.selectedItems.isEmpty()){""}else{"(${adapter.selectedItems.size})"})
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImHistoryPictureBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        readIntentExtras()
        initView()
        loadData()
    }

    override fun onBackPressed() {
        // Back closes an open preview first and only leaves the page when no preview is shown.
        if (binding.layoutPreview.visibility == View.VISIBLE) {
            binding.layoutPreview.visibility = View.GONE
        }else {
            super.onBackPressed()
        }
    }

    override fun getUmengActivityName(): String {
        return "IM 历史图片列表页面"
    }

    companion object{
        private const val EXTRA_TARGET_CUSTOM_ID = "targetCustomId"
        private const val EXTRA_MAIN_CUSTOM_ID = "mainCustomId"
        const val STATUS_OFF = "0"
        const val STATUS_ON = "1"
        const val EXTRA_TARGET_ID = "targetId"
        const val EXTRA_CONVERSATION_TYPE = "conversationType"

        fun start(context: Context,targetId:String,conversationType:String,mainCustomId:String?,targetCustomId:String?){
            val starter = Intent(context, IMHistoryPictureActivity::class.java)
                .putExtra(EXTRA_TARGET_ID,targetId)
                .putExtra(EXTRA_CONVERSATION_TYPE,conversationType)
                .putExtra(EXTRA_TARGET_CUSTOM_ID,targetCustomId ?: "")
                .putExtra(EXTRA_MAIN_CUSTOM_ID,mainCustomId ?: "")
            // A context that is not an activity, such as the application context, needs a new task
            // to start an activity.
            if (context !is AppCompatActivity){
                starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(starter)
        }
    }

    /**
     * Rows are pictures and title rows; a title row is an entry with tempData set, and its
     * showTime names the group below it.
     */
    inner class Adapter(val param : OnPictureActionListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        val viewTypeItem = 1
        val viewTypeTitle = 2
        val maxSelectCount = 20
        /**
         * Kept in tap order, because a picture's badge shows its index here plus one.
         */
        val selectedItems = ArrayList<IMHistoryPictureInfo>()
        val data = ArrayList<IMHistoryPictureInfo>()

        private fun notifyPreview(index:Int,itemData:IMHistoryPictureInfo){
            param.onPreview(index,itemData)
        }

        internal fun toggleSelection(index:Int,itemData:IMHistoryPictureInfo){
            val indexOf = selectedItems.indexOf(itemData)
            if (indexOf > -1){
                selectedItems.removeAt(indexOf)
                param.onToggleSelection(index,itemData)
                // Every row is rebound, since removing one picture renumbers the badges after it
                // and may undim the others.
                notifyDataSetChanged()
            }else if(selectedItems.size < maxSelectCount){
                selectedItems.add(itemData)
                param.onToggleSelection(index,itemData)
                notifyDataSetChanged()
            }
        }

        /**
         * Example: data [T(A), a1] and newData [a2, b1] with a2 in group A and b1 in group B. T(A)
         * is removed, giving [a1]; a2 gives [a2, a1]; b1 differs, so T(A) and then b1 go on top,
         * giving [b1, T(A), a2, a1]; the final step gives [T(B), b1, T(A), a2, a1].
         */
        fun appendData(newData: List<IMHistoryPictureInfo>){
            val isFirst = data.isEmpty()
            run {
                if (newData.isEmpty()){
                    // This return leaves appendData itself, so an empty first page also skips the
                    // scroll below.
                    return
                }
                // The top title is removed so the new pictures can join its group if they share
                // its showTime; a fresh title is added on top afterwards.
                if (data.isNotEmpty() && data[0].tempData){
                    data.removeAt(0)
                    notifyItemRangeRemoved(0,1)
                }
                val originSize = data.size
                for (item in newData) {
                    // A picture already present is skipped, and the remaining items and the steps
                    // that follow the loop still run.
                    if (data.contains(item)){
                        continue
                    }else if(data.isNotEmpty() && item.showTime != data[0].showTime){
                        // 时间不同时插入标题项
                        val bottomPadding = IMHistoryPictureInfo()
                        bottomPadding.tempData = true
                        bottomPadding.showTime = data[0].showTime
                        data.add(0,bottomPadding)
                    }
                    // Each item is put at index 0, so a page shows in reverse of its received
                    // order.
                    data.add(0,item)
                }
                if (data.isNotEmpty() && !data[0].tempData){
                    val bottomPadding = IMHistoryPictureInfo()
                    bottomPadding.tempData = true
                    bottomPadding.showTime = data[0].showTime
                    data.add(0,bottomPadding)
                }
                // The count is the net growth after the earlier removal; in the example above, 5 -
                // 1 = 4.
                notifyItemRangeInserted(0,data.size - originSize)
            }
            if (isFirst){
                // After the first page the list jumps to its last row; later pages keep the
                // current position.
                binding.recyclerView.scrollToPosition(data.size - 1)
            }
        }

        override fun getItemCount(): Int =  data.size

        override fun getItemViewType(position: Int): Int {
            return if (data[position].tempData){
                viewTypeTitle
            }else{
                viewTypeItem
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemData = data[position]
            if (holder.itemViewType == viewTypeItem){
                val imageView = holder.itemView.findViewById<ImageView>(R.id.imageView)
                val textViewState = holder.itemView.findViewById<TextView>(com.renvitec.docwenzhou2.R.id.textViewState)
                // Views are recycled, so a dim filter left from another picture must be cleared
                // before binding.
                imageView.clearColorFilter()
                val indexOf = selectedItems.indexOf(itemData)
                if (indexOf > -1){
                    textViewState.isSelected = true
                    textViewState.text = "${indexOf + 1}"
                }else{
                    textViewState.isSelected = false
                    textViewState.text = ""
                    // When the limit is reached, unselected pictures are dimmed to show that they
                    // cannot be picked.
                    if (selectedItems.size >= maxSelectCount){
                        imageView.setColorFilter(Color.parseColor("#cca6a6a6"), PorterDuff.Mode.MULTIPLY)
                    }
                }
                ImageLoader.load(imageView,itemData.url,R.mipmap.ic_image_loadel_fail_default,imageView)
                imageView.onAvoidFastClick {
                    // The position is captured at bind time and passed to onPreview, which uses
                    // only the item.
                    notifyPreview(position,itemData)
                }
                textViewState.onAvoidFastClick(l = IMHistoryPictureActivityAdapterOnBindViewHolderClosure3(this@Adapter,position,itemData))
            }else{
                val textViewTitle = holder.itemView.findViewById<TextView>(R.id.textViewTitle)
                textViewTitle.text = itemData.showTime
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == viewTypeItem){
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_im_history_picture,null)
                IMHistoryPictureActivityAdapterOnCreateViewHolderClosure(itemView)
            }else{
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_im_history_picture_title,null)
                // Inflated without a parent, so title rows get explicit full-width, 40dp layout
                // params here.
                itemView.layoutParams = GridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(40f))
                IMHistoryPictureActivityAdapterOnCreateViewHolderClosure2(itemView)
            }
        }
    }

    interface OnPictureActionListener{
        fun onToggleSelection(position: Int, itemData: IMHistoryPictureInfo?)
        fun onPreview(position: Int,itemData:IMHistoryPictureInfo?)
    }
}
