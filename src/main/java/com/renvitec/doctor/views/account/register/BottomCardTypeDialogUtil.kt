/*
 * Builds a bottom-anchored dialog that lists certificate types and reports the chosen one through
 * OnItemClickListener. The init block inflates the layout, wraps it in a ComAlertDialog and then
 * calls setupList, so dialogView and dialog already exist when the list is set up. show only
 * displays that existing dialog. Tapping a row calls the listener and dismisses the dialog, and
 * the cancel label cancels it.
 */
package com.renvitec.doctor.views.account.register

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.CertificateTypeBean
import com.renvitec.doctor.mvvm.app.RecyclerAdapter
import com.renvitec.ui.dialog.ComAlertDialog

open class BottomCardTypeDialogUtil(mContext: Context, list: MutableList<CertificateTypeBean>, itemClick: OnItemClickListener){

    /**
     * 证件类型点击监听
     */
    interface OnItemClickListener {
        /**
         * 选中证件类型
         */
        fun onItemClick(bean: CertificateTypeBean)
    }

    protected var adapter: RvAdapter? = null
    private var recyclerView: RecyclerView? = null
    protected var dialog: ComAlertDialog? = null
    protected var dialogView: View? = null
    private val itemClick: OnItemClickListener
    val context: Context
    val certificateTypes: MutableList<CertificateTypeBean>

    /**
     * Does nothing when no dialog exists.
     */
    protected fun dismiss() {
        if (dialog != null)
            dialog!!.cancel()
    }

    /**
     * 初始化证件类型列表，超过 5 项时限制列表高度
     */
    fun setupList(list: MutableList<CertificateTypeBean>) {
        // recyclerView stays null when dialogView is missing or lacks rv_recycler, and the null
        // checks below rely on that.
        recyclerView = if (dialogView == null) null else dialogView!!.findViewById<View>(R.id.rv_recycler) as RecyclerView?
        if (recyclerView != null)
            recyclerView!!.setLayoutManager(LinearLayoutManager(context))
        // A new adapter is made on each call and is bound to the current dialog so that row taps
        // can close it.
        adapter = RvAdapter(itemClick, dialog)
        // With more than five items the list height is fixed at 275dp, so it scrolls; five or
        // fewer keep the layout's own height.
        if (list.size > 5) {
            val params = (if (recyclerView == null) null else recyclerView!!.layoutParams) as LinearLayout.LayoutParams
            params.height = ViewUtils.dpToPx(275f)
            if (recyclerView != null)
                recyclerView!!.layoutParams = params
        }
        if (recyclerView != null)
            recyclerView!!.setAdapter(adapter)
        // The data is set even when no RecyclerView was found.
        adapter!!.setDataWithHeaders(list)
        if (dialogView != null) {
            val tv_cancel = dialogView!!.findViewById<View>(R.id.tv_cancel) as TextView?
            if (tv_cancel != null)
                // The cancel label closes the dialog without calling the item listener.
                tv_cancel.setOnClickListener { dismiss() }
        }
    }

    fun show() {
        // Shows the dialog only when it exists and is not already showing.
        if (!(dialog != null && dialog!!.isShowing)) {
            if (dialog != null)
                dialog!!.show()
        }
    }

    /**
     * 证件类型适配器
     */
    class RvAdapter(private val itemListener: OnItemClickListener, val dialog: ComAlertDialog?) : RecyclerAdapter() {

        override fun getItemType(item: Any?): Int {
            return R.layout.item_text_layout
        }

        override fun onBindViewHolder(viewHolder: RecyclerAdapter.VH, position: Int) {
            // Every item in data must be a CertificateTypeBean, or this cast fails.
            val bean = data[position] as CertificateTypeBean
            val tv_content = viewHolder.getView(R.id.tv_content) as TextView
            tv_content.text = bean.desc
            tv_content.setOnClickListener{
                itemListener.onItemClick(bean)
                // The listener runs before the dialog closes.
                dialog?.dismiss()
            }
        }
    }

    /**
     * 创建弹窗并填充证件类型列表
     */
    init {
        context = mContext
        certificateTypes = list
        this.itemClick = itemClick
        // The view is inflated with a null root, so the dialog provides its container.
        dialogView = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog_recycler_layout, null)
        dialog = ComAlertDialog(mContext, dialogView, ComAlertDialog.LocationView.BOTTOM, false)
        // setupList must come after dialogView and dialog are set, because it looks up views in
        // dialogView and passes dialog to the adapter.
        setupList(list)
    }
}
