/*
 * Binds the banner message layout, which has a title, a content text and a next arrow image inside
 * a ConstraintLayout. inflate builds the tree and passes the root to bind. bind finds the three
 * views by id, in order. It returns a binding holding all three, or throws for the first id it
 * cannot find.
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

public final class FunctionBannerMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewNext;

    @NonNull
    public final TextView textViewContent;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Private so that only bind creates instances, each with all three views present.
     */
    private FunctionBannerMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewNext, @NonNull TextView textViewContent,
            @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.imageViewNext = imageViewNext;
        this.textViewContent = textViewContent;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent; the root's declared layout parameters then have no container to
     * resolve against.
     */
    @NonNull
    public static FunctionBannerMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static FunctionBannerMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the return value the layout root, the view bind needs;
        // attaching is done explicitly below.
        View root = inflater.inflate(R.layout.layout_function_banner_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows attachment, so a missing view throws after the root has already been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static FunctionBannerMessageBinding bind(@NonNull View rootView) {
        // Track the id being looked up so a missing view can be reported by its resource name.
        int id;
        // A failed lookup breaks out of this block and skips the return, leaving id at the id that
        // was not found.
        missingId: {
            id = R.id.imageViewNext;
            ImageView imageViewNext = rootView.findViewById(id);
            if (imageViewNext == null) {
                break missingId;
            }

            id = R.id.textViewContent;
            TextView textViewContent = rootView.findViewById(id);
            if (textViewContent == null) {
                break missingId;
            }

            // Example: if imageViewNext and textViewContent are found but textViewTitle is not,
            // the exception names textViewTitle.
            id = R.id.textViewTitle;
            TextView textViewTitle = rootView.findViewById(id);
            if (textViewTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FunctionBannerMessageBinding((ConstraintLayout) rootView, imageViewNext,
                    textViewContent, textViewTitle);
        }
        // getResourceName throws Resources.NotFoundException if the id is not defined in these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
