/*
 * Gives typed access to the five required children of the recycler_item_blood_record_info layout:
 * three BloodRecordDataView rows, a LinearLayout and a plain View, all under a RelativeLayout
 * root. Both inflate methods end in bind, which looks up every child once and only then runs the
 * private constructor. The fields are final and set only there, so a binding keeps pointing at the
 * same views for its whole life.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.bloodmgr.BloodRecordDataView;

import androidx.viewbinding.ViewBinding;

public final class BloodRecordInfoBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final BloodRecordDataView bloodRecordDataView;

    @androidx.annotation.NonNull
    public final BloodRecordDataView heartbeatBloodRecordDataView;

    @androidx.annotation.NonNull
    public final LinearLayout llContent;

    @androidx.annotation.NonNull
    public final View shadowBottom;

    @androidx.annotation.NonNull
    public final BloodRecordDataView timeBloodRecordDataView;

    private BloodRecordInfoBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull BloodRecordDataView bloodRecordDataView, @androidx.annotation.NonNull BloodRecordDataView heartbeatBloodRecordDataView, @androidx.annotation.NonNull LinearLayout llContent, @androidx.annotation.NonNull View shadowBottom, @androidx.annotation.NonNull BloodRecordDataView timeBloodRecordDataView) {
        this.rootView = rootView;
        this.bloodRecordDataView = bloodRecordDataView;
        this.heartbeatBloodRecordDataView = heartbeatBloodRecordDataView;
        this.llContent = llContent;
        this.shadowBottom = shadowBottom;
        this.timeBloodRecordDataView = timeBloodRecordDataView;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static BloodRecordInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and stays detached until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BloodRecordInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, and attach
        // is always false: with true the inflater would return the parent instead of the layout
        // root, and bind's cast would then apply to the parent. A true attachToParent with a null
        // parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.recycler_item_blood_record_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BloodRecordInfoBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Any failed lookup breaks out to the error path. Because id always holds the last ID
        // tried, the message names the first missing child. For example, if bloodRecordDataView is
        // found but heartbeatBloodRecordDataView is not, id is still
        // R.id.heartbeatBloodRecordDataView when the break happens.
        missingId: {
            id = R.id.bloodRecordDataView;
            BloodRecordDataView bloodRecordDataView = rootView.findViewById(id);
            if (bloodRecordDataView == null) break missingId;
            id = R.id.heartbeatBloodRecordDataView;
            BloodRecordDataView heartbeatBloodRecordDataView = rootView.findViewById(id);
            if (heartbeatBloodRecordDataView == null) break missingId;
            id = R.id.llContent;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) break missingId;
            id = R.id.shadowBottom;
            View shadowBottom = rootView.findViewById(id);
            if (shadowBottom == null) break missingId;
            id = R.id.timeBloodRecordDataView;
            BloodRecordDataView timeBloodRecordDataView = rootView.findViewById(id);
            if (timeBloodRecordDataView == null) break missingId;
            // The cast throws ClassCastException if the root is not a RelativeLayout, even when
            // every child was found.
            return new BloodRecordInfoBinding((RelativeLayout) rootView, bloodRecordDataView, heartbeatBloodRecordDataView, llContent, shadowBottom, timeBloodRecordDataView);
        }
        // getResourceName gives the package-qualified form package:id/entry, and it throws if the
        // ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
