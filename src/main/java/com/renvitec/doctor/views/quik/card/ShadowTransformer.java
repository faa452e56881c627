/*
 * Drives card shadows and card scale while a ViewPager scrolls, and brings it back to the middle
 * page after each page change. The constructor registers it as the pager's page-change listener.
 * onPageScrolled reads cards from the CardViewProvider and blends elevation, plus scale when
 * enlarged, between the leaving card and the arriving card. onPageSelected reports any move away
 * from middle page 2 and jumps back there after two seconds.
 */
package com.renvitec.doctor.views.quik.card;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 *  点击放大缩小组件
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {


    private ViewPager viewPager;
    
    private CardViewProvider cardAdapter;
    
    private PositionChangeListener listener;
    
    /**
     * Whether cards are drawn at up to 1.1 scale during scrolls; it is changed through
     * setEnlarged().
     */
    private boolean enlarged;
    /**
     * Offset from the previous scroll callback, compared with the new offset to detect the
     * direction.
     */
    private float lastOffset;
    
    public void setEnlarged(boolean end) {
        // Animates the current card only when the state actually changes: to 1.1 when turned on
        // and back to 1.0 when turned off.
        if (enlarged && !end) {
            CardView cardView = cardAdapter.getCardView(viewPager.getCurrentItem());
            if (cardView != null) {
                cardView.animate().scaleY(1.f);
                cardView.animate().scaleX(1.f);
            }
        } else if (!enlarged && end) {
            CardView cardView = cardAdapter.getCardView(viewPager.getCurrentItem());
            if (cardView != null) {
                cardView.animate().scaleY(1.1f);
                cardView.animate().scaleX(1.1f);
            }
        }
        this.enlarged = end;
    }
    
    public ShadowTransformer(ViewPager viewPager, CardViewProvider cardAdapter, PositionChangeListener listener) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        
        this.cardAdapter = cardAdapter;
        this.listener = listener;
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float realOffset;
        int currentPosition;
        int nextPosition;
        float baseElevation = cardAdapter.getBaseElevation();
        // A falling offset means the drag moves back toward position. The roles of position and
        // position + 1 then swap, and the offset is mirrored.
        boolean goingLeft = lastOffset > positionOffset;

        if (goingLeft) {
            currentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            currentPosition = position;
            realOffset = positionOffset;
        }

        // Skips any frame whose cards lie past the last page.
        if (nextPosition > cardAdapter.getCount() - 1 ||
                currentPosition > cardAdapter.getCount() - 1) {
            return;
        }
        
        CardView currentCard = cardAdapter.getCardView(currentPosition);

        if (currentCard != null) {
            if (enlarged) {
                currentCard.setScaleX(1 + (float) (0.1 * (1 - realOffset)));
                currentCard.setScaleY(1 + (float) (0.1 * (1 - realOffset)));
            }
            // Elevation blends from the base times 8 down to the base as a card leaves. With base
            // 4 and realOffset 0.25, the current card gets 4 + 4 x 7 x 0.75 = 25 and the next card
            // gets 4 + 28 x 0.25 = 11. When enlarged, their scales are 1.075 and 1.025.
            currentCard.setCardElevation((baseElevation + baseElevation * (CardViewProvider.ELEVATION_FACTOR - 1) * (1 - realOffset)));
        }
        
        CardView nextCard = cardAdapter.getCardView(nextPosition);
        
        // We might be scrolling fast enough so that the next (or previous) card
        // was already destroyed or a card from a previous swipe was never created.
        if (nextCard != null) {
            if (enlarged) {
                nextCard.setScaleX(1 + (float) (0.1 * (realOffset)));
                nextCard.setScaleY(1 + (float) (0.1 * (realOffset)));
            }
            nextCard.setCardElevation(baseElevation + baseElevation * (CardViewProvider.ELEVATION_FACTOR - 1) * (realOffset));
        }
        
        // Stored only after both cards are updated, so the next callback compares against this
        // frame.
        lastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
        // 中间页（位置 2）不处理，其余页通知后回到中间页
        if (position != 2) {
            // Pages 3 and 4 report direction 1, and pages 0 and 1 report -1.
            if (position > 2) {
                listener.onPositionChanged(position, 1);        // next 点按钮 滑动事件
            } else {
                listener.onPositionChanged(position, -1);       // pre 点按钮 滑动事件
            }

            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Jumps back without animation. This selects page 2 again, which the check
                    // above ignores.
                    viewPager.setCurrentItem(2, false);
                }
            }, 2000);
        }
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    
    }
    
    @Override
    public void transformPage(View page, float position) {
    
    }
    
}
