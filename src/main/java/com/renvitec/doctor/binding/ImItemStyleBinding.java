/*
 * Holds direct references to seven named child views of one inflated row, so callers can reach
 * them without repeated lookups. Both inflate overloads pass the tree to bind. bind finds each
 * child by id under the root and builds an instance only when every lookup succeeds. A missing
 * child stops the lookups at once and surfaces as a NullPointerException naming that resource. The
 * root must be a ConstraintLayout, since bind casts it to that type.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.third.im.widget.SpanEllipsizeTextView;
import com.renvitec.ui.widget.RedPointView;

/**
 * A view binding class for the layout 'im_item_style'.
 * <p>
 * Each view binding class implements the {@link ViewBinding} interface.
 */
public final class ImItemStyleBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as the layout's top-level container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewHeadIcon;

    @NonNull
    public final LinearLayout layoutTags;

    @NonNull
    public final SpanEllipsizeTextView textViewName;

    @NonNull
    public final TextView textViewSubTitle;

    @NonNull
    public final TextView textViewTime;

    @NonNull
    public final RedPointView textViewUnreadCount;

    @NonNull
    public final View viewTop;

    /**
     * Private, so bind is the only caller, and every reference arriving here has already passed
     * bind's null check.
     */
    private ImItemStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewHeadIcon,
                               @NonNull LinearLayout layoutTags, @NonNull SpanEllipsizeTextView textViewName,
                               @NonNull TextView textViewSubTitle, @NonNull TextView textViewTime,
                               @NonNull RedPointView textViewUnreadCount, @NonNull View viewTop) {
        this.rootView = rootView;
        this.imageViewHeadIcon = imageViewHeadIcon;
        this.layoutTags = layoutTags;
        this.textViewName = textViewName;
        this.textViewSubTitle = textViewSubTitle;
        this.textViewTime = textViewTime;
        this.textViewUnreadCount = textViewUnreadCount;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImItemStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImItemStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Passes false even when the caller asked to attach, so the inflater returns the layout's
        // own top view rather than the parent. The parent still supplies layout params for that
        // root, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.im_item_style, parent, false);
        if (attachToParent) {
            // Runs only on request, and parent must then be non-null because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImItemStyleBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Each step sets id before searching, so a break leaves id on the lookup that failed. For
        // example, if image_view_head_icon is found but layout_tags is not, the block exits with
        // id equal to R.id.layout_tags and the later ids are never searched.
        missingId:
        {
            id = R.id.image_view_head_icon;
            ImageView imageViewHeadIcon = rootView.findViewById(id);
            if (imageViewHeadIcon == null) {
                break missingId;
            }

            id = R.id.layout_tags;
            LinearLayout layoutTags = rootView.findViewById(id);
            if (layoutTags == null) {
                break missingId;
            }

            id = R.id.text_view_name;
            SpanEllipsizeTextView textViewName = rootView.findViewById(id);
            if (textViewName == null) {
                break missingId;
            }

            id = R.id.text_view_sub_title;
            TextView textViewSubTitle = rootView.findViewById(id);
            if (textViewSubTitle == null) {
                break missingId;
            }

            id = R.id.text_view_time;
            TextView textViewTime = rootView.findViewById(id);
            if (textViewTime == null) {
                break missingId;
            }

            id = R.id.text_view_unread_count;
            RedPointView textViewUnreadCount = rootView.findViewById(id);
            if (textViewUnreadCount == null) {
                break missingId;
            }

            id = R.id.view_top;
            View viewTop = rootView.findViewById(id);
            if (viewTop == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast throws ClassCastException if
            // the given root is not a ConstraintLayout.
            return new ImItemStyleBinding((ConstraintLayout) rootView, imageViewHeadIcon, layoutTags, textViewName,
                    textViewSubTitle, textViewTime, textViewUnreadCount, viewTop);
        }
        // Turns the numeric id into its package:type/entry name so the message says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
