/*
 * Binds the layout_reward_message layout, a LinearLayout containing an icon image and a content
 * text view. Inflation goes through bind, which requires both children and otherwise throws a
 * NullPointerException naming the first one missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class RewardMessageBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView content;

    @androidx.annotation.NonNull
    public final ImageView icon;

    private RewardMessageBinding(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull ImageView icon, @androidx.annotation.NonNull TextView content) {
        this.root = root;
        this.icon = icon;
        this.content = content;
    }

    @androidx.annotation.NonNull
    public static RewardMessageBinding bind(@androidx.annotation.NonNull View rootView) {
        // Set before each of the two lookups, so on failure it is R.id.img_icon if the icon is
        // missing and R.id.tv_content if only the content is missing.
        int id;
        id = R.id.img_icon;
        ImageView icon = (ImageView) rootView.findViewById(R.id.img_icon);
        if (icon != null) {
            id = R.id.tv_content;
            TextView content = (TextView) rootView.findViewById(R.id.tv_content);
            if (content != null) {
                // The root must be a LinearLayout; getRoot later returns this same view.
                return new RewardMessageBinding((LinearLayout) rootView, icon, content);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static RewardMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes do not become LayoutParams.
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static RewardMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root rather than the parent because attachToRoot is false; a true
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_reward_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
