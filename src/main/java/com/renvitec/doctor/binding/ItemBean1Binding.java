/*
 * Binds the item_bean_1 layout's single title TextView, under a ConstraintLayout root, to a final
 * field. inflate builds the layout and passes the root to bind, which throws naming
 * text_view_title if that view is absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemBean1Binding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView titleView;

    /**
     * Private; bind calls it only after the title lookup succeeds, so titleView is never null.
     */
    private ItemBean1Binding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.titleView = textViewTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemBean1Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemBean1Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the parent for layout params only; the optional addView attaches it, so bind gets
        // the layout root.
        View root = inflater.inflate(R.layout.item_bean_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemBean1Binding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        {
            id = R.id.text_view_title;
            TextView titleView = rootView.findViewById(id);
            if (titleView != null) {
                return new ItemBean1Binding((ConstraintLayout) rootView, titleView);
            }
        }
        // Only one lookup exists, so id is always R.id.text_view_title when this line runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
