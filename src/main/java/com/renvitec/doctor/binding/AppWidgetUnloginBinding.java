/*
 * Binds the views of the app_widget_5_2_unlogin layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate methods build the layout, add it to a parent only
 * when asked, and pass the new root to bind. bind checks every required child and throws on the
 * first one that is missing. An instance exists only after all four lookups succeed, and getRoot
 * hands back the RelativeLayout given to bind.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class AppWidgetUnloginBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final TextView btnGoLogin;

    @androidx.annotation.NonNull
    public final RelativeLayout rlWidgetMsg;

    @androidx.annotation.NonNull
    public final TextView tvAppName;

    @androidx.annotation.NonNull
    public final TextView tvGoLoginTips;

    private AppWidgetUnloginBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull TextView btnGoLogin, @androidx.annotation.NonNull RelativeLayout rlWidgetMsg, @androidx.annotation.NonNull TextView tvAppName, @androidx.annotation.NonNull TextView tvGoLoginTips) {
        this.rootView = rootView;
        this.btnGoLogin = btnGoLogin;
        this.rlWidgetMsg = rlWidgetMsg;
        this.tvAppName = tvAppName;
        this.tvGoLoginTips = tvGoLoginTips;
    }

    @androidx.annotation.NonNull
    public static AppWidgetUnloginBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is reassigned before each lookup, so after the first null it still holds the id that
        // failed and the message below names that view; the ids after it are never checked.
        int id = R.id.btn_go_login;
        TextView textView = (TextView) rootView.findViewById(id);
        if (textView != null) {
            id = R.id.rl_widget_msg;
            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
            if (relativeLayout != null) {
                id = R.id.tv_app_name;
                TextView textView2 = (TextView) rootView.findViewById(id);
                if (textView2 != null) {
                    id = R.id.tv_go_login_tips;
                    TextView textView3 = (TextView) rootView.findViewById(id);
                    if (textView3 != null) {
                        return new AppWidgetUnloginBinding((RelativeLayout) rootView, textView, relativeLayout, textView2, textView3);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static AppWidgetUnloginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static AppWidgetUnloginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent but passing attach as false lets it build layout params
        // from parent without adding the view, so the view joins parent once, here; attachToParent
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.app_widget_5_2_unlogin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
