/*
 * Binds the item_choose_patient_patient layout, a ConstraintLayout root holding an ImageView, a
 * LinearLayout and four TextViews, and exposes them as final non-null fields. The inflate
 * overloads inflate that resource and pass the view to bind, which can also be called on an
 * existing view. bind checks the children in order and throws, naming the first absent id. The
 * layout field holds the root itself, the same object getRoot returns.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * Built only through bind, because the constructor is private. Every field is final, so each
 * instance is tied to one inflated view tree.
 */
public final class ItemChoosePatientPatientBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Filled with the root view, not a looked-up child, so layout and getRoot() are the same
     * object.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final LinearLayout layoutLabel;

    @NonNull
    public final TextView textViewContent;

    @NonNull
    public final TextView textViewName;

    @NonNull
    public final TextView textViewSelect;

    @NonNull
    public final TextView textViewTime;

    /**
     * Argument order must match the field list. Four parameters share the TextView type, so a swap
     * would compile but wire a field to the wrong view.
     */
    private ItemChoosePatientPatientBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull ConstraintLayout layout, @NonNull LinearLayout layoutLabel, @NonNull TextView textViewContent, @NonNull TextView textViewName, @NonNull TextView textViewSelect, @NonNull TextView textViewTime) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.layout = layout;
        this.layoutLabel = layoutLabel;
        this.textViewContent = textViewContent;
        this.textViewName = textViewName;
        this.textViewSelect = textViewSelect;
        this.textViewTime = textViewTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemChoosePatientPatientBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemChoosePatientPatientBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passes false so that the returned view is the layout root, not the parent. When
        // attachToParent is true, the view is added by hand and viewGroup must be non-null.
        View view = layoutInflater.inflate(R.layout.item_choose_patient_patient, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemChoosePatientPatientBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.imageView;
        ImageView imageView = view.findViewById(R.id.imageView);
        if (imageView != null) {
            // The root is cast right after the first lookup and before the others. If imageView is
            // present, a root that is not a ConstraintLayout throws a ClassCastException even when
            // later views are missing.
            ConstraintLayout layout = (ConstraintLayout) view;
            // id is updated before each remaining lookup, so the throw names whichever view was
            // missing.
            id = R.id.layoutLabel;
            LinearLayout layoutLabel = view.findViewById(R.id.layoutLabel);
            if (layoutLabel != null) {
                id = R.id.textViewContent;
                TextView textViewContent = view.findViewById(R.id.textViewContent);
                if (textViewContent != null) {
                    id = R.id.textViewName;
                    TextView textViewName = view.findViewById(R.id.textViewName);
                    if (textViewName != null) {
                        id = R.id.textViewSelect;
                        TextView textViewSelect = view.findViewById(R.id.textViewSelect);
                        if (textViewSelect != null) {
                            id = R.id.textViewTime;
                            TextView textViewTime = view.findViewById(R.id.textViewTime);
                            if (textViewTime != null) {
                                return new ItemChoosePatientPatientBinding((ConstraintLayout) view, imageView, layout, layoutLabel, textViewContent, textViewName, textViewSelect, textViewTime);
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. For example, if textViewName is absent, id is
        // R.id.textViewName and the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
