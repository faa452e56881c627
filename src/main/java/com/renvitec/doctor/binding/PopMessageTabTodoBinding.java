/*
 * Binds the pop_message_tab_todo_layout layout, a FrameLayout root with a close image and two text
 * views, to final fields. inflate creates the views and passes the root to bind. bind finds
 * imageViewClose, textViewContent and textViewToDoNext in that order. It throws a
 * NullPointerException naming the first missing id rather than return a partial binding.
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
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class PopMessageTabTodoBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageViewClose;

    @NonNull
    public final TextView textViewContent;

    @NonNull
    public final TextView textViewToDoNext;

    private PopMessageTabTodoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageViewClose,
            @NonNull TextView textViewContent, @NonNull TextView textViewToDoNext) {
        this.rootView = rootView;
        this.imageViewClose = imageViewClose;
        this.textViewContent = textViewContent;
        this.textViewToDoNext = textViewToDoNext;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopMessageTabTodoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopMessageTabTodoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only LayoutParams because attachToRoot is false. A true
        // attachToParent requires a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.pop_message_tab_todo_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopMessageTabTodoBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the error path can name the one that failed.
        int id;
        missingId:
        {
            id = R.id.imageViewClose;
            ImageView imageViewClose = rootView.findViewById(id);
            if (imageViewClose != null) {
                id = R.id.textViewContent;
                TextView textViewContent = rootView.findViewById(id);
                if (textViewContent != null) {
                    id = R.id.textViewToDoNext;
                    TextView textViewToDoNext = rootView.findViewById(id);
                    if (textViewToDoNext != null) {
                        // The cast requires the layout root to be a FrameLayout.
                        return new PopMessageTabTodoBinding((FrameLayout) rootView, imageViewClose,
              textViewContent, textViewToDoNext);
                    }
                }
            }
            break missingId;
        }
        // For example, a missing textViewContent stops the chain before textViewToDoNext is
        // searched, and the message names textViewContent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
