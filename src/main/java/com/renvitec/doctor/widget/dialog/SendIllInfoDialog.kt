/*
 * Shows a bottom half-screen dialog that lists pre-consultation items and can submit the checked
 * ones for an order. The constructor list and later show(list, isEdit) calls fill items, and show
 * also switches the send button and description on or off. Tapping send tells the listener first,
 * then builds a SupplementSubmitData from the orderId set by configure and the checked items, and
 * submits it through timRoomVm. Call configure before sending, or orderId stays null.
 */
package com.renvitec.doctor.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.model.imagefill.SupplementSubmitData
import com.renvitec.doctor.mvvm.model.imagefill.UploadImageItem
import com.renvitec.doctor.mvvm.vm.tim.TimRoomVm
import com.renvitec.doctor.widget.dialog.adapter.PreIllinfoAdapter
import com.renvitec.ui.utils.FrequentClickUtils

/**
 * 发送预问诊提单的弹窗
 */
open class SendIllInfoDialog(
    context: Context,
    datas: List<UploadImageItem>?,
    var listener: OnSendIllInfoListener?,
    /** 获取外围的TimRoomVm，方便调用“提交图片补充信息接口”  */
    var timRoomVm: TimRoomVm?
) : Dialog(context, R.style.userGuideDialog), View.OnClickListener, OnItemClickListener {

    interface OnSendIllInfoListener {
        /**
         * 点了发送按钮，在请求接口前调用
         * */
        fun onSend()

        /** 点击关闭按钮 */
        fun onCancel()
    }

    protected var mContext: Context = context

    private var closeButton: ImageView? = null
    private var sendButton: TextView? = null

    /** 顶部描述文字：编辑时显示，否则隐藏 */
    private var descView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: BaseMultiItemQuickAdapter<UploadImageItem, BaseViewHolder>? = null

    /** 用于发送提单预问的数据  */
    private var orderId: String? = null
    /**
     * Filled in place by the constructor and by show(), and read on send to pick the items whose
     * checked flag is set.
     */
    var items: MutableList<UploadImageItem>? = ArrayList()

    init {
        window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(0))
        }
        val rootView = LayoutInflater.from(context).inflate(getLayoutResId(), null)
        setContentView(rootView)
        val window = window
        val lp = window?.attributes
        val dm = context.resources.displayMetrics
        lp?.width = dm.widthPixels
        lp?.height = (dm.heightPixels * 0.5f).toInt()
        window?.attributes = lp
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window?.setGravity(Gravity.BOTTOM)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // The constructor items are added before initViews creates the adapter.
        datas?.let {
            items?.addAll(it)
        }
        initViews(rootView)
    }

    open fun getLayoutResId(): Int {
        return R.layout.dialog_tim_send_ill_info
    }

    open fun initViews(rootView: View) {
        closeButton = rootView.findViewById<ImageView?>(R.id.ivClose).apply {
            this?.setOnClickListener(this@SendIllInfoDialog)
        }
        sendButton = rootView.findViewById<TextView?>(R.id.tvSend).apply {
            this?.setOnClickListener(this@SendIllInfoDialog)
        }
        descView = rootView.findViewById(R.id.tvDesc)
        recyclerView = rootView.findViewById(com.renvitec.docwenzhou2.R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        val preAdapter = PreIllinfoAdapter(items, sendButton)
        adapter = preAdapter
        recyclerView?.adapter = preAdapter
    }

    /**
     * A heightPx of 0 or less keeps the default half-screen height, while 800 sets the window to
     * 800 px. The order id is stored on every call.
     */
    fun configure(heightPx: Int, cancelOutSide: Boolean, cancelable: Boolean, orderID: String?) {
        setCanceledOnTouchOutside(cancelOutSide)
        setCancelable(cancelable)
        if (heightPx > 0) {
            val window = window
            window?.setBackgroundDrawable(ColorDrawable(0))
            val layoutParams = (window?.attributes)?.apply {
                height = heightPx
            }
            window?.attributes = layoutParams
        }
        orderId = orderID
    }

    /**
     * super.show() runs first. A null list keeps the current items and their checked flags. A
     * non-null list replaces them and resets every item to checked.
     */
    fun show(list: List<UploadImageItem>?, isEdit: Boolean) {
        super.show()
        if (items == null) {
            items = ArrayList()
        }
        if (list != null) {
            items?.clear()
            // map returns the same objects after setting checked, so the caller's items are
            // changed as well.
            items?.addAll(list.map {
                it.checked = true
                it
            })
            adapter?.notifyDataSetChanged()
            // updateSaveButton(false) is called only in edit mode with a non-empty list.
            if (list.size > 0 && isEdit) {
                (adapter as PreIllinfoAdapter).updateSaveButton(false)
            }
        }

        // The send button and description are visible only in edit mode, so a read-only showing
        // can't submit.
        if (isEdit) {
            sendButton?.visibility = View.VISIBLE
            descView?.visibility = View.VISIBLE
        } else {
            sendButton?.visibility = View.GONE
            descView?.visibility = View.GONE
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> {
                listener?.onCancel()
                dismiss()
            }

            R.id.tvSend -> {
                // A tap is ignored when FrequentClickUtils.match() returns true.
                if (FrequentClickUtils.match()) return
                // onSend runs before the request is built, and the dialog stays open after
                // submitting.
                listener?.onSend()
                val supplementSubmitData = SupplementSubmitData()
                supplementSubmitData.orderId = this.orderId
                // Only checked items are sent. An empty selection gives an empty list, and a null
                // items list gives null.
                supplementSubmitData.supplementItemList = items?.filter {
                    it.checked
                }
                timRoomVm?.submitPreIllInfo(supplementSubmitData)
            }

        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

}
