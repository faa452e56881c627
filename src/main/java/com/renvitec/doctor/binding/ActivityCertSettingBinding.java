/*
 * Binds the certificate settings layout, whose root is a ConstraintLayout, to typed fields for a
 * container, the top navigation bar, two divider views, a sign switch and six text views. The two
 * inflate methods inflate the layout and pass the root to bind. bind checks the eleven required
 * views in declaration order and stops at the first one that is absent. It reports that view's
 * resource name in a NullPointerException, so a caller gets either a fully populated binding or no
 * binding at all. Every field is final and non-null once construction succeeds.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class ActivityCertSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final TopNavigation navigation;

    @NonNull
    public final View split;

    /**
     * Holds the view found under R.id.split2, passed in through the constructor parameter split2.
     */
    @NonNull
    public final View secondSplit;

    @NonNull
    public final Switch switchSign;

    @NonNull
    public final TextView textDays;

    @NonNull
    public final TextView textDetail;

    @NonNull
    public final TextView textOpenId;

    @NonNull
    public final TextView textResetPassword;

    @NonNull
    public final TextView textSign;

    @NonNull
    public final TextView textTips;

    private ActivityCertSettingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linear,
                                       @NonNull TopNavigation navigation, @NonNull View split,
                                       @NonNull View split2, @NonNull Switch switchSign,
                                       @NonNull TextView textDays, @NonNull TextView textDetail,
                                       @NonNull TextView textOpenId, @NonNull TextView textResetPassword,
                                       @NonNull TextView textSign, @NonNull TextView textTips) {
        this.rootView = rootView;
        this.linear = linear;
        this.navigation = navigation;
        this.split = split;
        this.secondSplit = split2;
        this.switchSign = switchSign;
        this.textDays = textDays;
        this.textDetail = textDetail;
        this.textOpenId = textOpenId;
        this.textResetPassword = textResetPassword;
        this.textSign = textSign;
        this.textTips = textTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCertSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, so the root carries no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCertSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so that attaching happens only through addView
        // below; a null parent with attachToParent set to true makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_cert_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCertSettingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.linear;
            LinearLayout linear = rootView.findViewById(id);
            if (linear == null) {
                break missingId;
            }

            // The navigation id is taken from the R class of the com.telnerex.login package rather
            // than from this module's R, so the layout must use that id.
            id = com.telnerex.login.R.id.navigation;
            TopNavigation navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }

            id = R.id.split;
            View split = rootView.findViewById(id);
            if (split == null) {
                break missingId;
            }

            id = R.id.split2;
            View secondSplit = rootView.findViewById(id);
            if (secondSplit == null) {
                break missingId;
            }

            id = R.id.switch_sign;
            // findViewById infers its generic type from this assignment, so a view with this id
            // that is not a Switch fails with ClassCastException rather than returning null.
            Switch switchSign = rootView.findViewById(id);
            if (switchSign == null) {
                break missingId;
            }

            id = R.id.text_days;
            TextView textDays = rootView.findViewById(id);
            if (textDays == null) {
                break missingId;
            }

            id = R.id.text_detail;
            TextView textDetail = rootView.findViewById(id);
            if (textDetail == null) {
                break missingId;
            }

            id = R.id.textOpenId;
            TextView textOpenId = rootView.findViewById(id);
            if (textOpenId == null) {
                break missingId;
            }

            id = R.id.text_reset_password;
            TextView textResetPassword = rootView.findViewById(id);
            if (textResetPassword == null) {
                break missingId;
            }

            id = R.id.text_sign;
            TextView textSign = rootView.findViewById(id);
            if (textSign == null) {
                break missingId;
            }

            id = R.id.text_tips;
            TextView textTips = rootView.findViewById(id);
            if (textTips == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a root of any other type throws
            // ClassCastException here even after all eleven lookups succeed.
            return new ActivityCertSettingBinding((ConstraintLayout) rootView, linear, navigation,
                    split, secondSplit, switchSign, textDays, textDetail, textOpenId,
                    textResetPassword, textSign, textTips);
        }
        // If, say, linear through switch_sign are all found but text_days is missing, the break
        // leaves id at R.id.text_days, and getResourceName turns it into the package:type/name
        // form that ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
