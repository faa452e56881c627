/*
 * Binds a looping image carousel into a ViewPager, together with a row of dot indicators. For n >
 * 1 banners, the page list holds n + 2 views: a copy of the last banner, the n real banners, then
 * a copy of the first. When scrolling stops on either copy, the pager jumps to the matching real
 * page without animation, so swiping appears endless. onPageSelected maps pager positions back to
 * indicator indices. Auto-advance runs through a Handler every 4000 ms and is started or stopped
 * by the pager's operating callback. The current position and operating flag are static, so every
 * instance shares them.
 */
package com.renvitec.doctor.views.comm.manager;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.BannerModel;
import com.renvitec.doctor.models.entity.HomePage;
import com.renvitec.doctor.widget.BannerPager;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.ui_library.utils.DensityUtils;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台轮播
 */
public class WorkbenchBannerManager extends LayoutViewHolderManager<BannerModel> implements
        ViewPager.OnPageChangeListener, Handler.Callback, BannerPager.OperatingListener {
    /**
     * Message code the auto-scroll runnable sends; handleMessage acts only on this value.
     */
    private static final int WHAT_SCROLL = 1;

    /**
     * Static, so all instances share it. It holds the raw pager position including the loop
     * copies, not the banner index.
     */
    private static int currentPosition;
    private static boolean operating;

    private final List<View> bannerViews = new ArrayList<>();
    private final List<View> indicatorViews = new ArrayList<>();
    private BannerPager bannerPager;
    private LinearLayout indicatorLayout;
    /**
     * This handler is replaced in startAutoScroll and set to null in stopAutoScroll.
     */
    private Handler handler = new Handler(this);
    private final OnBannerClickListener bannerClickListener;

    public WorkbenchBannerManager(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    private void addBannerView(@NonNull final BannerModel banners, final int pos) {
        ImageView itemView = new ImageView(this.bannerPager.getContext());
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.load(itemView, banners.banners.get(pos).img, R.mipmap.ic_msg_center_undefine, itemView);
        // Each view keeps the index into banners.banners that it shows, so a loop copy reports the
        // same banner as its real page.
        itemView.setOnClickListener(v -> onBannerClick(banners, pos, v));
        this.bannerViews.add(itemView);
    }

    private void addIndicators(int size) {
        // The dots are rebuilt only when the list does not match size. The layout and list are
        // cleared first, unless the layout already holds exactly size children.
        if (this.indicatorViews.size() == 0 || indicatorViews.size() != size) {
            if (this.indicatorLayout.getChildCount() != size) {
                indicatorLayout.removeAllViews();
                indicatorViews.clear();
            }
            int indicatorWidth = DensityUtils.dp2px(bannerPager.getContext(), 5);
            int margin = DensityUtils.dp2px(bannerPager.getContext(), 2);
            // One params object is shared by every dot: a 5dp square with 2dp margins on all
            // sides.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorWidth, indicatorWidth);
            lp.setMargins(margin, margin, margin, margin);
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(this.bannerPager.getContext());
                imageView.setLayoutParams(lp);
                this.indicatorViews.add(imageView);
                this.indicatorLayout.addView(imageView);
            }
        }
    }

    /**
     * Wraps to 0 only from the last pager position. For example, with 5 views and current position
     * 3, the next position is 4.
     */
    private int nextPosition(int size) {
        int next;
        if (currentPosition == size - 1) {
            next = 0;
        } else {
            next = currentPosition + 1;
        }
        return next;
    }

    private void onBannerClick(BannerModel banners, int pos, View v) {
        this.bannerClickListener.onBannerClicked(banners.banners.get(pos));
    }

    private void updateIndicator(int pos) {
        for (int i = 0; i < this.indicatorViews.size(); i++) {
            if (i == pos) {
                this.indicatorViews.get(i).setBackgroundResource(R.mipmap.ic_banner_point_select);
            } else {
                this.indicatorViews.get(i).setBackgroundResource(R.mipmap.ic_banner_point_unselect);
            }
        }
    }

    @Override
    public void onOperatingChanged(boolean op) {
        // While the user is operating the pager, auto-scroll is stopped; when they let go, it is
        // started again.
        operating = op;
        if (operating) {
            stopAutoScroll();
        } else {
            startAutoScroll();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == WHAT_SCROLL) {
            // With no views there is no page to advance to, so the message is ignored.
            if (this.bannerViews != null && this.bannerViews.size() != 0) {
                int next = this.nextPosition(this.bannerViews.size());
                this.bannerPager.setCurrentItem(next);
            }
        }
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // With 3 banners there are 5 views. Idling on position 0 (the copy of the last banner)
        // jumps to 3, and idling on 4 (the copy of the first) jumps to 1. Passing false skips the
        // animation, so the jump cannot be seen.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (currentPosition == 0) {
                bannerPager.setCurrentItem(bannerViews.size() - 2, false);
            } else if (currentPosition == bannerViews.size() - 1) {
                bannerPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        int pos;
        // Pager position to dot index: 0 → the last dot, the last view → dot 0, and any other
        // position p → p - 1. With one banner, position 0 gives indicatorViews.size() - 1, which
        // is 0.
        if (position == 0) {
            pos = indicatorViews.size() - 1;
        } else if (position == bannerViews.size() - 1) {
            pos = 0;
        } else {
            pos = position - 1;
        }
        updateIndicator(pos);
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, @NonNull BannerModel bean) {
        this.bannerPager = findViewInHolder(holder, R.id.banner_pager);
        indicatorLayout = findViewInHolder(holder, R.id.linear_layout);

        // The views are rebuilt on every bind, so the adapter below always reflects the current
        // bean.
        bannerViews.clear();

        // The loop copies are added only when there is more than one banner; a single banner gets
        // one page and no wrap-around.
        if (bean.banners.size() > 1) {
            addBannerView(bean, bean.banners.size() - 1);
        }

        for (int i = 0; i < bean.banners.size(); i++) {
            addBannerView(bean, i);
        }

        if (bean.banners.size() > 1) {
            addBannerView(bean, 0);
        }

        // Dots are counted from the real banners only, without the two loop copies.
        addIndicators(bean.banners.size());

        PagerAdapter pagerAdapter = new TheBannerAdapter(this.bannerViews);
        this.bannerPager.setAdapter(pagerAdapter);
        this.bannerPager.addOnPageChangeListener(this);
        this.bannerPager.setOperating(this);

        pagerAdapter.notifyDataSetChanged();

        updateIndicator(0);

        // Starts on position 1, the first real banner, so a copy exists on each side to swipe
        // into.
        if (bean.banners.size() > 1) {
            this.bannerPager.setCurrentItem(1, false);
        } else {
            this.bannerPager.setCurrentItem(0, false);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_workbench_item_0;
    }

    public void stopAutoScroll() {
        if (this.handler != null) {
            // Passing null removes every pending runnable and message on this handler.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    public void startAutoScroll() {
        // A new handler is made on each call, and the first advance is posted 4000 ms later.
        this.handler = new Handler(this);
        // 轮播滑动
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = WHAT_SCROLL;
                handler.sendMessage(msg);
                // The runnable posts itself again, so advances repeat every 4000 ms until
                // stopAutoScroll clears the handler.
                handler.postDelayed(this, 4000);
            }
        }, 4000);
    }


    public interface OnBannerClickListener {
        void onBannerClicked(HomePage.Banner banner);
    }


    /**
     * 轮播适配器
     *
     */
    public class TheBannerAdapter extends PagerAdapter {

        private final List<View> views;

        public TheBannerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are views held in the shared list, so removing one takes it out of the
            // container without discarding it; instantiateItem can add it back later.
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
