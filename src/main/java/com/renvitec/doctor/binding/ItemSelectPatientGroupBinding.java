/*
 * Wraps one patient group selection item, a ConstraintLayout root holding an image, a name text
 * and a selection text. inflate creates the item and hands it to bind, which looks up the three
 * children in that order. The binding is built only when each child is found, and the first
 * missing id is reported in a NullPointerException.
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

public final class ItemSelectPatientGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textViewName;
    @NonNull
    public final TextView textViewSelect;

    private ItemSelectPatientGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView textViewName, @NonNull TextView textViewSelect) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textViewName = textViewName;
        this.textViewSelect = textViewSelect;
    }

    @NonNull
    public static ItemSelectPatientGroupBinding bind(@NonNull View rootView) {
        // Records the failing lookup. For example, if imageView and textViewName exist but
        // textViewSelect does not, the statement after the inner if sets it to
        // R.id.textViewSelect.
        int id;
        ImageView imageView = rootView.findViewById(R.id.imageView);
        if (imageView != null) {
            TextView textViewName = rootView.findViewById(R.id.textViewName);
            if (textViewName != null) {
                TextView textViewSelect = rootView.findViewById(R.id.textViewSelect);
                if (textViewSelect != null) {
                    // The cast requires the item root to be a ConstraintLayout; any other root
                    // type fails with a ClassCastException.
                    return new ItemSelectPatientGroupBinding((ConstraintLayout) rootView, imageView, textViewName, textViewSelect);
                }
                id = R.id.textViewSelect;
            } else {
                id = R.id.textViewName;
            }
        } else {
            id = R.id.imageView;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSelectPatientGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectPatientGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The item is inflated detached so bind sees the root in every case. The attach step that
        // follows needs a non-null parent.
        View root = inflater.inflate(R.layout.item_select_patient_group, parent, false);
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
