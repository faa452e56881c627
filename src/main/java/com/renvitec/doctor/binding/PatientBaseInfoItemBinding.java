/*
 * Exposes the views of the item_patient_base_info layout, a ConstraintLayout with a head image and
 * name and description text views. Each inflate overload inflates the layout and passes the root
 * to bind. bind finds the three children in order and fails with the missing view's resource name
 * if any lookup returns null.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class PatientBaseInfoItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final TextView desc;

    @androidx.annotation.NonNull
    public final ImageView head;

    @androidx.annotation.NonNull
    public final TextView name;

    private PatientBaseInfoItemBinding(@androidx.annotation.NonNull ConstraintLayout root, @androidx.annotation.NonNull ImageView head, @androidx.annotation.NonNull TextView desc, @androidx.annotation.NonNull TextView name) {
        this.root = root;
        this.head = head;
        this.desc = desc;
        this.name = name;
    }

    @androidx.annotation.NonNull
    public static PatientBaseInfoItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID of the lookup in progress. If image_view_head is found but text_view_desc
        // is not, the exception names text_view_desc and text_view_name is never searched.
        int id;
        id = R.id.image_view_head;
        ImageView head = (ImageView) rootView.findViewById(R.id.image_view_head);
        if (head != null) {
            id = R.id.text_view_desc;
            TextView desc = (TextView) rootView.findViewById(R.id.text_view_desc);
            if (desc != null) {
                id = R.id.text_view_name;
                TextView name = (TextView) rootView.findViewById(R.id.text_view_name);
                if (name != null) {
                    // The ConstraintLayout cast throws ClassCastException if the inflated top view
                    // has another type.
                    return new PatientBaseInfoItemBinding((ConstraintLayout) rootView, head, desc, name);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static PatientBaseInfoItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static PatientBaseInfoItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching builds proper LayoutParams but still
        // returns the item root for bind; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_patient_base_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
