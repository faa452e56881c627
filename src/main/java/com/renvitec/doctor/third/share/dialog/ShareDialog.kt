/*
 * Builds a bottom-anchored share dialog that splits the given share targets into a grid of
 * platforms and a vertical list of other targets, and forwards taps to a ShareDelegate. The
 * constructor sets up the window and obtains the content view from createContentView or the layout
 * id. It then runs initView, which builds the adapters and calls setPlatforms; setPlatforms fills
 * both lists and calls updateSize, so subclass overrides of these hooks run during construction.
 * shareState links item taps to the dismiss listener: a dismissal before any platform tap reports
 * a cancel to the delegate.
 */
package com.renvitec.doctor.third.share.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.renvitec.doctor.R
import com.renvitec.doctor.third.share.ShareDelegate
import com.renvitec.doctor.third.share.adp.SharePlatAdapter
import com.renvitec.doctor.third.share.adp.ShareUnplatAdapter
import com.renvitec.doctor.third.share.data.WmSharePlatData
import com.renvitec.ui.utils.Dp2pxUtils

/**
 * 分享弹窗 子类可以实现其它样式的布局的分享弹窗(保持现有事件派发不变即可)
 */
open class ShareDialog(context: Context, plats: ArrayList<WmSharePlatData>, var realShareDelegate: ShareDelegate) :
    Dialog(context, R.style.userGuideDialog), OnItemClickListener, View.OnClickListener {

    // 0: 尚未点击任何平台；1: 已点击平台触发分享
    var shareState = 0
    /**
     * Time of the last accepted item tap, taken from elapsedRealtime, used to drop taps that come
     * within one second of it.
     */
    private var lastClickTime: Long = 0
    private var platRecycler: RecyclerView? = null
    private var unPlatRecycler: RecyclerView? = null
    private var platAdapter: SharePlatAdapter? = null
    private var unPlatAdapter: ShareUnplatAdapter? = null
    private var tvCancel: TextView? = null
    private var dividerLine0: View? = null
    /**
     * Filled from the constructor list first, then split by setPlatforms into grid items here and
     * list items in unPlatforms.
     */
    private val platforms: ArrayList<WmSharePlatData> = ArrayList(8)
    private val unPlatforms: ArrayList<WmSharePlatData> = ArrayList(8)

    protected var shareContext: Context = context
    /**
     * Pixel sizes used by updateSize: each grid row counts as platItemWidth tall and each list row
     * as itemHeight.
     */
    var platItemWidth: Float = Dp2pxUtils.toPx(context, 100f).toFloat()
    var itemHeight: Float = Dp2pxUtils.toPx(context, 50f).toFloat()
    var verticalSpace: Float = Dp2pxUtils.toPx(context, 5f).toFloat()

    init {
        platforms.addAll(plats)
        val dialogWindow = window
        // Android rejects requestFeature once content is set, so it runs before setContentView.
        dialogWindow?.requestFeature(Window.FEATURE_NO_TITLE)
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var contentView = createContentView()
        if (contentView == null) contentView = LayoutInflater.from(context).inflate(getLayoutId(), null)
        setContentView(contentView!!)
        var lp: WindowManager.LayoutParams? = window?.attributes
        val displayMetrics = context.resources.displayMetrics
        if (lp != null) {
            // Sets full-screen width and height; initView then reaches updateSize, which replaces
            // the height with the computed one.
            lp.width = displayMetrics.widthPixels
        }
        if (lp != null) {
            lp.height = displayMetrics.heightPixels
        }
        dialogWindow?.attributes = lp
        dialogWindow?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialogWindow?.setGravity(Gravity.BOTTOM)
        setCancelable(false)
        setCanceledOnTouchOutside(true)
        initView(contentView)
    }

    private fun startShare(platform: WmSharePlatData) {
        realShareDelegate.onPlatformShareStart(platform, realShareDelegate.getShareModel())
    }

    /**
     * Starts the shown platform whose Telnerex code is [code], as a tap on it would; nothing when none is shown.
     */
    fun handleCommand(code: Int) {
        (platforms + unPlatforms).firstOrNull { it.telnerexPlat?.code == code }?.let { startShare(it) }
    }

    open fun getLayoutId(): Int {
        return R.layout.dialog_bot_share_new
    }

    open fun createContentView(): View? {
        return null
    }

    private fun setupAdapters() {
        platAdapter = SharePlatAdapter(shareContext)
        platAdapter!!.setOnItemClickListener(this)
        // The span is based on the full constructor list, since setPlatforms has not split it yet.
        // Six items give min(4, 6) = 4 columns, two give 2, and an empty list is raised to 1.
        platRecycler?.layoutManager = GridLayoutManager(
            context,
            minOf(4, platforms.size).coerceAtLeast(1)
        )
        platRecycler?.adapter = platAdapter
        unPlatAdapter = ShareUnplatAdapter(shareContext)
        unPlatAdapter!!.setOnItemClickListener(this)
        unPlatRecycler?.layoutManager = LinearLayoutManager(context)
        unPlatRecycler?.adapter = unPlatAdapter
    }

    open fun initView(root: View) {
        platRecycler = root.findViewById(R.id.platRecycler)
        unPlatRecycler = root.findViewById(R.id.unPlatRecycler)
        tvCancel = root.findViewById(R.id.tv_cancel)
        tvCancel?.setOnClickListener(this)
        dividerLine0 = root.findViewById(R.id.dividerLine0)
        setupAdapters()
        setPlatforms(platforms)
        // Closing counts as a cancel only when no item tap has set shareState to 1; the cancel is
        // passed with true as the third argument.
        setOnDismissListener {
            if (shareState == 0) {
                realShareDelegate.cancelShare(this@ShareDialog, realShareDelegate.getShareModel(), true)
            }
        }
    }

    /**
     * 主动调用才有效
     */
    fun setPlatforms(plats: ArrayList<WmSharePlatData>) {
        platforms.clear()
        unPlatforms.clear()
        for (plat in plats) {
            // Items with a umengShareMedia always go to the grid. Telnerex items go to the grid only
            // when isShowAsPlat is true. Everything else goes to the vertical list.
            if (plat.umengShareMedia != null) {
                platforms.add(plat)
            } else {
                if (plat.telnerexPlat != null) {
                    if (plat.telnerexPlat!!.isShowAsPlat) {
                        platforms.add(plat)
                    } else {
                        unPlatforms.add(plat)
                    }
                } else {
                    unPlatforms.add(plat)
                }
            }
        }
        platAdapter?.setList(platforms)
        // The list and its divider are hidden when no list items remain, so no empty section
        // shows.
        if (unPlatforms.isNotEmpty()) {
            unPlatRecycler?.visibility = View.VISIBLE
            dividerLine0?.visibility = View.VISIBLE
            unPlatAdapter?.setList(unPlatforms)
        } else {
            unPlatRecycler?.visibility = View.GONE
            dividerLine0?.visibility = View.GONE
        }
        // Each call resizes the window, so the height follows the lists every time setPlatforms
        // runs.
        updateSize(platforms.size, unPlatforms.size, true, false)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val now = SystemClock.elapsedRealtime()
        // Taps within 1000 ms of the last accepted tap are ignored and do not move lastClickTime.
        if (now - lastClickTime <= 1000) {
            return
        }
        lastClickTime = now
        // Set before the share starts so the dismiss listener does not report this close as a
        // cancel.
        shareState = 1
        val item = adapter.getItem(position)
        var code: Int? = null
        if (item != null && item is WmSharePlatData) {
            startShare(item)
            val telneRexPlatform = item.telnerexPlat
            if (telneRexPlatform != null) {
                code = telneRexPlatform.code
            }
        }
        // With share2PatientStyle "4" and a telnerexPlat code of 8, the dialog stays open after the
        // share starts. Every other item closes it.
        if ("4" == realShareDelegate.getShareModel().share2PatientStyle) {
            if (code != null) {
                if (code == 8) {
                    return
                }
            }
        }
        dismiss()
    }

    override fun onClick(v: View?) {
        // Only the cancel text is handled here; it reports a cancel to the delegate and closes the
        // dialog.
        if (R.id.tv_cancel == v?.id) {
            realShareDelegate.cancelShare(this, realShareDelegate.getShareModel())
            dismiss()
        }
    }

    /**
     * Rows are platformSize divided by 4, rounded up: 6 grid items give 6 % 4 = 2 and 6 / 4 = 1,
     * so 2 rows. Three list items add 0.5dp × 2 dividers plus 3 × itemHeight. The list part and
     * its spacing count only when noPlatformSize > 0, since 0 items would give a negative divider
     * term.
     */
    open fun updateSize(platformSize: Int, noPlatformSize: Int, cancelOutSide: Boolean, cancelable: Boolean) {
        val horBlankSize: Int = platformSize % 4
        val col: Int = platformSize / 4
        val totalRow = if (horBlankSize == 0) col else col + 1
        val platHeight: Float = platItemWidth * totalRow
        val unPlatHeight: Float =
            Dp2pxUtils.toPx(shareContext, 0.5f) * (noPlatformSize - 1) + itemHeight * noPlatformSize
        val titleHeight: Float = Dp2pxUtils.toPx(shareContext, 40f).toFloat()
        val cacelHeight: Float = Dp2pxUtils.toPx(shareContext, 45f).toFloat()
        var totalHeight: Float = titleHeight + platHeight + verticalSpace
        if (noPlatformSize > 0) {
            totalHeight += unPlatHeight + verticalSpace
        }
        totalHeight += cacelHeight
        val dialogWindow: Window? = window
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        lp?.height = totalHeight.toInt()
        dialogWindow?.attributes = lp
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelOutSide)
    }
}
