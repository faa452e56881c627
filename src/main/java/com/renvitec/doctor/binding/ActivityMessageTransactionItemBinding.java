/*
 * Binds the message transaction item layout, with a RelativeLayout root, to a title, subtitle and
 * time text view and one plain view. inflate creates the view tree and bind resolves the four
 * children in order. If any child is absent, bind throws a NullPointerException carrying the first
 * missing id's resource name instead of returning a partial binding.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ActivityMessageTransactionItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView textViewSubTitle;

    @NonNull
    public final TextView textViewTime;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Holds the view found under R.id.view_1, received as constructor parameter view1.
     */
    @NonNull
    public final View viewOne;

    private ActivityMessageTransactionItemBinding(@NonNull RelativeLayout rootView,
                                                  @NonNull TextView textViewSubTitle,
                                                  @NonNull TextView textViewTime,
                                                  @NonNull TextView textViewTitle, @NonNull View view1) {
        this.rootView = rootView;
        this.textViewSubTitle = textViewSubTitle;
        this.textViewTime = textViewTime;
        this.textViewTitle = textViewTitle;
        this.viewOne = view1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageTransactionItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Creates the item without a parent, so no container layout params are applied and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageTransactionItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so that the root can be added by hand below; a caller that
        // passes attachToParent true must also pass a non-null parent, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_message_transaction_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageTransactionItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId:
        {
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

            id = R.id.text_view_title;
            TextView textViewTitle = rootView.findViewById(id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.view_1;
            // As a plain View this lookup accepts any widget type under R.id.view_1; only a
            // missing id sends control to the error path.
            View viewOne = rootView.findViewById(id);
            if (viewOne == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ActivityMessageTransactionItemBinding((RelativeLayout) rootView,
                    textViewSubTitle, textViewTime, textViewTitle, viewOne);
        }
        // If text_view_time is absent, the first lookup succeeds and the second breaks with id
        // equal to R.id.text_view_time, whose resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
