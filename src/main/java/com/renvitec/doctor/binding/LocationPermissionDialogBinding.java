/*
 * Wraps a permission dialog's ConstraintLayout root with typed references to its guideline, a
 * divider view and four text views for title, content, cancel and confirm. inflate builds the view
 * tree and delegates to bind. bind resolves each child by id in a fixed order, then either returns
 * a fully populated instance or throws naming the first absent id. All fields are final and
 * non-null once construction succeeds.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * Binding implementation for layout `dialog_layout_location_permission.xml`
 *
 * @see LocationPermissionDialogBinding#bind(View)
 * @see LocationPermissionDialogBinding#inflate(LayoutInflater)
 * @see LocationPermissionDialogBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class LocationPermissionDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View splitLine;

    /**
     * Receives views that bind has already checked for null. Parameter names differ from field
     * names; for example, textViewCancel is stored as cancelText.
     */
    private LocationPermissionDialogBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull Guideline guideline, @NonNull TextView textViewCancel, @NonNull TextView textViewConfirm,
                                            @NonNull TextView textViewContent, @NonNull TextView textViewTitle, @NonNull View viewSplitLine) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.cancelText = textViewCancel;
        this.confirmText = textViewConfirm;
        this.contentText = textViewContent;
        this.titleText = textViewTitle;
        this.splitLine = viewSplitLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params from that
        // parent. When attachToParent is true the parent must not be null, since addView is then
        // called on it.
        View root = inflater.inflate(R.layout.dialog_layout_location_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationPermissionDialogBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup the labeled block is exited with id still set to that view's
        // id, skipping every later lookup and the constructor.
        missingId:
        {
            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            // Ids in this block are read from more than one R class; each must match a view inside
            // dialog_layout_location_permission for its lookup to succeed.
            id = com.telnerex.login.R.id.textViewCancel;
            TextView textViewCancel = rootView.findViewById(id);
            if (textViewCancel == null) {
                break missingId;
            }

            id = com.renvitec.docwenzhou2.R.id.textViewConfirm;
            TextView textViewConfirm = rootView.findViewById(id);
            if (textViewConfirm == null) {
                break missingId;
            }

            id = R.id.textViewContent;
            TextView textViewContent = rootView.findViewById(id);
            if (textViewContent == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = rootView.findViewById(id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.view_split_line;
            View viewSplitLine = rootView.findViewById(id);
            if (viewSplitLine == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the bound layout
            // has a different root type.
            return new LocationPermissionDialogBinding((ConstraintLayout) rootView, guideline,
                    textViewCancel, textViewConfirm, textViewContent, textViewTitle, viewSplitLine);
        }
        // getResourceName turns the numeric id into a readable package:type/name string, so the
        // exception reports which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
