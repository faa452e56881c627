/*
 * Holds typed references to the views of the quik_view_alert_dialog layout: a title and message
 * text, a positive and a negative button, and a line image, all under a LinearLayout root. Callers
 * either inflate the layout through one of the two inflate methods or pass an already inflated
 * view to bind. Both routes end in bind, which looks up every required child and stops at the
 * first one that is absent. The resulting object holds only view references and no other state.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class AlertDialogViewBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    /**
     * Same object as the root, so changing its background or padding changes the whole dialog
     * view.
     */
    @androidx.annotation.NonNull
    public final LinearLayout backgroundLayout;

    @androidx.annotation.NonNull
    public final Button negButton;

    @androidx.annotation.NonNull
    public final Button posButton;

    @androidx.annotation.NonNull
    public final ImageView line;

    @androidx.annotation.NonNull
    public final TextView message;

    @androidx.annotation.NonNull
    public final TextView title;

    private AlertDialogViewBinding(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull Button negButton, @androidx.annotation.NonNull Button posButton, @androidx.annotation.NonNull ImageView line, @androidx.annotation.NonNull LinearLayout backgroundLayout, @androidx.annotation.NonNull TextView message, @androidx.annotation.NonNull TextView title) {
        this.root = root;
        this.negButton = negButton;
        this.posButton = posButton;
        this.line = line;
        this.backgroundLayout = backgroundLayout;
        this.message = message;
        this.title = title;
    }

    @androidx.annotation.NonNull
    public static AlertDialogViewBinding bind(@androidx.annotation.NonNull View rootView) {
        // Set to each resource ID just before its lookup, so when a lookup returns null the
        // exception below names the first missing view and not a later one.
        int id;
        id = R.id.btn_neg;
        Button negButton = (Button) rootView.findViewById(R.id.btn_neg);
        if (negButton != null) {
            id = R.id.btn_pos;
            Button posButton = (Button) rootView.findViewById(R.id.btn_pos);
            if (posButton != null) {
                id = R.id.img_line;
                ImageView line = (ImageView) rootView.findViewById(R.id.img_line);
                if (line != null) {
                    // The background layout is the root view itself.
                    LinearLayout backgroundLayout = (LinearLayout) rootView;
                    id = R.id.txt_msg;
                    TextView message = (TextView) rootView.findViewById(R.id.txt_msg);
                    if (message != null) {
                        id = R.id.txt_title;
                        TextView title = (TextView) rootView.findViewById(R.id.txt_title);
                        if (title != null) {
                            return new AlertDialogViewBinding((LinearLayout) rootView, negButton, posButton, line, backgroundLayout, message, title);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; getResourceName turns the integer ID into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static AlertDialogViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static AlertDialogViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false builds the root's LayoutParams from
        // the parent but returns the inflated root itself instead of the parent, which is the view
        // bind needs.
        View root = inflater.inflate(R.layout.quik_view_alert_dialog, parent, false);
        // A true attachToParent requires a non-null parent; the one-argument inflate always passes
        // false, so it never reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
