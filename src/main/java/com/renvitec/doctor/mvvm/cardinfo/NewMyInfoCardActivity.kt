/*
 * Shows the doctor's cards in a horizontal, one-card-per-swipe list with a row of dot indicators,
 * and optionally a grid of share actions beneath it. Loading runs through the view model, whose
 * cardList LiveData is observed in onViewModelReady and handled by onCardListLoaded. That method
 * either shows the cards or shows the service-not-open state. The scroll listener keeps
 * currentPosition and the selected dot in step with the snapped card. The share adapter reads the
 * card at currentPosition each time it asks for one. The screen stays on only while the activity
 * is resumed.
 */
package com.renvitec.doctor.mvvm.cardinfo

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ActivityNewMyCardBinding
import com.renvitec.doctor.mvvm.cardinfo.adapter.NewMyInfoCardAdapter
import com.renvitec.doctor.mvvm.cardinfo.adapter.NewMyInfoCardShareAdapter
import com.renvitec.doctor.mvvm.cardinfo.model.CheckInDoctorQrCodeInfoVOItem as CardInfo
import com.renvitec.doctor.mvvm.cardinfo.dialog.CardInfoTracker
import com.renvitec.doctor.mvvm.view.distribution.ListUtils
import com.renvitec.doctor.widget.GridSpacingItemDecoration
import com.renvitec.frame.activity.BaseLceActivity
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.annotation.WindowConfig
import com.renvitec.frame.toolbar.ToolBarGrayAnnotation
import com.renvitec.ui.utils.dp
import com.renvitec.ui.widget.RecyclerViewItemDivider
import com.renvitec.ui.widget.WMExceptionView

@ToolBarGrayAnnotation(title = "我的名片", customBackPop = true, customToolBarBackGround = true)
@ActivityConfig(statusBarMode = 1, umengName = "我的名片")
@WindowConfig(statusBarWhite = true)
class NewMyInfoCardActivity : BaseLceActivity<NewMyInfoCardViewModel, ActivityNewMyCardBinding>() {
    /**
     * One adapter instance is used by the card list, by the data observer that rebuilds the dots,
     * and by the share callback.
     */
    private val mAdapter: NewMyInfoCardAdapter by lazy {
        NewMyInfoCardAdapter()
    }
    /**
     * Index of the card the list last settled on; starts at 0 and changes only when scrolling goes
     * idle.
     */
    private var currentPosition = 0

    private fun updateIndicators(count: Int) {
        // Old dots are removed first so that repeated data changes replace the row instead of
        // appending to it.
        mBinding.layoutIndicator.removeAllViews()

        // With zero or one card the row is left empty, so a single card shows no indicator.
        if (count <= 1) return
        repeat(count) {
            val indicatorView = View(this).apply {
                isSelected = false
                ViewCompat.setBackground(
                    this,
                    ContextCompat.getDrawable(this@NewMyInfoCardActivity, R.drawable.bg_my_card_info_indicator)
                )
            }
            // Each dot is a 7dp by 7dp view; none is selected until updateIndicatorSelection runs.
            mBinding.layoutIndicator.addView(indicatorView, 7.dp(), 7.dp())
        }
    }

    /**
     * Marks only the dot at position as selected and clears the rest. A position outside the row,
     * such as -1, leaves every dot cleared.
     */
    private fun updateIndicatorSelection(position: Int) {
        val childCount = mBinding.layoutIndicator.childCount
        repeat(childCount) {
            mBinding.layoutIndicator.getChildAt(it).isSelected = it == position
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        CardInfoTracker.showCardDialog(this)

        mBinding.newMyCardRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Position is read only when the scroll state becomes idle, after the snap has settled,
        // and not on every scroll frame.
        mBinding.newMyCardRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCurrentPosition(recyclerView)
                }
            }
        })
        mBinding.newMyCardRecyclerView.adapter = mAdapter
        mBinding.newMyCardRecyclerView.addItemDecoration(
            RecyclerViewItemDivider()
                .setDividerColor(Color.TRANSPARENT)
                .setDividerWith(10.dp())
                .setFirstMargin(30.dp())
                .setLastMargin(30.dp())
        )

        // onChanged only fires on whole-data change notifications. Ranged notifications such as
        // item inserts do not rebuild the dots here. After a rebuild the first dot is selected,
        // matching a list shown from its start.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                updateIndicators(mAdapter.data.size)
                updateIndicatorSelection(0)
            }
        })
        // The snap helper stops the list on one card per swipe, so the first fully visible item is
        // the card the user is on.
        PagerSnapHelper().attachToRecyclerView(mBinding.newMyCardRecyclerView)

        initShareBottomView()
    }

    private fun initShareBottomView() {
        // When this resource flag is false the share grid is hidden and never given a layout
        // manager or an adapter.
        val multiProductOpenShareFunctions: Boolean = resources.getBoolean(R.bool.multi_product_open_share_functions)
        if (!multiProductOpenShareFunctions) {
            mBinding.shareRecyclerView.visibility = View.GONE
            return
        }

        mBinding.shareRecyclerView.visibility = View.VISIBLE

        // Four columns hold the four share types below in a single row.
        mBinding.shareRecyclerView.layoutManager = GridLayoutManager(this, 4)
        mBinding.shareRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                15.dp(), true, false
            )
        )
        // The lambda runs when the adapter asks for a card, so it returns the card at
        // currentPosition at that moment, not at setup.
        val adapter = NewMyInfoCardShareAdapter(this) {
            mAdapter.getItem(currentPosition)
        }
        mBinding.shareRecyclerView.adapter = adapter
        // The order of this list is the order of the buttons in the grid.
        val data = arrayListOf<Int>(
            TYPE_WECHAT,
            TYPE_MOMENTS,
            TYPE_WEIBO,
            TYPE_SAVE_IMAGE
        )
        adapter.setList(data)
    }

    override fun onLoadData() {
        super.onLoadData()
        // If the view model is null the load is skipped silently.
        viewModel?.onLoadFirstData(this)
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        // The observer is bound to this activity's lifecycle, so results arriving after it is
        // destroyed are not delivered.
        viewModel?.cardList?.observe(this) { data ->
            onCardListLoaded(data)
        }
    }

    private fun onCardListLoaded(data: List<CardInfo>?) {
        // A missing or empty list is treated as the service not being open.
        if (ListUtils.isEmpty(data)) {
            // 服务未开通
            showServiceNotOpen()
        } else {
            mBinding.exceptionView.visibility = View.GONE
            mBinding.contentGroup.visibility = View.VISIBLE
            mAdapter.setList(data!!)
        }
    }

    private fun updateCurrentPosition(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val layoutManager: LinearLayoutManager =
                recyclerView.layoutManager as LinearLayoutManager
            // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no
            // card is fully visible. That value then clears every dot.
            currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            updateIndicatorSelection(currentPosition)
        }
    }

    /**
     * 服务未开通
     */
    private fun showServiceNotOpen() {
        mBinding.contentGroup.visibility = View.GONE
        mBinding.exceptionView.visibility = View.VISIBLE
        mBinding.exceptionView.setType(WMExceptionView.WMExceptionType.SERVICE_NOT_OPEN)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the keep-screen-on flag here pairs with adding it in onResume, so the screen is
        // held on only while this page is in the foreground.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Share type ids passed to the share adapter, one per grid button.
     */
    companion object {
        const val TYPE_WECHAT = 1
        const val TYPE_MOMENTS = 2
        const val TYPE_WEIBO = 3
        const val TYPE_SAVE_IMAGE = 4
    }
}
