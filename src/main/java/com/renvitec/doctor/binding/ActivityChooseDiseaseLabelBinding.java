/*
 * Holds direct references to the views of the disease-label chooser layout, so callers need not
 * look each one up by id. The inflate overloads build the view tree from that layout and pass its
 * root to bind. bind looks up all thirteen child views by id and either builds the binding or
 * throws, naming the first id it could not find. Every reference is set once in the private
 * constructor, so any instance a caller holds has all of its views present.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.docwenzhou2.R;

public final class ActivityChooseDiseaseLabelBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot as the ViewBinding
     * interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group changes the visibility of the views it references all together; it
     * has no children of its own.
     */
    @NonNull
    public final Group groupMyLabel;

    @NonNull
    public final ImageView imageViewSearch;

    @NonNull
    public final FlexboxLayout layoutChooseLabels;

    @NonNull
    public final TopNavigation navigation;

    @NonNull
    public final RecyclerView recyclerViewMyLabels;

    @NonNull
    public final RecyclerView recyclerViewRecommendLabels;

    @NonNull
    public final View splitLineVerification;

    @NonNull
    public final TextView textViewChooseLabelLabel;

    @NonNull
    public final TextView textViewConfirm;

    @NonNull
    public final TextView textViewCustomLabel;

    @NonNull
    public final TextView textViewMyLabelLabel;

    @NonNull
    public final TextView textViewRecommendLabelLabel;

    @NonNull
    public final TextView textViewRecommendLabelTips;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded; the
     * arguments are stored as given, with no further checks.
     */
    private ActivityChooseDiseaseLabelBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupMyLabel, @NonNull ImageView imageViewSearch,
            @NonNull FlexboxLayout layoutChooseLabels, @NonNull TopNavigation navigation,
            @NonNull RecyclerView recyclerViewMyLabels,
            @NonNull RecyclerView recyclerViewRecommendLabels, @NonNull View splitLineVerification,
            @NonNull TextView textViewChooseLabelLabel, @NonNull TextView textViewConfirm,
            @NonNull TextView textViewCustomLabel, @NonNull TextView textViewMyLabelLabel,
            @NonNull TextView textViewRecommendLabelLabel,
            @NonNull TextView textViewRecommendLabelTips) {
        this.rootView = rootView;
        this.groupMyLabel = groupMyLabel;
        this.imageViewSearch = imageViewSearch;
        this.layoutChooseLabels = layoutChooseLabels;
        this.navigation = navigation;
        this.recyclerViewMyLabels = recyclerViewMyLabels;
        this.recyclerViewRecommendLabels = recyclerViewRecommendLabels;
        this.splitLineVerification = splitLineVerification;
        this.textViewChooseLabelLabel = textViewChooseLabelLabel;
        this.textViewConfirm = textViewConfirm;
        this.textViewCustomLabel = textViewCustomLabel;
        this.textViewMyLabelLabel = textViewMyLabelLabel;
        this.textViewRecommendLabelLabel = textViewRecommendLabelLabel;
        this.textViewRecommendLabelTips = textViewRecommendLabelTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; with no parent, layout parameters declared on the
     * layout's root element are not resolved against any container.
     */
    @NonNull
    public static ActivityChooseDiseaseLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the method calls addView on
     * it.
     */
    @NonNull
    public static ActivityChooseDiseaseLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies matching layout
        // parameters; attaching here instead would make inflate return parent rather than the
        // layout root.
        View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_choose_disease_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a view is missing, the exception is thrown after
        // the root has already been added to parent.
        return bind(root);
    }

    /**
     * Looks views up in a fixed order and stops at the first absent one; the root itself must be a
     * ConstraintLayout, or the cast at the end throws ClassCastException.
     */
    @NonNull
    public static ActivityChooseDiseaseLabelBinding bind(@NonNull View rootView) {
        // Track the id being looked up so a missing view can be reported by its resource name.
        int id;
        // Each break leaves this labeled block and skips the return, so control reaches the throw
        // only when a lookup returned null; id then still holds the failed id.
        missingId: {
            id = R.id.groupMyLabel;
            // findViewById searches the root and all of its descendants, so a view nested at any
            // depth is found.
            Group groupMyLabel = rootView.findViewById(id);
            if (groupMyLabel == null) {
                break missingId;
            }

            id = R.id.imageViewSearch;
            ImageView imageViewSearch = rootView.findViewById(id);
            if (imageViewSearch == null) {
                break missingId;
            }

            id = R.id.layoutChooseLabels;
            FlexboxLayout layoutChooseLabels = rootView.findViewById(id);
            if (layoutChooseLabels == null) {
                break missingId;
            }

            // Resource ids are plain integers, so this lookup succeeds whichever R class supplies
            // the value, as long as it matches the id on the navigation view in the inflated
            // layout.
            id = com.telnerex.login.R.id.navigation;
            TopNavigation navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }

            id = R.id.recyclerViewMyLabels;
            RecyclerView recyclerViewMyLabels = rootView.findViewById(id);
            if (recyclerViewMyLabels == null) {
                break missingId;
            }

            id = R.id.recyclerViewRecommendLabels;
            RecyclerView recyclerViewRecommendLabels = rootView.findViewById(id);
            if (recyclerViewRecommendLabels == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.splitLineVerification;
            View splitLineVerification = rootView.findViewById(id);
            if (splitLineVerification == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.textViewChooseLabelLabel;
            TextView textViewChooseLabelLabel = rootView.findViewById(id);
            if (textViewChooseLabelLabel == null) {
                break missingId;
            }

            id = R.id.textViewConfirm;
            TextView textViewConfirm = rootView.findViewById(id);
            if (textViewConfirm == null) {
                break missingId;
            }

            id = R.id.textViewCustomLabel;
            TextView textViewCustomLabel = rootView.findViewById(id);
            if (textViewCustomLabel == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.textViewMyLabelLabel;
            TextView textViewMyLabelLabel = rootView.findViewById(id);
            if (textViewMyLabelLabel == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.textViewRecommendLabelLabel;
            TextView textViewRecommendLabelLabel = rootView.findViewById(id);
            if (textViewRecommendLabelLabel == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.textViewRecommendLabelTips;
            TextView textViewRecommendLabelTips = rootView.findViewById(id);
            if (textViewRecommendLabelTips == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found a view.
            return new ActivityChooseDiseaseLabelBinding((ConstraintLayout) rootView, groupMyLabel,
                    imageViewSearch, layoutChooseLabels, navigation, recyclerViewMyLabels,
                    recyclerViewRecommendLabels, splitLineVerification, textViewChooseLabelLabel,
                    textViewConfirm, textViewCustomLabel, textViewMyLabelLabel,
                    textViewRecommendLabelLabel, textViewRecommendLabelTips);
        }
        // Example: if the first twelve views are found but textViewRecommendLabelTips is not, id
        // holds that last id, and the message carries its full name in package:id/entry form;
        // getResourceName itself throws Resources.NotFoundException for an id these resources do
        // not know.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here, at bind or inflate time, surfaces a layout mismatch at once rather than at
        // the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
