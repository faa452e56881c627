package com.renvitec.ui.calendar.style2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.ui.R

/**
 * 竖向滚轮：一次显示 [VISIBLE_COUNT] 项，停在中间的一项即为选中项，选中后回调 [OnItemSelectListener.onSelected]。
 * 数据类型（年、月、日……）由属性 scrollDataType 给出，回调时原样带回
 */
class DateScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    interface OnItemSelectListener {
        /** 每一项显示的文字 */
        fun getItemText(data: Int, dataType: Int): String = data.toString()

        fun onSelected(dateScrollView: DateScrollView?, data: Int, position: Int, dataType: Int)
    }

    private val itemHeight = (40 * resources.displayMetrics.density).toInt()
    private val dataType: Int
    private var listener: OnItemSelectListener? = null
    private val dateAdapter = DateScrollAdapter()
    private var selectedPosition = -1

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DateScrollView)
        dataType = a.getInt(R.styleable.DateScrollView_scrollDataType, 0)
        a.recycle()
        layoutManager = LinearLayoutManager(context)
        adapter = dateAdapter
        // 首末项也能滚到中间
        val pad = itemHeight * (VISIBLE_COUNT / 2)
        setPadding(paddingLeft, pad, paddingRight, pad)
        clipToPadding = false
        LinearSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) select(centerPosition())
            }
        })
    }

    val list: MutableList<Int> get() = dateAdapter.list

    val itemCount: Int get() = dateAdapter.list.size

    fun setOnItemSelectListener(listener: OnItemSelectListener?) {
        this.listener = listener
        dateAdapter.notifyDataSetChanged()
    }

    fun setDataList(data: List<Int>) {
        dateAdapter.list.clear()
        dateAdapter.list.addAll(data)
        dateAdapter.notifyDataSetChanged()
        if (selectedPosition >= itemCount) selectedPosition = -1
    }

    /** 滚到 position（超出范围时取边界）；非平滑滚动时立即选中该项 */
    fun smoothScrollToPosition(position: Int, smooth: Boolean) {
        if (itemCount == 0) return
        val target = position.coerceIn(0, itemCount - 1)
        if (smooth) {
            smoothScrollToPosition(target)
        } else {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(target, 0)
            select(target)
        }
    }

    private fun centerPosition(): Int {
        val lm = layoutManager as LinearLayoutManager
        val center = height / 2
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.top <= center && child.bottom >= center) return lm.getPosition(child)
        }
        return lm.findFirstVisibleItemPosition()
    }

    private fun select(position: Int) {
        if (position !in 0 until itemCount) return
        selectedPosition = position
        dateAdapter.notifyDataSetChanged()
        listener?.onSelected(this, dateAdapter.list[position], position, dataType)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(itemHeight * VISIBLE_COUNT, MeasureSpec.EXACTLY))
    }

    inner class DateScrollAdapter : Adapter<ViewHolder>() {
        val list: MutableList<Int> = ArrayList()

        override fun getItemCount() = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val tv = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                textSize = 16f
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
            }
            return object : ViewHolder(tv) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val tv = holder.itemView as TextView
            val data = list[position]
            tv.text = listener?.getItemText(data, dataType) ?: data.toString()
            tv.setTextColor(if (position == selectedPosition) Color.parseColor("#333333") else Color.parseColor("#B3B3B3"))
            tv.setOnClickListener { smoothScrollToPosition(holder.bindingAdapterPosition, false) }
        }
    }

    companion object {
        const val VISIBLE_COUNT = 5
    }
}
