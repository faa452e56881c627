package com.renvitec.ui.calendar.style1

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.tools.devices.Dp2pxUtils

/**
 * 按月排列的日历列表：每月一个标题加若干周（每周 7 格）；点击日期回调 (月下标, 日下标)
 */
class DateAdapter(private val monthList: List<MonthBean>) : RecyclerView.Adapter<DateAdapter.MonthHolder>() {

    class MonthHolder(val root: LinearLayout, val title: TextView) : RecyclerView.ViewHolder(root)

    private var dayItemClickListener: ((outsideIndex: Int, innerIndex: Int) -> Unit)? = null

    fun setDayItemClickListener(listener: (outsideIndex: Int, innerIndex: Int) -> Unit) {
        dayItemClickListener = listener
    }

    override fun getItemCount() = monthList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
        val ctx = parent.context
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val title = TextView(ctx).apply {
            gravity = Gravity.CENTER
            textSize = 16f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#333333"))
            val p = Dp2pxUtils.toPx(ctx, 10f)
            setPadding(0, p, 0, p)
        }
        root.addView(title)
        return MonthHolder(root, title)
    }

    override fun onBindViewHolder(holder: MonthHolder, position: Int) {
        val month = monthList[position]
        holder.title.text = month.title
        val ctx = holder.root.context
        // 标题之后的周行按需重建
        while (holder.root.childCount > 1) holder.root.removeViewAt(1)
        val cellHeight = Dp2pxUtils.toPx(ctx, 44f)
        var row: LinearLayout? = null
        month.dayList.forEachIndexed { index, day ->
            if (index % 7 == 0) {
                row = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL }
                holder.root.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight))
            }
            val cell = TextView(ctx).apply {
                gravity = Gravity.CENTER
                text = if (day.isToday) "今" else day.day.toString()
                setTextColor(
                    when {
                        day.isSelected -> Color.WHITE
                        !day.isAvailable -> Color.parseColor("#CCCCCC")
                        else -> Color.parseColor("#333333")
                    }
                )
                background = if (day.isSelected) GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.parseColor("#1492FF"))
                } else null
                setOnClickListener {
                    val pos = holder.bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) dayItemClickListener?.invoke(pos, index)
                }
            }
            row?.addView(cell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
    }
}
