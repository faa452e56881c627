/*
 * Binds five child views of the fragment_workbench_header_function_item layout, whose name differs
 * from the class name, to public fields under names that differ from their ids, on a
 * ConstraintLayout root. Both inflate methods end in bind, which looks up three ImageViews and
 * then two TextViews in a fixed order. It constructs the binding only when all five are found, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class WorkbenchHeaderFunctionItemBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * hotImage, iconImage and redHintImage come from image_view_hot, image_view_icon and
     * image_view_red_hint, and each must be an ImageView in the layout.
     */
    @androidx.annotation.NonNull
    public final ImageView hotImage;

    @androidx.annotation.NonNull
    public final ImageView iconImage;

    @androidx.annotation.NonNull
    public final ImageView redHintImage;

    @androidx.annotation.NonNull
    public final TextView nameText;

    /**
     * Comes from R.id.tvOrderCount, the only id here in camel case.
     */
    @androidx.annotation.NonNull
    public final TextView orderCountText;

    /**
     * Three ImageView and two TextView arguments are assigned by position, so bind's argument
     * order must keep each view paired with its intended field.
     */
    private WorkbenchHeaderFunctionItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                               @androidx.annotation.NonNull ImageView imageViewHot, @androidx.annotation.NonNull ImageView imageViewIcon,
                                               @androidx.annotation.NonNull ImageView imageViewRedHint,
                                               @androidx.annotation.NonNull TextView textViewName, @androidx.annotation.NonNull TextView tvOrderCount) {
        this.rootView = rootView;
        this.hotImage = imageViewHot;
        this.iconImage = imageViewIcon;
        this.redHintImage = imageViewRedHint;
        this.nameText = textViewName;
        this.orderCountText = tvOrderCount;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static WorkbenchHeaderFunctionItemBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WorkbenchHeaderFunctionItemBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout inflated here is fragment_workbench_header_function_item, not a layout named
        // after this class.
        View root = inflater.inflate(R.layout.fragment_workbench_header_function_item, parent, false);
        // Requires a non-null parent when true, because the view is attached with addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static WorkbenchHeaderFunctionItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId:
        {
            // If image_view_hot and image_view_icon are found but image_view_red_hint is not, id
            // ends at R.id.image_view_red_hint, and the two TextViews are never searched.
            id = R.id.image_view_hot;
            ImageView hotImage = rootView.findViewById(id);
            if (hotImage != null) {
                id = R.id.image_view_icon;
                ImageView iconImage = rootView.findViewById(id);
                if (iconImage != null) {
                    id = R.id.image_view_red_hint;
                    ImageView redHintImage = rootView.findViewById(id);
                    if (redHintImage != null) {
                        id = R.id.text_view_name;
                        TextView nameText = rootView.findViewById(id);
                        if (nameText != null) {
                            id = R.id.tvOrderCount;
                            TextView orderCountText = rootView.findViewById(id);
                            if (orderCountText != null) {
                                // Reached only once all five views are non-null; the cast requires
                                // the root to be a ConstraintLayout.
                                return new WorkbenchHeaderFunctionItemBinding((ConstraintLayout) rootView,
                                        hotImage, iconImage, redHintImage, nameText, orderCountText);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the failing id to its resource name for the message, and throws
        // Resources.NotFoundException if the root's resources do not contain that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
