/*
 * Wraps the first news item layout, a ConstraintLayout root with an icon image and a message text.
 * bind looks up the icon first and then the message, and constructs the binding only when both are
 * found. Otherwise it throws a NullPointerException naming the first missing view.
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

public final class ItemNews1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageViewIcon;
    @NonNull
    public final TextView textViewMessage;

    private ItemNews1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewIcon, @NonNull TextView textViewMessage) {
        this.rootView = rootView;
        this.imageViewIcon = imageViewIcon;
        this.textViewMessage = textViewMessage;
    }

    @NonNull
    public static ItemNews1Binding bind(@NonNull View rootView) {
        // Assigned only on failure. If the icon is found but the message is not, the code falls
        // through to text_view_message; if the icon is missing, the icon id is used and the
        // message is never looked up.
        int id;
        ImageView imageViewIcon = rootView.findViewById(R.id.image_view_icon);
        if (imageViewIcon != null) {
            TextView textViewMessage = rootView.findViewById(R.id.text_view_message);
            if (textViewMessage != null) {
                // The cast requires the item root to be a ConstraintLayout.
                return new ItemNews1Binding((ConstraintLayout) rootView, imageViewIcon, textViewMessage);
            }
            id = R.id.text_view_message;
        } else {
            id = R.id.image_view_icon;
        }
        // The resource name of the failing id becomes the exception message, so the error shows
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemNews1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNews1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it supplies layout parameters only. Adding to it happens next
        // and requires it to be non-null.
        View root = inflater.inflate(R.layout.item_news_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
