/*
 * Binds the editText TextView of the item_search_patient_view layout on a LinearLayout root. The
 * layout id is read from com.renvitec.doctor.R, while the imported R used for the view id belongs
 * to another package. inflate hands the root to bind, which throws a NullPointerException naming
 * editText when that view is absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvitec.docwenzhou2.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSearchPatientViewBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView, so the view under R.id.editText may be a TextView or any subclass of it.
     */
    @androidx.annotation.NonNull
    public final TextView editText;

    private ItemSearchPatientViewBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                         @androidx.annotation.NonNull TextView editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemSearchPatientViewBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemSearchPatientViewBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout reference is fully qualified because the imported R is a different class.
        View root = inflater.inflate(com.renvitec.doctor.R.layout.item_search_patient_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemSearchPatientViewBinding bind(@androidx.annotation.NonNull View rootView) {
        // The id comes from the imported R, so it must match the id inside the inflated layout for
        // the lookup to find the view.
        TextView editText = rootView.findViewById(R.id.editText);
        if (editText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.editText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ItemSearchPatientViewBinding((LinearLayout) rootView, editText);
    }
}
