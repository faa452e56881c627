/*
 * Wraps the view tree of the fragment_assistant_filter_component layout in typed, final
 * references, so callers reach its 25 child views without repeated lookups. Both inflate overloads
 * build the tree and pass it to bind. bind resolves each view by ID in a fixed order and calls the
 * private constructor only after all of them are found, so every instance holds all views
 * non-null. The first failed lookup stops binding and raises a NullPointerException that names the
 * missing resource.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.flow.FlowLayout;
import com.renvitec.doctor.views.assistant.component.AssistantScrollView;

/**
 * Represents an inflated {@link AssistantFilterComponentBinding} binding class.
 */
public final class AssistantFilterComponentBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the view it receives to
     * FrameLayout, so this is the very object passed to bind, not a child found by ID.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Fields come in five parallel sets keyed category, dic, label, medical and status. Each set
     * has a ConstraintLayout group, an ImageView arrow, a FlowLayout and a title TextView. Adding
     * or renaming a view means changing the field, the constructor parameter and the lookup in
     * bind together.
     */
    @NonNull
    public final ConstraintLayout groupCategory;

    @NonNull
    public final ConstraintLayout groupDic;

    @NonNull
    public final ConstraintLayout groupLabel;

    @NonNull
    public final ConstraintLayout groupMedical;

    @NonNull
    public final ConstraintLayout groupStatus;

    @NonNull
    public final ImageView imgFilterCategoryArrow;

    @NonNull
    public final ImageView imgFilterDicArrow;

    @NonNull
    public final ImageView imgFilterLabelArrow;

    @NonNull
    public final ImageView imgFilterMedicalArrow;

    @NonNull
    public final ImageView imgFilterStatusArrow;

    @NonNull
    public final FlowLayout layoutFilterCategory;

    @NonNull
    public final ConstraintLayout layoutFilterContent;

    @NonNull
    public final FlowLayout layoutFilterDic;

    @NonNull
    public final FlowLayout layoutFilterLabel;

    @NonNull
    public final FlowLayout layoutFilterMedical;

    /**
     * This is the only field of the AssistantScrollView type. The view carrying
     * layout_filter_scroll must be that class or a subclass, or the typed assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final AssistantScrollView layoutFilterScroll;

    @NonNull
    public final FlowLayout layoutFilterStatus;

    /**
     * tvCancel and tvConfirm are bound as plain TextViews and this class attaches no listeners, so
     * any click handling is set up by the caller through these fields.
     */
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvFilterCategoryTitle;

    @NonNull
    public final TextView tvFilterDicTitle;

    @NonNull
    public final TextView tvFilterLabelTitle;

    @NonNull
    public final TextView tvFilterMedicalTitle;

    @NonNull
    public final TextView tvFilterStatusTitle;

    /**
     * Typed only as View, so any view class under view_bg is accepted; this lookup can fail only
     * by absence, not by type.
     */
    @NonNull
    public final View viewBg;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The argument order in bind's final call must match this list exactly, because many
     * neighbours share a type and a swap would still compile.
     */
    private AssistantFilterComponentBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout groupCategory, @NonNull ConstraintLayout groupDic,
            @NonNull ConstraintLayout groupLabel, @NonNull ConstraintLayout groupMedical,
            @NonNull ConstraintLayout groupStatus, @NonNull ImageView imgFilterCategoryArrow,
            @NonNull ImageView imgFilterDicArrow, @NonNull ImageView imgFilterLabelArrow,
            @NonNull ImageView imgFilterMedicalArrow, @NonNull ImageView imgFilterStatusArrow,
            @NonNull FlowLayout layoutFilterCategory,
            @NonNull ConstraintLayout layoutFilterContent, @NonNull FlowLayout layoutFilterDic,
            @NonNull FlowLayout layoutFilterLabel, @NonNull FlowLayout layoutFilterMedical,
            @NonNull AssistantScrollView layoutFilterScroll,
            @NonNull FlowLayout layoutFilterStatus, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvFilterCategoryTitle,
            @NonNull TextView tvFilterDicTitle, @NonNull TextView tvFilterLabelTitle,
            @NonNull TextView tvFilterMedicalTitle, @NonNull TextView tvFilterStatusTitle,
            @NonNull View viewBg) {
        this.rootView = rootView;
        this.groupCategory = groupCategory;
        this.groupDic = groupDic;
        this.groupLabel = groupLabel;
        this.groupMedical = groupMedical;
        this.groupStatus = groupStatus;
        this.imgFilterCategoryArrow = imgFilterCategoryArrow;
        this.imgFilterDicArrow = imgFilterDicArrow;
        this.imgFilterLabelArrow = imgFilterLabelArrow;
        this.imgFilterMedicalArrow = imgFilterMedicalArrow;
        this.imgFilterStatusArrow = imgFilterStatusArrow;
        this.layoutFilterCategory = layoutFilterCategory;
        this.layoutFilterContent = layoutFilterContent;
        this.layoutFilterDic = layoutFilterDic;
        this.layoutFilterLabel = layoutFilterLabel;
        this.layoutFilterMedical = layoutFilterMedical;
        this.layoutFilterScroll = layoutFilterScroll;
        this.layoutFilterStatus = layoutFilterStatus;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvFilterCategoryTitle = tvFilterCategoryTitle;
        this.tvFilterDicTitle = tvFilterDicTitle;
        this.tvFilterLabelTitle = tvFilterLabelTitle;
        this.tvFilterMedicalTitle = tvFilterMedicalTitle;
        this.tvFilterStatusTitle = tvFilterStatusTitle;
        this.viewBg = viewBg;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater builds no LayoutParams from the root's layout attributes.
     * Those attributes take effect only once the caller adds the root to a parent of its own.
     */
    @NonNull
    public static AssistantFilterComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false for attaching to the inflater and adds the view itself afterwards, so
     * parent is used only to build the root's LayoutParams. When attachToParent is true, parent
     * must be non-null or addView throws a NullPointerException.
     */
    @NonNull
    public static AssistantFilterComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_assistant_filter_component, parent, false);
        // Attaching happens before bind, so if bind then throws for a missing view, the root stays
        // added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and all its descendants. A binding is returned only when all
     * 25 lookups succeed; a root that is not a FrameLayout throws ClassCastException at the final
     * constructor call.
     */
    @NonNull
    public static AssistantFilterComponentBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so when a break leaves the block it identifies
        // exactly the view that was missing.
        int id;
        // The labeled block lets each failed lookup jump to the error path below with a single
        // break. Normal completion never reaches that path, because the block ends in a return.
        missingId: {
            id = R.id.group_category;
            ConstraintLayout groupCategory = rootView.findViewById(R.id.group_category);
            // Checks run in declaration order and stop at the first absence. Example: if
            // group_category is found but group_dic is not, id holds R.id.group_dic at the break,
            // and only that name is reported even if later views are missing too.
            if (groupCategory == null) {
                break missingId;
            }

            id = R.id.group_dic;
            ConstraintLayout groupDic = rootView.findViewById(R.id.group_dic);
            if (groupDic == null) {
                break missingId;
            }

            id = R.id.group_label;
            ConstraintLayout groupLabel = rootView.findViewById(R.id.group_label);
            if (groupLabel == null) {
                break missingId;
            }

            id = R.id.group_medical;
            ConstraintLayout groupMedical = rootView.findViewById(R.id.group_medical);
            if (groupMedical == null) {
                break missingId;
            }

            id = R.id.group_status;
            ConstraintLayout groupStatus = rootView.findViewById(R.id.group_status);
            if (groupStatus == null) {
                break missingId;
            }

            id = R.id.img_filter_category_arrow;
            // Each typed assignment is a checked cast. A view with this ID but of another class
            // throws ClassCastException here, not the NullPointerException used for absent views.
            ImageView imgFilterCategoryArrow = rootView.findViewById(R.id.img_filter_category_arrow);
            if (imgFilterCategoryArrow == null) {
                break missingId;
            }

            id = R.id.img_filter_dic_arrow;
            ImageView imgFilterDicArrow = rootView.findViewById(R.id.img_filter_dic_arrow);
            if (imgFilterDicArrow == null) {
                break missingId;
            }

            id = R.id.img_filter_label_arrow;
            ImageView imgFilterLabelArrow = rootView.findViewById(R.id.img_filter_label_arrow);
            if (imgFilterLabelArrow == null) {
                break missingId;
            }

            id = R.id.img_filter_medical_arrow;
            ImageView imgFilterMedicalArrow = rootView.findViewById(R.id.img_filter_medical_arrow);
            if (imgFilterMedicalArrow == null) {
                break missingId;
            }

            id = R.id.img_filter_status_arrow;
            ImageView imgFilterStatusArrow = rootView.findViewById(R.id.img_filter_status_arrow);
            if (imgFilterStatusArrow == null) {
                break missingId;
            }

            id = R.id.layout_filter_category;
            FlowLayout layoutFilterCategory = rootView.findViewById(R.id.layout_filter_category);
            if (layoutFilterCategory == null) {
                break missingId;
            }

            id = R.id.layout_filter_content;
            ConstraintLayout layoutFilterContent = rootView.findViewById(R.id.layout_filter_content);
            if (layoutFilterContent == null) {
                break missingId;
            }

            id = R.id.layout_filter_dic;
            FlowLayout layoutFilterDic = rootView.findViewById(R.id.layout_filter_dic);
            if (layoutFilterDic == null) {
                break missingId;
            }

            id = R.id.layout_filter_label;
            FlowLayout layoutFilterLabel = rootView.findViewById(R.id.layout_filter_label);
            if (layoutFilterLabel == null) {
                break missingId;
            }

            id = R.id.layout_filter_medical;
            FlowLayout layoutFilterMedical = rootView.findViewById(R.id.layout_filter_medical);
            if (layoutFilterMedical == null) {
                break missingId;
            }

            id = R.id.layout_filter_scroll;
            AssistantScrollView layoutFilterScroll = rootView.findViewById(R.id.layout_filter_scroll);
            if (layoutFilterScroll == null) {
                break missingId;
            }

            id = R.id.layout_filter_status;
            FlowLayout layoutFilterStatus = rootView.findViewById(R.id.layout_filter_status);
            if (layoutFilterStatus == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_filter_category_title;
            TextView tvFilterCategoryTitle = rootView.findViewById(R.id.tv_filter_category_title);
            if (tvFilterCategoryTitle == null) {
                break missingId;
            }

            id = R.id.tv_filter_dic_title;
            TextView tvFilterDicTitle = rootView.findViewById(R.id.tv_filter_dic_title);
            if (tvFilterDicTitle == null) {
                break missingId;
            }

            id = R.id.tv_filter_label_title;
            TextView tvFilterLabelTitle = rootView.findViewById(R.id.tv_filter_label_title);
            if (tvFilterLabelTitle == null) {
                break missingId;
            }

            id = R.id.tv_filter_medical_title;
            TextView tvFilterMedicalTitle = rootView.findViewById(R.id.tv_filter_medical_title);
            if (tvFilterMedicalTitle == null) {
                break missingId;
            }

            id = R.id.tv_filter_status_title;
            TextView tvFilterStatusTitle = rootView.findViewById(R.id.tv_filter_status_title);
            if (tvFilterStatusTitle == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = rootView.findViewById(R.id.view_bg);
            if (viewBg == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null, which is what lets the constructor
            // and the fields carry @NonNull.
            return new AssistantFilterComponentBinding((FrameLayout) rootView, groupCategory,
                    groupDic, groupLabel, groupMedical, groupStatus, imgFilterCategoryArrow,
                    imgFilterDicArrow, imgFilterLabelArrow, imgFilterMedicalArrow,
                    imgFilterStatusArrow, layoutFilterCategory, layoutFilterContent, layoutFilterDic,
                    layoutFilterLabel, layoutFilterMedical, layoutFilterScroll, layoutFilterStatus,
                    tvCancel, tvConfirm, tvFilterCategoryTitle, tvFilterDicTitle, tvFilterLabelTitle,
                    tvFilterMedicalTitle, tvFilterStatusTitle, viewBg);
        }
        // Converts the numeric ID into its full resource name in package:type/entry form, so the
        // message shows the XML ID rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking a required ID surfaces to callers as a NullPointerException, not an
        // inflation error.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
