/*
 * Gathers fourteen child views of a LinearLayout-rooted layout into final fields in one pass.
 * inflate creates the tree and bind fills the fields, checking each lookup in turn. bind throws a
 * NullPointerException with the resource name of the first id that finds nothing. findViewById
 * searches the whole subtree, so views nested inside containers such as layoutInfo and layoutTip
 * are found as well as the containers themselves. Two ids come from another package's R class, so
 * those ids must match views present in this layout or bind fails on them.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.ui_library.widget.RatingBar;

/**
 * A view binding class for the layout 'item_me_fragment_head_view'.
 * <p>
 * Each view binding class implements the {@link ViewBinding} interface.
 */
public final class ItemMeFragmentHeadViewBinding implements ViewBinding {
    /**
     * The top-level LinearLayout, returned by getRoot and cast from the view given to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewHeadIcon;

    /**
     * Declared as a TextView, and bind assigns the lookup to that type, so the view with this id
     * must be a TextView or a subclass or the assignment throws ClassCastException.
     */
    @NonNull
    public final TextView imageViewHeadIconState;

    @NonNull
    public final ConstraintLayout layoutInfo;

    @NonNull
    public final ConstraintLayout layoutTip;

    @NonNull
    public final CardView photoView;

    /**
     * The RatingBar class from com.renvitec.ui_library.widget, not the platform widget, so the
     * view in the layout must be of that class.
     */
    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textViewName;

    @NonNull
    public final TextView textViewStart;

    @NonNull
    public final TextView textViewState;

    /**
     * Filled from a different id than textViewState, and both lookups are required, so both views
     * must exist for bind to succeed.
     */
    @NonNull
    public final TextView textViewState1;

    @NonNull
    public final TextView textViewTipAction;

    @NonNull
    public final TextView textViewTips;

    @NonNull
    public final ImageView viewNext;

    /**
     * Private and reached only from bind, once all fourteen references are known to be non-null;
     * argument order must match the field order used in bind's return statement.
     */
    private ItemMeFragmentHeadViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewHeadIcon,
                                          @NonNull TextView imageViewHeadIconState,
                                          @NonNull ConstraintLayout layoutInfo,
                                          @NonNull ConstraintLayout layoutTip, @NonNull CardView photoView,
                                          @NonNull RatingBar ratingBar, @NonNull TextView textTitle,
                                          @NonNull TextView textViewName, @NonNull TextView textViewStart,
                                          @NonNull TextView textViewState, @NonNull TextView textViewState1,
                                          @NonNull TextView textViewTipAction, @NonNull TextView textViewTips,
                                          @NonNull ImageView viewNext) {
        this.rootView = rootView;
        this.imageViewHeadIcon = imageViewHeadIcon;
        this.imageViewHeadIconState = imageViewHeadIconState;
        this.layoutInfo = layoutInfo;
        this.layoutTip = layoutTip;
        this.photoView = photoView;
        this.ratingBar = ratingBar;
        this.textTitle = textTitle;
        this.textViewName = textViewName;
        this.textViewStart = textViewStart;
        this.textViewState = textViewState;
        this.textViewState1 = textViewState1;
        this.textViewTipAction = textViewTipAction;
        this.textViewTips = textViewTips;
        this.viewNext = viewNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeFragmentHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached, without layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeFragmentHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Uses false here so the returned view is the layout's own LinearLayout root, which bind
        // expects; attaching, if asked for, is done by the addView call below.
        View root = inflater.inflate(R.layout.item_me_fragment_head_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeFragmentHeadViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Fourteen lookups run in field order, each setting id first. If rating_bar is absent, the
        // block breaks with id holding R.id.rating_bar, and textTitle and everything after it are
        // never searched.
        missingId:
        {
            id = R.id.image_view_head_icon;
            ImageView imageViewHeadIcon = rootView.findViewById(id);
            if (imageViewHeadIcon == null) {
                break missingId;
            }

            id = R.id.image_view_head_icon_state;
            // Generic inference makes this lookup cast to TextView, so a view of another type
            // under this id throws ClassCastException rather than breaking out.
            TextView imageViewHeadIconState = rootView.findViewById(id);
            if (imageViewHeadIconState == null) {
                break missingId;
            }

            id = R.id.layoutInfo;
            ConstraintLayout layoutInfo = rootView.findViewById(id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.layoutTip;
            ConstraintLayout layoutTip = rootView.findViewById(id);
            if (layoutTip == null) {
                break missingId;
            }

            id = R.id.photoView;
            CardView photoView = rootView.findViewById(id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            // Resolved against the imported com.renvitec.ui_library.widget.RatingBar, so a
            // platform RatingBar in the layout would fail this assignment.
            RatingBar ratingBar = rootView.findViewById(id);
            if (ratingBar == null) {
                break missingId;
            }

            // This id comes from the com.renvitec.docwenzhou2 R class, not from
            // com.renvitec.doctor.R like the others.
            id = com.renvitec.docwenzhou2.R.id.textTitle;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.text_view_name;
            TextView textViewName = rootView.findViewById(id);
            if (textViewName == null) {
                break missingId;
            }

            id = R.id.text_view_start;
            TextView textViewStart = rootView.findViewById(id);
            if (textViewStart == null) {
                break missingId;
            }

            id = R.id.text_view_state;
            TextView textViewState = rootView.findViewById(id);
            if (textViewState == null) {
                break missingId;
            }

            // Also read from com.renvitec.docwenzhou2.R; it backs textViewState1, a separate field
            // from textViewState, which is bound to text_view_state.
            id = com.renvitec.docwenzhou2.R.id.textViewState;
            TextView textViewState1 = rootView.findViewById(id);
            if (textViewState1 == null) {
                break missingId;
            }

            id = R.id.textViewTipAction;
            TextView textViewTipAction = rootView.findViewById(id);
            if (textViewTipAction == null) {
                break missingId;
            }

            id = R.id.textViewTips;
            TextView textViewTips = rootView.findViewById(id);
            if (textViewTips == null) {
                break missingId;
            }

            id = R.id.view_next;
            ImageView viewNext = rootView.findViewById(id);
            if (viewNext == null) {
                break missingId;
            }

            // Reached only when none of the fourteen lookups returned null; the cast requires the
            // root itself to be a LinearLayout.
            return new ItemMeFragmentHeadViewBinding((LinearLayout) rootView, imageViewHeadIcon, imageViewHeadIconState,
                    layoutInfo, layoutTip, photoView, ratingBar, textTitle, textViewName, textViewStart, textViewState,
                    textViewState1, textViewTipAction, textViewTips, viewNext);
        }
        // Converts the failing id to its package:type/entry name. For the two ids from
        // com.renvitec.docwenzhou2.R, the name reports that id's own package.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
