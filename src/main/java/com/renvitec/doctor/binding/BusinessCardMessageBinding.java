/*
 * Gives typed access to the layout_business_card_message layout, a RelativeLayout holding a head
 * icon and text views for name, title, hospital and department. Inflation and binding share one
 * path. Each inflate overload inflates the layout, optionally adds it to a parent, and hands the
 * root to bind. bind resolves all five children before it constructs the binding.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class BusinessCardMessageBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    @androidx.annotation.NonNull
    public final ImageView headIcon;

    @androidx.annotation.NonNull
    public final TextView department;

    @androidx.annotation.NonNull
    public final TextView hospital;

    @androidx.annotation.NonNull
    public final TextView name;

    @androidx.annotation.NonNull
    public final TextView title;

    private BusinessCardMessageBinding(@androidx.annotation.NonNull RelativeLayout root, @androidx.annotation.NonNull ImageView headIcon, @androidx.annotation.NonNull TextView department, @androidx.annotation.NonNull TextView hospital, @androidx.annotation.NonNull TextView name, @androidx.annotation.NonNull TextView title) {
        this.root = root;
        this.headIcon = headIcon;
        this.department = department;
        this.hospital = hospital;
        this.name = name;
        this.title = title;
    }

    @androidx.annotation.NonNull
    public static BusinessCardMessageBinding bind(@androidx.annotation.NonNull View rootView) {
        // Updated before every findViewById so that, when the chain breaks, it names the view that
        // was not found. For example, a layout lacking text_view_hospital fails with that name
        // even though the head icon and department were already found.
        int id;
        id = R.id.image_view_head_icon;
        ImageView headIcon = (ImageView) rootView.findViewById(R.id.image_view_head_icon);
        if (headIcon != null) {
            id = R.id.text_view_department;
            TextView department = (TextView) rootView.findViewById(R.id.text_view_department);
            if (department != null) {
                id = R.id.text_view_hospital;
                TextView hospital = (TextView) rootView.findViewById(R.id.text_view_hospital);
                if (hospital != null) {
                    id = R.id.text_view_name;
                    TextView name = (TextView) rootView.findViewById(R.id.text_view_name);
                    if (name != null) {
                        id = R.id.text_view_title;
                        TextView title = (TextView) rootView.findViewById(R.id.text_view_title);
                        if (title != null) {
                            // Reached only when all five lookups succeeded; the RelativeLayout
                            // cast throws ClassCastException if the layout's top view is another
                            // type.
                            return new BusinessCardMessageBinding((RelativeLayout) rootView, headIcon, department, hospital, name, title);
                        }
                    }
                }
            }
        }
        // getResourceName resolves id to a readable package:type/entry string for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static BusinessCardMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static BusinessCardMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false builds the root's LayoutParams from the parent
        // while still returning the root, which is what bind expects.
        View root = inflater.inflate(R.layout.layout_business_card_message, parent, false);
        // When this is true, parent must not be null, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
