/*
 * Binds the activity_edit_name layout, a LinearLayout root holding a ClearableEditText and a
 * TopNavigation, to final fields. The inflate overloads build the tree and call bind, which finds
 * editName first and then navigation. It throws a NullPointerException naming the first id it
 * cannot find, so an instance exists only with both views present.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.ui_library.widget.ClearableEditText;

public final class ActivityEditNameBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ClearableEditText editName;

    @NonNull
    public final TopNavigation navigation;

    private ActivityEditNameBinding(@NonNull LinearLayout rootView,
            @NonNull ClearableEditText editName, @NonNull TopNavigation navigation) {
        this.rootView = rootView;
        this.editName = editName;
        this.navigation = navigation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditNameBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent and left unattached, so the caller attaches
        // getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides LayoutParams because attachToRoot is false.
        // attachToParent set to true also needs a non-null parent, or parent.addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_edit_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditNameBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the error path below can name the view that was
        // missing.
        int id;
        missingId:
        {
            id = R.id.edit_name;
            ClearableEditText editName = rootView.findViewById(id);
            if (editName != null) {
                // Uses com.telnerex.login.R rather than this module's R for the navigation id.
                id = com.telnerex.login.R.id.navigation;
                TopNavigation navigation = rootView.findViewById(id);
                if (navigation != null) {
                    // The cast requires the layout's root to be a LinearLayout.
                    return new ActivityEditNameBinding((LinearLayout) rootView, editName, navigation);
                }
            }
            break missingId;
        }
        // If edit_name is missing, navigation is never searched and the message names edit_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
