/*
 * A RecyclerView adapter that shows patient cards. Each card shows a display name (the remark,
 * falling back to the name), gender and age, a focus mark, as many tags as fit the card's width,
 * and up to two member-record label/value pairs. Clicking a card sends its position and jumpUrl to
 * the PositionCallback. onCreateViewHolder fixes the card width from the screen width and item
 * count, and the tag fitting in onBindViewHolder reads that width back. Null data gives an empty
 * list.
 */
package com.renvitec.doctor.views.wemay.conversations.conversation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.util.StringUtils
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.CustomerProfile
import com.renvitec.doctor.widget.WidgetCallbacks
import com.renvitec.ui.listener.OnSingleClickListener

class ChatPagePatientInfoAdapter(val data: ArrayList<CustomerProfile>?,
                                 val itemClickListener: WidgetCallbacks.PositionCallback)
  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


  /**
   * Because null data reports zero items, the data!! in onBindViewHolder is only reached when data
   * is non-null.
   */
  override fun getItemCount(): Int {
    return if (data == null) {
      0
    } else data.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_pop_patient_info, parent, false)
    // With several items, each card is the screen width minus 60dp; with one item, it is minus
    // 30dp. On a 360dp-wide screen this gives 300dp or 330dp. The item count is read when the
    // holder is created, so a reused holder keeps the width it was created with.
    if (itemCount > 1) {
      view.layoutParams.width = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(60f)
    } else {
      view.layoutParams.width = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(30f)
    }
    return object : RecyclerView.ViewHolder(view) {}
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
    val itemData: CustomerProfile = data!![position]
    val clContainer: View = holder.itemView

    // 患者姓名
    val tvName = clContainer.findViewById<TextView>(R.id.textViewName)
    // The name is passed as checkNull's second argument for the remark, so it serves as the
    // fallback.
    var patientName = StringUtils.checkNull(itemData.remark, StringUtils.checkNull(itemData.name))
    // With a limit of 6, a 9-character name becomes its first 5 characters plus "…", for 6
    // characters in all.
    patientName = truncateName(patientName, 6)
    tvName.text = patientName

    // 患者性别、年龄
    val tvSex = clContainer.findViewById<TextView>(R.id.textViewSex)
    tvSex.text = StringUtils.selectString(itemData.remark, "", truncateName(itemData.name, 6) + "  ") + itemData.gender +
            StringUtils.selectString(itemData.age, "", "  " + itemData.age + "岁")

    // 收藏
    val ivCollection = clContainer.findViewById<ImageView>(R.id.imageViewCollection)
    ivCollection.visibility = ViewUtils.toVisibility("1" == itemData.isFocus)

    // 标签
    var remainWidth: Float = clContainer.getLayoutParams().width.toFloat() - ViewUtils.dpToPx(24f)
    val llLabels: LinearLayoutCompat = clContainer.findViewById(R.id.layoutLabel)
    // Hiding the layout first keeps a reused card from showing a previous patient's tags;
    // removeAllViews clears the old tags once new ones arrive.
    llLabels.visibility = View.GONE
    if (itemData.tagList != null && itemData.tagList.isNotEmpty()) {
      llLabels.removeAllViews()
      llLabels.visibility = View.VISIBLE
      for (label in itemData.tagList) {
        var originalLabel: String = label
        // Tags stop once less than 20dp of width is left.
        if (remainWidth < ViewUtils.dpToPx(20f)) {
          break
        }
        val testWidth: Float = remainWidth - ViewUtils.dpToPx(15f) // 标签文本左右两边的内间距
        val textView: TextView = createLabelView(llLabels.context, originalLabel)

        // 字符截取
        if (originalLabel.length > 5) {
          originalLabel = originalLabel.subSequence(0, 4).toString() + "…"
        }
        // ellipsize shortens the text further to fit testWidth. A null or empty result means
        // nothing fits, so the loop ends.
        val text: CharSequence? = TextUtils.ellipsize(originalLabel, textView.paint, testWidth, TextUtils.TruncateAt.END)
        if (text == null || text.isEmpty()) {
          break
        }
        textView.text = text
        var bound = Rect()
        textView.paint.getTextBounds(text.toString(), 0, text.length, bound)
        // Example: if remainWidth is 300px and 15dp is 45px, testWidth is 255. A tag measured at
        // 100px leaves 155px for the next tag.
        remainWidth = testWidth - bound.width()
        llLabels.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(20f))
      }
    }

    // 会员档案
    val tvEmpty = clContainer.findViewById<TextView>(R.id.textViewEmpty)
    val groupRecord = clContainer.findViewById<Group>(R.id.groupRecord)
    val tvRecordTitle = clContainer.findViewById<TextView>(R.id.textViewRecordTitle)
    val contentLayout = clContainer.findViewById<ConstraintLayout>(R.id.content)
    val viewSplitLine = clContainer.findViewById<View>(R.id.viewSplitLine)
    // Every record view is hidden first and then re-shown for the case that applies, because
    // holders are reused.
    tvRecordTitle.visibility = View.GONE
    tvEmpty.visibility = View.GONE
    groupRecord.visibility = View.GONE
    contentLayout.visibility = View.GONE
    viewSplitLine.visibility = View.GONE
    // There are three cases. With no interestName, the card shows "暂无会员档案" and the split line.
    // With an interestName but no labels, it shows "暂无档案数据". Otherwise it shows up to two label
    // pairs, and any further pairs are not shown.
    if (TextUtils.isEmpty(itemData.interestName)) {
      tvEmpty.text = "暂无会员档案"
      tvEmpty.visibility = View.VISIBLE
      viewSplitLine.visibility = View.VISIBLE
    } else {
      tvRecordTitle.visibility = View.VISIBLE
      contentLayout.visibility = View.VISIBLE
      tvRecordTitle.text = "会员档案：" + itemData.interestName
      if (itemData.labelList != null && itemData.labelList.isNotEmpty()) {
        groupRecord.visibility = View.VISIBLE
        if (itemData.labelList.size >= 1) {
          val labelValue1 = clContainer.findViewById<TextView>(R.id.textViewRecord1)
          labelValue1.text = itemData.labelList[0].value
          val label1 = clContainer.findViewById<TextView>(R.id.textViewRecord1Label)
          label1.text = itemData.labelList[0].label
          if (itemData.labelList.size >= 2) {
            val labelValue2 = clContainer.findViewById<TextView>(R.id.textViewRecord2)
            labelValue2.text = itemData.labelList[1].value
            val label2 = clContainer.findViewById<TextView>(R.id.textViewRecord2Label)
            label2.text = itemData.labelList[1].label
          } else {
            // With only one pair, the second slot is cleared so that a reused card does not keep
            // an earlier patient's values.
            clContainer.findViewById<TextView>(R.id.textViewRecord2).text = ""
            clContainer.findViewById<TextView>(R.id.textViewRecord2Label).text = ""
          }
        }
      } else {
        tvEmpty.text = "暂无档案数据"
        tvEmpty.visibility = View.VISIBLE
      }
    }

    //点击事件
    clContainer.setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View?) {
        // The position and itemData are captured when the card is bound, so the click reports the
        // values from that bind.
        itemClickListener.onPositionChanged(position, itemData.jumpUrl)
      }
    })
  }

  // 标签卡片
  private fun createLabelView(context: Context?, labelString: String): TextView {
    // Creates a tag view with 12sp single-line centered text, fixed text and background colors,
    // 4dp rounded corners and 5dp side padding. This padding is what the 15dp allowance in
    // onBindViewHolder covers.
    val label = TextView(context)
    label.includeFontPadding = false
    label.textSize = 12f
    val backColor = GradientDrawable() //创建drawable
    backColor.shape = GradientDrawable.RECTANGLE
    backColor.cornerRadius = ViewUtils.dpToPx(4f).toFloat()
    backColor.setColor(Color.parseColor("#EDF6FF"))
    label.background = backColor
    label.gravity = Gravity.CENTER
    label.setTextColor(Color.parseColor("#7A94BF"))
    label.setPadding(ViewUtils.dpToPx(5f), 0, ViewUtils.dpToPx(5f), 0)
    label.isSingleLine = true
    return label
  }

  // 超过长度时截断并加省略号
  private fun truncateName(string: String, maxLength: Int): String {
    // When the string is longer than maxLength, it keeps maxLength-1 characters and adds "…", so
    // the result is exactly maxLength characters long.
    return if (StringUtils.checkNull(string).length > maxLength) {
      string.substring(0, maxLength - 1) + "…"
    } else {
      StringUtils.checkNull(string)
    }
  }

}
