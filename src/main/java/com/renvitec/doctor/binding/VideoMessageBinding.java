/*
 * Binds the video message layout: a ConstraintLayout root with an icon image and a main image.
 * inflate builds the tree, adds it to a parent if asked, and passes the root to bind. bind looks
 * up both images by id and returns a binding holding them, or throws, naming the first one that is
 * missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class VideoMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewIcon;

    @NonNull
    public final ImageView imageViewImage;

    /**
     * Private so that only bind can create an instance, and only when both images were found.
     */
    private VideoMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewIcon, @NonNull ImageView imageViewImage) {
        this.rootView = rootView;
        this.imageViewIcon = imageViewIcon;
        this.imageViewImage = imageViewImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static VideoMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout root comes back for bind; attaching happens on
        // the next lines.
        View root = inflater.inflate(R.layout.layout_video_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoMessageBinding bind(@NonNull View rootView) {
        // Track the id being looked up so a missing view can be reported by its resource name.
        int id;
        // A null lookup breaks out of this block, skipping the return and keeping the failed id in
        // id.
        missingId: {
            id = R.id.imageViewIcon;
            ImageView imageViewIcon = rootView.findViewById(id);
            if (imageViewIcon == null) {
                break missingId;
            }

            // Example: if imageViewIcon is found but imageViewImage is not, id holds
            // imageViewImage's id when the exception is built.
            id = R.id.imageViewImage;
            ImageView imageViewImage = rootView.findViewById(id);
            if (imageViewImage == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new VideoMessageBinding((ConstraintLayout) rootView, imageViewIcon,
                    imageViewImage);
        }
        // getResourceName throws Resources.NotFoundException for an id not defined in these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
