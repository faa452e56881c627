/*
 * Binds the activity_consult_order_rx_page layout: inflate builds its view tree, then bind looks
 * up fourteen child views by id, stopping at the first one not found, and passes them with the
 * root to the private constructor. The resulting object keeps final references, so callers read
 * each view through a field instead of calling findViewById again. The root LinearLayout is
 * exposed twice, through getRoot and through consultOrderTotalLinlay. Removing or renaming one of
 * these ids in the layout, or changing a view's class, makes bind fail at runtime, not at compile
 * time.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class ConsultOrderRxPageBinding implements ViewBinding {
    /**
     * Same object as consultOrderTotalLinlay; it stays private and is reached through getRoot.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * 抢按钮
     */
    @androidx.annotation.NonNull
    public final LinearLayout consultOrderBtRob;

    /**
     * Like every public field here it is set once in the constructor and is never null once bind
     * has returned.
     */
    @androidx.annotation.NonNull
    public final LinearLayout consultOrderGrabLinLayNoNewConsultation;

    @androidx.annotation.NonNull
    public final TextView consultOrderGrabList;

    @androidx.annotation.NonNull
    public final TextView consultOrderGrabSheetFailure;

    /**
     * Declared as an androidx ViewPager, so the view with this id must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final ViewPager consultOrderHomeVlayoutSwiper;

    @androidx.annotation.NonNull
    public final LinearLayout consultOrderLinLayNoCard;

    @androidx.annotation.NonNull
    public final TopNavigation consultOrderNavigation;

    @androidx.annotation.NonNull
    public final TextView consultOrderNoMoreToGrabAdvice;

    @androidx.annotation.NonNull
    public final TextView consultOrderNoNewConsultationToRush;

    /**
     * 手动刷新
     */
    @androidx.annotation.NonNull
    public final TextView consultOrderOneManuallyRefresh;

    @androidx.annotation.NonNull
    public final ProgressBar consultOrderOneManuallyRefreshProgressBar;

    @androidx.annotation.NonNull
    public final ProgressBar consultOrderProgressBar;

    /**
     * 卡片
     */
    @androidx.annotation.NonNull
    public final RelativeLayout consultOrderRelLayCardMiddle;

    /**
     * 滑动提示图
     */
    @androidx.annotation.NonNull
    public final ImageView consultOrderSlidingPromptImage;

    /**
     * Filled from the root view itself in bind, not by an id lookup, so it can never cause the
     * missing-view error.
     */
    @androidx.annotation.NonNull
    public final LinearLayout consultOrderTotalLinlay;

    /**
     * Parameter order must match the argument order in bind; swapping two views of the same type,
     * such as the two ProgressBars, would still compile but would hand each field the other's
     * view.
     */
    private ConsultOrderRxPageBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull LinearLayout consultOrderBtRob,
            @androidx.annotation.NonNull LinearLayout consultOrderGrabLinLayNoNewConsultation,
            @androidx.annotation.NonNull TextView consultOrderGrabList,
            @androidx.annotation.NonNull TextView consultOrderGrabSheetFailure,
            @androidx.annotation.NonNull ViewPager consultOrderHomeVlayoutSwiper,
            @androidx.annotation.NonNull LinearLayout consultOrderLinLayNoCard,
            @androidx.annotation.NonNull TopNavigation consultOrderNavigation,
            @androidx.annotation.NonNull TextView consultOrderNoMoreToGrabAdvice,
            @androidx.annotation.NonNull TextView consultOrderNoNewConsultationToRush,
            @androidx.annotation.NonNull TextView consultOrderOneManuallyRefresh,
            @androidx.annotation.NonNull ProgressBar consultOrderOneManuallyRefreshProgressBar,
            @androidx.annotation.NonNull ProgressBar consultOrderProgressBar,
            @androidx.annotation.NonNull RelativeLayout consultOrderRelLayCardMiddle,
            @androidx.annotation.NonNull ImageView consultOrderSlidingPromptImage,
            @androidx.annotation.NonNull LinearLayout consultOrderTotalLinlay) {
        this.rootView = rootView;
        this.consultOrderBtRob = consultOrderBtRob;
        this.consultOrderGrabLinLayNoNewConsultation = consultOrderGrabLinLayNoNewConsultation;
        this.consultOrderGrabList = consultOrderGrabList;
        this.consultOrderGrabSheetFailure = consultOrderGrabSheetFailure;
        this.consultOrderHomeVlayoutSwiper = consultOrderHomeVlayoutSwiper;
        this.consultOrderLinLayNoCard = consultOrderLinLayNoCard;
        this.consultOrderNavigation = consultOrderNavigation;
        this.consultOrderNoMoreToGrabAdvice = consultOrderNoMoreToGrabAdvice;
        this.consultOrderNoNewConsultationToRush = consultOrderNoNewConsultationToRush;
        this.consultOrderOneManuallyRefresh = consultOrderOneManuallyRefresh;
        this.consultOrderOneManuallyRefreshProgressBar = consultOrderOneManuallyRefreshProgressBar;
        this.consultOrderProgressBar = consultOrderProgressBar;
        this.consultOrderRelLayCardMiddle = consultOrderRelLayCardMiddle;
        this.consultOrderSlidingPromptImage = consultOrderSlidingPromptImage;
        this.consultOrderTotalLinlay = consultOrderTotalLinlay;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ConsultOrderRxPageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root is created without parent layout
        // params and is left detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ConsultOrderRxPageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so the call always returns the layout's own root, not
        // parent; parent still supplies layout params when given.
        View root = inflater.inflate(R.layout.activity_consult_order_rx_page, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent makes this throw NullPointerException, so
            // the flag needs a real parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ConsultOrderRxPageBinding bind(@androidx.annotation.NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id that
        // failed, for the message built after the block.
        int id;
        // Every break jumps past the return to the code after this block; reaching that code means
        // one lookup came back null.
        missingId: {
            // 抢按钮
            id = R.id.consult_order_bt_rob;
            // findViewById searches rootView and its descendants and casts the match to the
            // declared type, so a view of the wrong class throws ClassCastException here rather
            // than reaching the null check.
            LinearLayout consultOrderBtRob = rootView.findViewById(id);
            if (consultOrderBtRob == null) {
                break missingId;
            }

            id = R.id.consult_order_grab_lin_lay_no_new_consultation;
            LinearLayout consultOrderGrabLinLayNoNewConsultation = rootView.findViewById(id);
            if (consultOrderGrabLinLayNoNewConsultation == null) {
                break missingId;
            }

            id = R.id.consult_order_grab_list;
            TextView consultOrderGrabList = rootView.findViewById(id);
            if (consultOrderGrabList == null) {
                break missingId;
            }

            id = R.id.consult_order_grab_sheet_failure;
            TextView consultOrderGrabSheetFailure = rootView.findViewById(id);
            if (consultOrderGrabSheetFailure == null) {
                break missingId;
            }

            id = R.id.consult_order_home_vlayout_swiper;
            ViewPager consultOrderHomeVlayoutSwiper = rootView.findViewById(id);
            if (consultOrderHomeVlayoutSwiper == null) {
                break missingId;
            }

            id = R.id.consult_order_lin_lay_no_card;
            LinearLayout consultOrderLinLayNoCard = rootView.findViewById(id);
            if (consultOrderLinLayNoCard == null) {
                break missingId;
            }

            id = R.id.consult_order_navigation;
            // The TopNavigation id comes from the same doctor R class as every other id in this
            // method.
            TopNavigation consultOrderNavigation = rootView.findViewById(id);
            if (consultOrderNavigation == null) {
                break missingId;
            }

            id = R.id.consult_order_no_more_to_grab_advice;
            TextView consultOrderNoMoreToGrabAdvice = rootView.findViewById(id);
            if (consultOrderNoMoreToGrabAdvice == null) {
                break missingId;
            }

            id = R.id.consult_order_no_new_consultation_to_rush;
            TextView consultOrderNoNewConsultationToRush = rootView.findViewById(id);
            if (consultOrderNoNewConsultationToRush == null) {
                break missingId;
            }

            // 手动刷新
            id = R.id.consult_order_one_manually_refresh;
            TextView consultOrderOneManuallyRefresh = rootView.findViewById(id);
            if (consultOrderOneManuallyRefresh == null) {
                break missingId;
            }

            id = R.id.consult_order_one_manually_refresh_progress_bar;
            // This progress bar and the one found by consult_order_progress_bar below have
            // separate ids, and both must exist.
            ProgressBar consultOrderOneManuallyRefreshProgressBar = rootView.findViewById(id);
            if (consultOrderOneManuallyRefreshProgressBar == null) {
                break missingId;
            }

            id = R.id.consult_order_progress_bar;
            // Checks run in declaration order, so if both this view and a later one are absent,
            // only consult_order_progress_bar is named in the error.
            ProgressBar consultOrderProgressBar = rootView.findViewById(id);
            if (consultOrderProgressBar == null) {
                break missingId;
            }

            // 卡片
            id = R.id.consult_order_rel_lay_card_middle;
            RelativeLayout consultOrderRelLayCardMiddle = rootView.findViewById(id);
            if (consultOrderRelLayCardMiddle == null) {
                break missingId;
            }

            // 滑动提示图
            id = R.id.consult_order_sliding_prompt_image;
            ImageView consultOrderSlidingPromptImage = rootView.findViewById(id);
            if (consultOrderSlidingPromptImage == null) {
                break missingId;
            }

            // 根布局本身即为该布局
            LinearLayout consultOrderTotalLinlay = (LinearLayout) rootView;

            // The first argument and the last are the same LinearLayout; a root of another class
            // has already thrown ClassCastException at the cast just above.
            return new ConsultOrderRxPageBinding((LinearLayout) rootView, consultOrderBtRob,
                    consultOrderGrabLinLayNoNewConsultation, consultOrderGrabList,
                    consultOrderGrabSheetFailure, consultOrderHomeVlayoutSwiper,
                    consultOrderLinLayNoCard, consultOrderNavigation, consultOrderNoMoreToGrabAdvice,
                    consultOrderNoNewConsultationToRush, consultOrderOneManuallyRefresh,
                    consultOrderOneManuallyRefreshProgressBar, consultOrderProgressBar,
                    consultOrderRelLayCardMiddle, consultOrderSlidingPromptImage,
                    consultOrderTotalLinlay);
        }
        // Example: if consult_order_grab_list is absent, the break leaves id equal to
        // R.id.consult_order_grab_list, getResourceName turns it into its full
        // package:id/consult_order_grab_list name, and the eleven later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it propagates out of bind and inflate to the caller; no partly filled
        // binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
