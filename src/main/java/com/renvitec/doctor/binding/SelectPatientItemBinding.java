/*
 * Provides typed fields for the item_select_patient_patient layout: a ConstraintLayout root with
 * an image and text views named name, select, sex and time. Both inflate overloads end in bind.
 * bind searches the five children in a fixed order and builds the binding only when all are
 * present, so every field of a returned binding is non-null.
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

public final class SelectPatientItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final ImageView image;

    @androidx.annotation.NonNull
    public final TextView name;

    @androidx.annotation.NonNull
    public final TextView select;

    @androidx.annotation.NonNull
    public final TextView sex;

    @androidx.annotation.NonNull
    public final TextView time;

    private SelectPatientItemBinding(@androidx.annotation.NonNull ConstraintLayout root, @androidx.annotation.NonNull ImageView image, @androidx.annotation.NonNull TextView name, @androidx.annotation.NonNull TextView select, @androidx.annotation.NonNull TextView sex, @androidx.annotation.NonNull TextView time) {
        this.root = root;
        this.image = image;
        this.name = name;
        this.select = select;
        this.sex = sex;
        this.time = time;
    }

    @androidx.annotation.NonNull
    public static SelectPatientItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the current lookup so the exception names the first absent view. With textViewSex
        // missing, for example, id is R.id.textViewSex and textViewTime is never looked up.
        int id;
        id = R.id.imageView;
        ImageView image = (ImageView) rootView.findViewById(R.id.imageView);
        if (image != null) {
            id = R.id.textViewName;
            TextView name = (TextView) rootView.findViewById(R.id.textViewName);
            if (name != null) {
                id = R.id.textViewSelect;
                TextView select = (TextView) rootView.findViewById(R.id.textViewSelect);
                if (select != null) {
                    id = R.id.textViewSex;
                    TextView sex = (TextView) rootView.findViewById(R.id.textViewSex);
                    if (sex != null) {
                        id = R.id.textViewTime;
                        TextView time = (TextView) rootView.findViewById(R.id.textViewTime);
                        if (time != null) {
                            // If the top view is another type, the ConstraintLayout cast fails
                            // with ClassCastException rather than the missing-view error.
                            return new SelectPatientItemBinding((ConstraintLayout) rootView, image, name, select, sex, time);
                        }
                    }
                }
            }
        }
        // getResourceName expands the integer id into package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static SelectPatientItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout_ attributes are not applied as LayoutParams and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static SelectPatientItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind receives the item root and not the parent;
        // attaching happens separately through addView.
        View root = inflater.inflate(R.layout.item_select_patient_patient, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
