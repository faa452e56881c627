/*
 * Binds the assistant_contnet_close_item_done layout to four typed views plus its ConstraintLayout
 * root. inflate builds the view tree and passes it to bind. bind checks gradient_view, iv_doctor,
 * tv_content and tv_open_more in that order, then either returns the binding or throws a
 * NullPointerException naming the first missing id. The layout and all ids come from the imported
 * R class.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.renvitec.doctor.R;

public final class AssistantCloseItemDoneBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, so any view type with id gradient_view satisfies the lookup.
     */
    @androidx.annotation.NonNull
    public final View gradientView;

    @androidx.annotation.NonNull
    public final ImageView doctorImage;

    @androidx.annotation.NonNull
    public final TextView contentText;

    @androidx.annotation.NonNull
    public final TextView openMoreText;

    private AssistantCloseItemDoneBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull View gradientView, @androidx.annotation.NonNull ImageView ivDoctor,
            @androidx.annotation.NonNull TextView tvContent, @androidx.annotation.NonNull TextView tvOpenMore) {
        this.rootView = rootView;
        this.gradientView = gradientView;
        this.doctorImage = ivDoctor;
        this.contentText = tvContent;
        this.openMoreText = tvOpenMore;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static AssistantCloseItemDoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AssistantCloseItemDoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Adding to it is done
        // separately so bind always receives the inflated root; asked to attach, inflate would
        // return the parent instead.
        View root = inflater.inflate(R.layout.assistant_contnet_close_item_done, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AssistantCloseItemDoneBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // findViewById searches rootView and its whole subtree. The order of these checks only
            // decides which id is reported when several are absent.
            id = R.id.gradient_view;
            View gradientView = rootView.findViewById(id);
            if (gradientView == null) {
                break missingId;
            }

            id = R.id.iv_doctor;
            ImageView ivDoctor = rootView.findViewById(id);
            if (ivDoctor == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_open_more;
            TextView tvOpenMore = rootView.findViewById(id);
            if (tvOpenMore == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout. Any other root raises
            // ClassCastException even after all four lookups succeed.
            return new AssistantCloseItemDoneBinding((ConstraintLayout) rootView, gradientView, ivDoctor, tvContent,
                    tvOpenMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
