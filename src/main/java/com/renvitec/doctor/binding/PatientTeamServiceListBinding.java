/*
 * Gives typed access to a list screen's ConstraintLayout root, its pull-to-refresh wrapper, its
 * RecyclerView and an empty-state group with an image and a text. The two inflate methods build
 * the layout and pass it to bind. bind looks up all five children by id, stops at the first one
 * missing and throws with its resource name; otherwise it constructs the binding. Callers get
 * every view as a non-null final field.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.renvitec.docwenzhou2.R;

/**
 * Binding implementation for layout `activity_patient_team_service_list.xml`
 *
 * @see PatientTeamServiceListBinding#bind(View)
 * @see PatientTeamServiceListBinding#inflate(LayoutInflater)
 * @see PatientTeamServiceListBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class PatientTeamServiceListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout emptyGroup;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SuperRefreshLayout refreshLayout;

    @NonNull
    public final TextView emptyText;

    private PatientTeamServiceListBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull LinearLayout groupEmpty, @NonNull ImageView imageViewEmpty, @NonNull RecyclerView recyclerView,
                                          @NonNull SuperRefreshLayout refreshLayout,
                                          @NonNull TextView textViewEmpty) {
        this.rootView = rootView;
        this.emptyGroup = groupEmpty;
        this.emptyImage = imageViewEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = textViewEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PatientTeamServiceListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a parentless inflate: no layout params are derived from a container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PatientTeamServiceListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id comes from com.renvitec.doctor.R, while the unqualified R used for some
        // ids in bind is the imported com.renvitec.docwenzhou2.R.
        View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_patient_team_service_list, parent,
                false);
        // addView runs only when requested; a true flag with a null parent throws
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PatientTeamServiceListBinding bind(@NonNull View rootView) {
        int id;
        // On the failure path id always holds the id of the lookup that returned null, because
        // each assignment comes before its findViewById call.
        missingId:
        {
            id = R.id.groupEmpty;
            LinearLayout groupEmpty = rootView.findViewById(id);
            if (groupEmpty == null) {
                break missingId;
            }

            // Qualified and unqualified R ids are mixed in this block; each must resolve to a view
            // inside this layout, or binding fails.
            id = com.renvitec.doctor.R.id.imageViewEmpty;
            ImageView imageViewEmpty = rootView.findViewById(id);
            if (imageViewEmpty == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SuperRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.textViewEmpty;
            TextView textViewEmpty = rootView.findViewById(id);
            if (textViewEmpty == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout root; any other root type throws
            // ClassCastException before construction.
            return new PatientTeamServiceListBinding((ConstraintLayout) rootView, groupEmpty,
                    imageViewEmpty, recyclerView, refreshLayout, textViewEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
