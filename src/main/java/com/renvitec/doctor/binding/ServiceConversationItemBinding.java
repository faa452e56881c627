/*
 * Binds the item_service_conversation layout into typed fields. The layout has a SwipeMenuLayout
 * root, two FlexboxLayouts, two ImageViews, a ConstraintLayout and five TextViews. inflate creates
 * the view detached, optionally adds it to the parent, and hands it to bind. bind searches for
 * each child in a fixed order, returning a binding only when all ten are found. Otherwise it
 * throws with the resource name of the first missing one. All lookups but one use this package's R
 * class, while textViewState uses a second R class.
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

import com.google.android.flexbox.FlexboxLayout;
import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.SwipeMenuLayout;

public final class ServiceConversationItemBinding implements ViewBinding {
    /**
     * The root is the swipe container itself. It is cast to SwipeMenuLayout only after every child
     * lookup has succeeded.
     */
    @NonNull private final SwipeMenuLayout root;
    /**
     * The two FlexboxLayout fields have the same type, so the distinct ids flexBoxLayout and
     * flexBoxLayoutMenu are what keep them from being swapped.
     */
    @NonNull public final FlexboxLayout flexBoxLayout;
    @NonNull public final FlexboxLayout flexBoxLayoutMenu;
    @NonNull public final ImageView imageViewHead;
    @NonNull public final ImageView imageViewLabel;
    @NonNull public final ConstraintLayout layoutItem;
    @NonNull public final TextView textViewDescription;
    @NonNull public final TextView textViewName;
    @NonNull public final TextView textViewSexAndAge;
    @NonNull public final TextView textViewState;
    @NonNull public final TextView textViewTime;
    /**
     * The constructor is private, so bind is the only source of instances and has null-checked
     * every argument. The parameter order must match the argument order at the call in bind.
     */
    private ServiceConversationItemBinding(@NonNull SwipeMenuLayout root,
            @NonNull FlexboxLayout flexBoxLayout, @NonNull FlexboxLayout flexBoxLayoutMenu,
            @NonNull ImageView imageViewHead, @NonNull ImageView imageViewLabel,
            @NonNull ConstraintLayout layoutItem, @NonNull TextView textViewDescription,
            @NonNull TextView textViewName, @NonNull TextView textViewSexAndAge,
            @NonNull TextView textViewState, @NonNull TextView textViewTime) {
        this.root = root;
        this.flexBoxLayout = flexBoxLayout;
        this.flexBoxLayoutMenu = flexBoxLayoutMenu;
        this.imageViewHead = imageViewHead;
        this.imageViewLabel = imageViewLabel;
        this.layoutItem = layoutItem;
        this.textViewDescription = textViewDescription;
        this.textViewName = textViewName;
        this.textViewSexAndAge = textViewSexAndAge;
        this.textViewState = textViewState;
        this.textViewTime = textViewTime;
    }

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return root;
    }

    @NonNull
    public static ServiceConversationItemBinding bind(@NonNull View root) {
        // id records the view being searched for, so the exception after the block names the view
        // whose lookup returned null.
        int id;
        missingId:
        {
            // Searching stops at the first null. If flexBoxLayout and textViewTime were both
            // missing, only flexBoxLayout would be reported, since it is searched first.
            id = R.id.flexBoxLayout;
            FlexboxLayout flexBoxLayout = root.findViewById(R.id.flexBoxLayout);
            if (flexBoxLayout != null) {
                id = R.id.flexBoxLayoutMenu;
                FlexboxLayout flexBoxLayoutMenu = root.findViewById(R.id.flexBoxLayoutMenu);
                if (flexBoxLayoutMenu != null) {
                    id = R.id.imageViewHead;
                    ImageView imageViewHead = root.findViewById(R.id.imageViewHead);
                    if (imageViewHead != null) {
                        id = R.id.imageViewLabel;
                        ImageView imageViewLabel = root.findViewById(R.id.imageViewLabel);
                        if (imageViewLabel != null) {
                            id = R.id.layoutItem;
                            ConstraintLayout layoutItem = root.findViewById(R.id.layoutItem);
                            if (layoutItem != null) {
                                id = R.id.textViewDescription;
                                TextView textViewDescription = root.findViewById(R.id.textViewDescription);
                                if (textViewDescription != null) {
                                    id = R.id.textViewName;
                                    TextView textViewName = root.findViewById(R.id.textViewName);
                                    if (textViewName != null) {
                                        id = R.id.textViewSexAndAge;
                                        TextView textViewSexAndAge = root.findViewById(R.id.textViewSexAndAge);
                                        if (textViewSexAndAge != null) {
                                            // textViewState is resolved through
                                            // com.renvitec.docwenzhou2.R rather than
                                            // com.renvitec.doctor.R, so the id must exist in that
                                            // R class and match the id in the inflated layout.
                                            id = com.renvitec.docwenzhou2.R.id.textViewState;
                                            // id is set from the same R class as this lookup. A
                                            // missing textViewState is therefore reported by
                                            // resolving that class's id through root's resources.
                                            TextView textViewState = root.findViewById(com.renvitec.docwenzhou2.R.id.textViewState);
                                            if (textViewState != null) {
                                                id = R.id.textViewTime;
                                                TextView textViewTime = root.findViewById(R.id.textViewTime);
                                                if (textViewTime != null) {
                                                    // The SwipeMenuLayout cast happens last. A root of a
                                                    // different type throws ClassCastException here, not
                                                    // the missing-id error.
                                                    return new ServiceConversationItemBinding((SwipeMenuLayout) root, flexBoxLayout, flexBoxLayoutMenu, imageViewHead, imageViewLabel, layoutItem, textViewDescription, textViewName, textViewSexAndAge, textViewState, textViewTime);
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
        }
        // This line runs only when a lookup returned null, because the fully found path returns
        // inside the block. getResourceName converts the int id into a package:type/entry string
        // for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ServiceConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceConversationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so inflate returns the item view itself. Passing parent still
        // gives it layout params suited to that container.
        View root = inflater.inflate(R.layout.item_service_conversation, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null. The one-argument overload
            // always passes null with false, so it never reaches this call.
            parent.addView(root);
        }
        return bind(root);
    }
}
