/*
 * Binds the layout_team_chat_menu_more layout, a LinearLayout holding two TextView menu entries,
 * to final fields. Both inflate methods pass the inflated root to bind, which resolves the entries
 * in order and throws on the first that is absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class TeamChatMenuMoreBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView tvChatSetting;

    @androidx.annotation.NonNull
    public final TextView tvCloseChat;

    private TeamChatMenuMoreBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView tvChatSetting, @androidx.annotation.NonNull TextView tvCloseChat) {
        this.rootView = rootView;
        this.tvChatSetting = tvChatSetting;
        this.tvCloseChat = tvCloseChat;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static TeamChatMenuMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TeamChatMenuMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so the inflater returns the layout root, not the parent. With
        // attachToParent true the root is added afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_team_chat_menu_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TeamChatMenuMoreBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing entry. If
        // tvChatSetting is found but tvCloseChat is not, the message reports tvCloseChat.
        missingId: {
            id = R.id.tvChatSetting;
            TextView tvChatSetting = rootView.findViewById(id);
            if (tvChatSetting == null) break missingId;
            id = R.id.tvCloseChat;
            TextView tvCloseChat = rootView.findViewById(id);
            if (tvCloseChat == null) break missingId;
            // The cast throws ClassCastException if the root is not a LinearLayout, even when both
            // entries were found.
            return new TeamChatMenuMoreBinding((LinearLayout) rootView, tvChatSetting, tvCloseChat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
