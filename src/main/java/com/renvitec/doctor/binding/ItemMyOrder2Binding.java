/*
 * Binds the ten TextViews of the item_my_order_2 layout to public fields under names that differ
 * from their ids, on a ConstraintLayout root. Both inflate methods end in bind, which looks the
 * views up one after another and constructs the binding only when all ten are present. The first
 * missing view stops the chain, and its resource name goes into a NullPointerException.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMyOrder2Binding implements ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Comes from R.id.bg_line_1 and is typed as TextView, so that view must be a TextView.
     */
    @androidx.annotation.NonNull
    public final TextView bgLine;

    /**
     * bgText1 to bgText3 come from bg_text_view_1 to bg_text_view_3, in that order.
     */
    @androidx.annotation.NonNull
    public final TextView bgText1;

    @androidx.annotation.NonNull
    public final TextView bgText2;

    @androidx.annotation.NonNull
    public final TextView bgText3;

    /**
     * Comes from R.id.text_view_acion_1.
     */
    @androidx.annotation.NonNull
    public final TextView actionText;

    @androidx.annotation.NonNull
    public final TextView specificationText;

    @androidx.annotation.NonNull
    public final TextView statusText;

    @androidx.annotation.NonNull
    public final TextView timeText;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView typeText;

    /**
     * Ten arguments are mapped by position, and nine of them are TextViews, so the order used in
     * bind must match this list exactly, or fields get the wrong views without any error.
     */
    private ItemMyOrder2Binding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                @androidx.annotation.NonNull TextView bgLine1, @androidx.annotation.NonNull TextView bgTextView1,
                                @androidx.annotation.NonNull TextView bgTextView2, @androidx.annotation.NonNull TextView bgTextView3,
                                @androidx.annotation.NonNull TextView textViewAcion1,
                                @androidx.annotation.NonNull TextView textViewSpecification,
                                @androidx.annotation.NonNull TextView textViewStatus,
                                @androidx.annotation.NonNull TextView textViewTime, @androidx.annotation.NonNull TextView textViewTitle,
                                @androidx.annotation.NonNull TextView textViewType) {
        this.rootView = rootView;
        this.bgLine = bgLine1;
        this.bgText1 = bgTextView1;
        this.bgText2 = bgTextView2;
        this.bgText3 = bgTextView3;
        this.actionText = textViewAcion1;
        this.specificationText = textViewSpecification;
        this.statusText = textViewStatus;
        this.timeText = textViewTime;
        this.titleText = textViewTitle;
        this.typeText = textViewType;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemMyOrder2Binding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemMyOrder2Binding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflated root is returned as is, not the parent, because attachToRoot is false.
        View root = inflater.inflate(R.layout.item_my_order_2, parent, false);
        // Attaching goes through parent.addView, so parent must be non-null whenever this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemMyOrder2Binding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the id being searched, so that after the break it names the view that was not
        // found.
        int id;
        // Any failed check leads to the break at the end of this block; a full success returns
        // from inside it.
        missingId:
        {
            // For example, if the first four views exist but text_view_acion_1 does not, id is
            // R.id.text_view_acion_1 at the break, and the last five views are never looked up.
            id = R.id.bg_line_1;
            TextView bgLine1 = rootView.findViewById(id);
            if (bgLine1 != null) {
                id = R.id.bg_text_view_1;
                TextView bgTextView1 = rootView.findViewById(id);
                if (bgTextView1 != null) {
                    id = R.id.bg_text_view_2;
                    TextView bgTextView2 = rootView.findViewById(id);
                    if (bgTextView2 != null) {
                        id = R.id.bg_text_view_3;
                        TextView bgTextView3 = rootView.findViewById(id);
                        if (bgTextView3 != null) {
                            id = R.id.text_view_acion_1;
                            TextView textViewAcion1 = rootView.findViewById(id);
                            if (textViewAcion1 != null) {
                                id = R.id.text_view_specification;
                                TextView textViewSpecification = rootView.findViewById(id);
                                if (textViewSpecification != null) {
                                    id = R.id.text_view_status;
                                    TextView textViewStatus = rootView.findViewById(id);
                                    if (textViewStatus != null) {
                                        id = R.id.text_view_time;
                                        TextView textViewTime = rootView.findViewById(id);
                                        if (textViewTime != null) {
                                            id = R.id.text_view_title;
                                            TextView textViewTitle = rootView.findViewById(id);
                                            if (textViewTitle != null) {
                                                id = R.id.text_view_type;
                                                TextView textViewType = rootView.findViewById(id);
                                                if (textViewType != null) {
                                                    // Reached only after all ten lookups succeed; the
                                                    // cast requires a ConstraintLayout root.
                                                    return new ItemMyOrder2Binding((ConstraintLayout) rootView,
                                                            bgLine1, bgTextView1, bgTextView2, bgTextView3, textViewAcion1,
                                                            textViewSpecification, textViewStatus, textViewTime,
                                                            textViewTitle, textViewType);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The message uses the resource name rather than the raw int, and getResourceName throws
        // if the id is unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
