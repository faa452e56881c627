/*
 * Binds item_quick_message_records, a ConstraintLayout root holding two TextViews: textView and
 * textViewTime. bind looks both up in that order and throws a NullPointerException naming the
 * first one absent. Otherwise it casts the root and wraps all three. The inflate overloads inflate
 * a fresh tree and delegate to bind.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * Represents an inflated {@link ItemQuickMessageRecordsBinding} binding class.
 */
public final class ItemQuickMessageRecordsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textView;

    /**
     * R.id.textView is the same constant ItemLabelLayoutBinding looks up. The lookup is scoped to
     * the tree passed to bind, so the two layouts do not clash.
     */
    @NonNull
    public final TextView textViewTime;

    private ItemQuickMessageRecordsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textView, @NonNull TextView textViewTime) {
        this.rootView = rootView;
        this.textView = textView;
        this.textViewTime = textViewTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuickMessageRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuickMessageRecordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams for the root and must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_quick_message_records, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuickMessageRecordsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // textView is checked first, so if both views are missing the message names textView
            // only.
            id = R.id.textView;
            TextView textView = rootView.findViewById(R.id.textView);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textViewTime;
            TextView textViewTime = rootView.findViewById(R.id.textViewTime);
            if (textViewTime == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after both lookups succeed, so a wrong root
            // type shows up as ClassCastException only when both IDs are present.
            return new ItemQuickMessageRecordsBinding((ConstraintLayout) rootView, textView,
                    textViewTime);
        }
        // Example: a tree with textView but no textViewTime leaves id at R.id.textViewTime, and
        // the message names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
