/*
 * Binds a list row layout with a cover image, a name and a time text view, and a plain View found
 * at view_line. Both inflate overloads run bind, which checks the four ids in order and hands the
 * found views to the private constructor. If any id is absent, the labeled block is left early and
 * a NullPointerException names it, so callers never get a binding with a null field.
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

public final class RecyclerItemAuthInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageCover;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textTime;

    /**
     * Typed only as View, so widget-specific calls on it need a cast.
     */
    @NonNull
    public final View viewLine;

    private RecyclerItemAuthInfoBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView imageCover,
                                        @NonNull TextView textName, @NonNull TextView textTime,
                                        @NonNull View viewLine) {
        this.rootView = rootView;
        this.imageCover = imageCover;
        this.textName = textName;
        this.textTime = textTime;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. The root is added afterwards if attachToParent
        // is true, which fails with a null parent.
        View root = inflater.inflate(R.layout.recycler_item_auth_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemAuthInfoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId:
        {
            // Checks run image_cover, text_name, text_time, then view_line, and the first missing
            // one is the one reported.
            id = R.id.image_cover;
            ImageView imageCover = rootView.findViewById(id);
            if (imageCover == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = rootView.findViewById(id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = rootView.findViewById(id);
            if (textTime == null) {
                break missingId;
            }

            // Any view type passes this lookup, since the field is a plain View.
            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or the cast throws ClassCastException
            // here.
            return new RecyclerItemAuthInfoBinding((ConstraintLayout) rootView, imageCover, textName,
                    textTime, viewLine);
        }
        // For example, if only text_time is missing, id was last set to R.id.text_time and the
        // message carries its resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
