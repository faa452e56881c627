/*
 * Maps the item_team_number_activity_patient layout, a ConstraintLayout root with one ImageView
 * and two TextViews, to final typed fields. Creation flows from inflate to bind to the private
 * constructor. bind checks the three children in order and throws a NullPointerException naming
 * the first one missing, so a binding exists only for a complete view tree.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvitec.doctor.R;

/**
 * View binding for R.layout.item_team_number_activity_patient.
 */
public final class ItemTeamNumberActivityPatientBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The root must be a ConstraintLayout; bind casts to that type only after all the child
     * lookups succeed.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageViewIcon;

    @androidx.annotation.NonNull
    public final android.widget.TextView textViewName;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvInfo;

    /**
     * Assigns references only, so any change made through these fields acts on the views in the
     * inflated tree itself.
     */
    private ItemTeamNumberActivityPatientBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                                 @androidx.annotation.NonNull android.widget.ImageView imageViewIcon,
                                                 @androidx.annotation.NonNull android.widget.TextView textViewName,
                                                 @androidx.annotation.NonNull android.widget.TextView tvInfo) {
        this.rootView = rootView;
        this.imageViewIcon = imageViewIcon;
        this.textViewName = textViewName;
        this.tvInfo = tvInfo;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemTeamNumberActivityPatientBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent lends LayoutParams to the root but is never attached by the inflater.
     * Attaching afterwards keeps root as the inflated layout instead of the parent; a true flag
     * with a null parent fails at addView.
     */
    @androidx.annotation.NonNull
    public static ItemTeamNumberActivityPatientBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                               @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {

        View root = inflater.inflate(R.layout.item_team_number_activity_patient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemTeamNumberActivityPatientBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        // findViewById searches rootView and all its descendants, so each ID may sit at any depth;
        // the first null lookup breaks out with id left at that ID.
        missingId:
        {
            id = R.id.imageViewIcon;
            android.widget.ImageView imageViewIcon = rootView.findViewById(id);
            if (imageViewIcon == null) {
                break missingId;
            }

            id = R.id.textViewName;
            android.widget.TextView textViewName = rootView.findViewById(id);
            if (textViewName == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            android.widget.TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            return new ItemTeamNumberActivityPatientBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    imageViewIcon, textViewName, tvInfo);
        }
        // Turns the failing ID into its full resource name, for example package:id/tvInfo when
        // tvInfo is absent, and throws with it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
