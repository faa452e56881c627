/*
 * Binds activity_team_chat_setting, a ConstraintLayout screen, to ten typed fields. These cover
 * labels, a member-photo container, a top navigation bar, a no-disturbing switch, member and name
 * texts and a split line. inflate produces the view tree and calls bind, which looks up each id in
 * field declaration order. It stops at the first absent id and throws a NullPointerException with
 * its resource name. The layout and most ids come from the imported R class; navigation's id is
 * taken from a different R class.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class TeamChatSettingBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView labelNoDisturbing;

    @androidx.annotation.NonNull
    public final TextView labelTeamMember;

    @androidx.annotation.NonNull
    public final TextView labelTip;

    @androidx.annotation.NonNull
    public final TextView labelTitle;

    /**
     * Typed as FrameLayout; bind only finds it and adds no photo views to it.
     */
    @androidx.annotation.NonNull
    public final FrameLayout layoutMemberPhotos;

    @androidx.annotation.NonNull
    public final TopNavigation navigation;

    /**
     * The view with this id must be a SwitchCompat or a subclass, otherwise the assignment in bind
     * throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final SwitchCompat switchNoDisturbing;

    @androidx.annotation.NonNull
    public final TextView textViewMember;

    @androidx.annotation.NonNull
    public final TextView textViewName;

    /**
     * Plain View, so any widget type with id viewSplitLine is accepted.
     */
    @androidx.annotation.NonNull
    public final View viewSplitLine;

    private TeamChatSettingBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull TextView labelNoDisturbing, @androidx.annotation.NonNull TextView labelTeamMember,
            @androidx.annotation.NonNull TextView labelTip, @androidx.annotation.NonNull TextView labelTitle,
            @androidx.annotation.NonNull FrameLayout layoutMemberPhotos, @androidx.annotation.NonNull TopNavigation navigation,
            @androidx.annotation.NonNull SwitchCompat switchNoDisturbing,
            @androidx.annotation.NonNull TextView textViewMember, @androidx.annotation.NonNull TextView textViewName, @androidx.annotation.NonNull View viewSplitLine) {
        this.rootView = rootView;
        this.labelNoDisturbing = labelNoDisturbing;
        this.labelTeamMember = labelTeamMember;
        this.labelTip = labelTip;
        this.labelTitle = labelTitle;
        this.layoutMemberPhotos = layoutMemberPhotos;
        this.navigation = navigation;
        this.switchNoDisturbing = switchNoDisturbing;
        this.textViewMember = textViewMember;
        this.textViewName = textViewName;
        this.viewSplitLine = viewSplitLine;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TeamChatSettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TeamChatSettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root, which bind needs.
        // Attaching to parent follows only when requested and needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_team_chat_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TeamChatSettingBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // Ten lookups follow, each setting id first so the failure path can report it; with
            // several missing views only the earliest is named.
            id = R.id.labelNoDisturbing;
            TextView labelNoDisturbing = rootView.findViewById(id);
            if (labelNoDisturbing == null) {
                break missingId;
            }

            id = R.id.labelTeamMember;
            TextView labelTeamMember = rootView.findViewById(id);
            if (labelTeamMember == null) {
                break missingId;
            }

            id = R.id.labelTip;
            TextView labelTip = rootView.findViewById(id);
            if (labelTip == null) {
                break missingId;
            }

            id = R.id.labelTitle;
            TextView labelTitle = rootView.findViewById(id);
            if (labelTitle == null) {
                break missingId;
            }

            id = R.id.layoutMemberPhotos;
            FrameLayout layoutMemberPhotos = rootView.findViewById(id);
            if (layoutMemberPhotos == null) {
                break missingId;
            }

            // This id comes from the com.telnerex.login R class, not this module's, so the layout
            // must use that same id.
            id = com.telnerex.login.R.id.navigation;
            TopNavigation navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }

            // Checked only after navigation is found, so a layout missing both reports the
            // navigation id.
            id = R.id.switchNoDisturbing;
            SwitchCompat switchNoDisturbing = rootView.findViewById(id);
            if (switchNoDisturbing == null) {
                break missingId;
            }

            id = R.id.textViewMember;
            TextView textViewMember = rootView.findViewById(id);
            if (textViewMember == null) {
                break missingId;
            }

            id = R.id.textViewName;
            TextView textViewName = rootView.findViewById(id);
            if (textViewName == null) {
                break missingId;
            }

            id = R.id.viewSplitLine;
            View viewSplitLine = rootView.findViewById(id);
            if (viewSplitLine == null) {
                break missingId;
            }

            // All ten views were found here, yet the cast still throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new TeamChatSettingBinding((ConstraintLayout) rootView, labelNoDisturbing, labelTeamMember,
                    labelTip, labelTitle, layoutMemberPhotos, navigation, switchNoDisturbing, textViewMember,
                    textViewName, viewSplitLine);
        }
        // getResourceName yields a package:type/entry string; an id it cannot resolve throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
