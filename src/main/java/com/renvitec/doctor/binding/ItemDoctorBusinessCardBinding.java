/*
 * Binds the five child views of a card layout to final fields so callers can use them directly.
 * inflate builds the view tree and hands it to bind. bind finds each child by id beneath the root
 * and either returns a filled instance or throws a NullPointerException naming the first id it
 * could not find. The root view has to be a RelativeLayout.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * A view binding class for the layout 'item_doctor_business_card'.
 * <p>
 * Each view binding class implements the {@link ViewBinding} interface.
 */
public final class ItemDoctorBusinessCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textViewHospital;

    @NonNull
    public final TextView textViewName;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final View viewFlag;

    /**
     * Only bind calls this, after each view has been found, so the public fields are never null.
     */
    private ItemDoctorBusinessCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
                                          @NonNull TextView textViewHospital, @NonNull TextView textViewName,
                                          @NonNull TextView textViewTitle, @NonNull View viewFlag) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textViewHospital = textViewHospital;
        this.textViewName = textViewName;
        this.textViewTitle = textViewTitle;
        this.viewFlag = viewFlag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDoctorBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDoctorBusinessCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflating with false makes the inflater return the layout's own root; when the caller
        // wants it attached, addView below does that step separately.
        View root = inflater.inflate(R.layout.item_doctor_business_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDoctorBusinessCardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Lookups run in field order: image_view, text_view_hospital, text_view_name,
        // text_view_title, view_flag. If text_view_name and view_flag are both missing, only
        // text_view_name is reported, because the block exits at the first null.
        missingId:
        {
            id = R.id.image_view;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_view_hospital;
            TextView textViewHospital = rootView.findViewById(id);
            if (textViewHospital == null) {
                break missingId;
            }

            id = R.id.text_view_name;
            TextView textViewName = rootView.findViewById(id);
            if (textViewName == null) {
                break missingId;
            }

            id = R.id.text_view_title;
            TextView textViewTitle = rootView.findViewById(id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.view_flag;
            View viewFlag = rootView.findViewById(id);
            if (viewFlag == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the view handed to bind is anything other
            // than a RelativeLayout.
            return new ItemDoctorBusinessCardBinding((RelativeLayout) rootView, imageView, textViewHospital,
                    textViewName, textViewTitle, viewFlag);
        }
        // getResourceName gives the full package:type/entry name of the failing id, which then
        // ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
