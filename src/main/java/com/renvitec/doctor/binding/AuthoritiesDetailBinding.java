/*
 * Binds the activity_authorities_detail layout, whose root is a LinearLayout, to typed fields: a
 * cover image, a TopNavigation tool bar and seven text views for name, scope, flag, permission
 * label, auth time, expiration and cancel. Both inflate methods inflate the layout and delegate to
 * bind. bind walks the children in a fixed order and builds the binding only when all nine are
 * found. A missing view ends the walk with a NullPointerException naming that view's resource, and
 * the binding keeps nothing beyond its final fields.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class AuthoritiesDetailBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView authTime;

    @androidx.annotation.NonNull
    public final TextView cancel;

    @androidx.annotation.NonNull
    public final ImageView cover;

    @androidx.annotation.NonNull
    public final TextView expiration;

    @androidx.annotation.NonNull
    public final TextView flag;

    @androidx.annotation.NonNull
    public final TextView name;

    @androidx.annotation.NonNull
    public final TextView permissionLabel;

    @androidx.annotation.NonNull
    public final TextView scope;

    @androidx.annotation.NonNull
    public final TopNavigation toolBar;

    private AuthoritiesDetailBinding(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull ImageView cover, @androidx.annotation.NonNull TextView authTime, @androidx.annotation.NonNull TextView cancel, @androidx.annotation.NonNull TextView expiration, @androidx.annotation.NonNull TextView flag, @androidx.annotation.NonNull TextView name, @androidx.annotation.NonNull TextView permissionLabel, @androidx.annotation.NonNull TextView scope, @androidx.annotation.NonNull TopNavigation toolBar) {
        this.root = root;
        this.cover = cover;
        this.authTime = authTime;
        this.cancel = cancel;
        this.expiration = expiration;
        this.flag = flag;
        this.name = name;
        this.permissionLabel = permissionLabel;
        this.scope = scope;
        this.toolBar = toolBar;
    }

    @androidx.annotation.NonNull
    public static AuthoritiesDetailBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the ID being looked up, running from cover first to tool bar last, so on failure
        // it holds the first ID whose view was absent. Example: if text_cancel is missing, id
        // stays R.id.text_cancel and the later lookups never run.
        int id;
        id = R.id.image_cover;
        ImageView cover = (ImageView) rootView.findViewById(R.id.image_cover);
        if (cover != null) {
            id = R.id.text_auth_time;
            TextView authTime = (TextView) rootView.findViewById(R.id.text_auth_time);
            if (authTime != null) {
                id = R.id.text_cancel;
                TextView cancel = (TextView) rootView.findViewById(R.id.text_cancel);
                if (cancel != null) {
                    id = R.id.text_expiration;
                    TextView expiration = (TextView) rootView.findViewById(R.id.text_expiration);
                    if (expiration != null) {
                        id = R.id.text_flag;
                        TextView flag = (TextView) rootView.findViewById(R.id.text_flag);
                        if (flag != null) {
                            id = R.id.text_name;
                            TextView name = (TextView) rootView.findViewById(R.id.text_name);
                            if (name != null) {
                                id = R.id.text_permission_label;
                                TextView permissionLabel = (TextView) rootView.findViewById(R.id.text_permission_label);
                                if (permissionLabel != null) {
                                    id = R.id.text_scope;
                                    TextView scope = (TextView) rootView.findViewById(R.id.text_scope);
                                    if (scope != null) {
                                        id = R.id.tool_bar;
                                        // The tool bar is cast to the project's TopNavigation
                                        // widget; a view with this ID but another type throws
                                        // ClassCastException here instead of the missing-view
                                        // error.
                                        TopNavigation toolBar = (TopNavigation) rootView.findViewById(R.id.tool_bar);
                                        if (toolBar != null) {
                                            // The root cast requires the layout's top view to be a
                                            // LinearLayout, and getRoot returns that view
                                            // unchanged.
                                            return new AuthoritiesDetailBinding((LinearLayout) rootView, cover, authTime, cancel, expiration, flag, name, permissionLabel, scope, toolBar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; the resource name gives the full package:type/entry
        // form of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static AuthoritiesDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams; pass a
        // parent to keep them.
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static AuthoritiesDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the new root and not the parent;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_authorities_detail, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
