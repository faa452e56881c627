/*
 * Binds the dialog_days layout's five TextViews to final fields beneath a ConstraintLayout root.
 * inflate builds the layout and passes the root to bind. bind looks each view up by ID, returns a
 * binding once all five are present, and otherwise throws naming the first absent ID.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogDaysBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind casts the root to ConstraintLayout, so that must be the
     * layout's top element.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView text1;

    @androidx.annotation.NonNull
    public final TextView text30;

    @androidx.annotation.NonNull
    public final TextView text60;

    @androidx.annotation.NonNull
    public final TextView text7;

    @androidx.annotation.NonNull
    public final TextView messageText;

    private DialogDaysBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull TextView text1,
            @androidx.annotation.NonNull TextView text30,
            @androidx.annotation.NonNull TextView text60,
            @androidx.annotation.NonNull TextView text7,
            @androidx.annotation.NonNull TextView textViewMessage
    ) {
        this.rootView = rootView;
        this.text1 = text1;
        this.text30 = text30;
        this.text60 = text60;
        this.text7 = text7;
        this.messageText = textViewMessage;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogDaysBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogDaysBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachment, when requested, is done by
        // addView so the returned root is the layout's own.
        View root = inflater.inflate(R.layout.dialog_days, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogDaysBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID being looked up, so a failed lookup leaves it pointing at the view to
        // report.
        int id;
        {
            // Lookup order is text1, text30, text60, text7, then textViewMessage; with both text30
            // and text7 missing, the exception names text30 because the search stops at the first
            // null.
            id = R.id.text1;
            TextView text1 = rootView.findViewById(id);
            if (text1 != null) {
                id = R.id.text30;
                TextView text30 = rootView.findViewById(id);
                if (text30 != null) {
                    id = R.id.text60;
                    TextView text60 = rootView.findViewById(id);
                    if (text60 != null) {
                        id = R.id.text7;
                        TextView text7 = rootView.findViewById(id);
                        if (text7 != null) {
                            id = R.id.textViewMessage;
                            TextView messageText = rootView.findViewById(id);
                            if (messageText != null) {
                                return new DialogDaysBinding((ConstraintLayout) rootView, text1, text30, text60, text7, messageText);
                            }
                        }
                    }
                }
            }
        }
        // Runs only when a lookup returned null; the message carries the resource name of that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
