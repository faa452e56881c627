/*
 * Binds the collapsed assistant content item, a ConstraintLayout holding a gradient view, a doctor
 * image and two text views. inflate produces the root and passes it to bind. bind resolves the
 * four children in order and throws a NullPointerException naming the first id it cannot find, so
 * a returned binding never has missing views.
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
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class AssistantContnetCloseItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View gradientView;

    @NonNull
    public final ImageView ivDoctor;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvOpenMore;

    private AssistantContnetCloseItemBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull View gradientView, @NonNull ImageView ivDoctor,
                                             @NonNull TextView tvContent, @NonNull TextView tvOpenMore) {
        this.rootView = rootView;
        this.gradientView = gradientView;
        this.ivDoctor = ivDoctor;
        this.tvContent = tvContent;
        this.tvOpenMore = tvOpenMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssistantContnetCloseItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, leaving the root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssistantContnetCloseItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done through addView rather than by the inflater; passing true with a null
        // parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.assistant_contnet_close_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssistantContnetCloseItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.gradient_view;
            // Typed as a plain View, so any widget type under R.id.gradient_view is accepted.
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

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new AssistantContnetCloseItemBinding((ConstraintLayout) rootView,
                    gradientView, ivDoctor, tvContent, tvOpenMore);
        }
        // If gradient_view and iv_doctor are found but tv_content is not, id is R.id.tv_content
        // and the message ends with its package:type/name resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
