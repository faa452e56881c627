/*
 * Drop-down menu for a web page that lists JsBridgeInfo actions in a RecyclerView. Its height is
 * computed from the number of actions. Tapping an action dismisses the menu and calls the web view
 * handler named in the action's callback with "{}". updateDatas swaps in a new list, binds it
 * again and resizes the menu only when the item count changes. toggle shows the menu under an
 * anchor or closes it if it is already open.
 */
package com.renvitec.doctor.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.base.entity.JsBridgeInfo
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.LayoutPopChatMenuWebBinding
import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.ui.dividers.HorizontalDividerItemDecoration

class WebRightMenuPop(
    private val context: Context,
    private val web: WMWebView,
    private var datas: MutableList<JsBridgeInfo.Nav.Action>
) : PopupWindow(), OnItemClickListener {
    private val binding: LayoutPopChatMenuWebBinding

    /**
     * Item height and padding in dp. They are converted to pixels together with a 0.5 dp divider
     * for each gap between items.
     */
    val itemHeight = 60f
    val itemSpacing = 5f
    private var adapter: SimpleAdapter? = null

    init {
        binding = LayoutPopChatMenuWebBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        width = ViewUtils.dpToPx(162f)
        // 条目数 * itemHeight + 分割线0.5 + padding 5
        height = ViewUtils.dpToPx(datas.size * itemHeight + (datas.size - 1) * 0.5f + itemSpacing)
        isFocusable = true
        isOutsideTouchable = true
        // A fully transparent background drawable, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        bindList(datas)
    }


    private fun bindList(data: MutableList<JsBridgeInfo.Nav.Action>) {
        // Each bind creates a new adapter over the given list.
        adapter = SimpleAdapter(context, data)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        // The divider is added only once, so binding again from updateDatas does not stack extra
        // dividers.
        if (binding.recyclerView.getItemDecorationCount() == 0) {
            binding.recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .colorResId(R.color.color_wm_com_divider)
                    .sizeResId(R.dimen.dimen_0_point_5)
                    .build()
            )
        }
        adapter?.setOnItemClickListener(this)
        binding.recyclerView.setAdapter(adapter)
    }

    fun updateDatas(datas: MutableList<JsBridgeInfo.Nav.Action>) {
        // The height changes only when the item count changes. A list of the same size keeps the
        // current height.
        if (datas.size != this.datas.size) {
            height = ViewUtils.dpToPx(datas.size * itemHeight + (datas.size - 1) * 0.5f + itemSpacing)
        }
        // The field is replaced and the list is bound again, so the adapter shows the new list.
        this.datas = datas
        bindList(datas)
    }

    fun toggle(baseView: View) {
        if (isShowing) {
            dismiss()
        } else {
            // The gravity aligns the drop-down to the right or end edge of the anchor, with no
            // offset.
            showAsDropDown(baseView, 0, 0, Gravity.RIGHT or Gravity.END)
        }
    }

    /**
     * Dismisses first, then reads the tapped action. A null or empty callback shows a toast and
     * calls nothing. Otherwise the named handler is called with an empty JSON object and no
     * response callback.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        dismiss()
        val item = adapter.getItem(position)
        item?.let {
            if (item is JsBridgeInfo.Nav.Action && web != null) {
                val callback = item.callback
                if (callback.isNullOrEmpty()) {
                    ToastHelper.showDefault("回调事件为空!")
                    return
                }
                web.callHandler(item.callback, "{}", null)
            }
        }
    }

    class SimpleAdapter(
        context: Context,
        data: MutableList<JsBridgeInfo.Nav.Action>
    ) :
        BaseQuickAdapter<JsBridgeInfo.Nav.Action, BaseViewHolder>(R.layout.item_web_pop, data) {

        override fun convert(holder: BaseViewHolder, item: JsBridgeInfo.Nav.Action) {
            // A non-null icon name is always shown, and any unknown name falls back to the more
            // icon. A null icon name removes the view with GONE.
            if (item.icon != null) {
                holder.setVisible(R.id.icon, true)//设置 隐藏/显示
                holder.setImageResource(R.id.icon, getIconRes(item.icon))//设置图片
            } else {
                holder.setGone(R.id.icon, true)
            }


            holder.setText(R.id.textView, item.title)

            // A value of 0 means no color was parsed, and the layout's color is kept. Only strings
            // containing '#' are parsed, and parse failures are logged and ignored. A value that
            // parses to 0, such as "#00000000", is also treated as unset.
            var textColorRes = 0
            item.titleColor?.let {
                if (it.contains("#")) {
                    try {
                        val color = Color.parseColor(it)
                        textColorRes = color
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            if (textColorRes != 0) {
                holder.setTextColor(R.id.textView, textColorRes)
            }

        }

        /**
         * Returns 0 for null, although convert only calls this with a non-null name.
         */
        private fun getIconRes(iconName: String?): Int {
            if (iconName == null) return 0

            when (iconName) {
                "setting" -> return R.mipmap.ic_setting
                "share" -> return R.mipmap.ic_top_share
                "search" -> return R.mipmap.ic_search
                "qrCode" -> return R.mipmap.ic_top_qrcode
                "more" -> return R.mipmap.ic_more
                else -> return R.mipmap.ic_more
            }
        }
    }
}
