/*
 * Binds the views of the activity_search_disease_label layout. inflate creates the layout and
 * passes its root to bind, which looks up seven required views by id, in field order, and builds
 * the binding only when all exist. Ids are drawn from three R classes, so the layout must carry
 * exactly the ids those classes hold. The first absent view ends the lookups and is named in the
 * exception. The root must be a ConstraintLayout since bind casts it.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.docwenzhou2.R;
import com.renvitec.ui_library.widget.ClearableEditText;

public final class ActivitySearchDiseaseLabelBinding implements ViewBinding {
    /**
     * Root returned by getRoot; the seven views below are its descendants, or the root itself if
     * an id matched it, since findViewById also checks the view it is called on.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ClearableEditText editText;

    /**
     * A ConstraintLayout Group, so one visibility change shows or hides every view it references.
     */
    @androidx.annotation.NonNull
    public final Group groupEmptyView;

    @androidx.annotation.NonNull
    public final LinearLayout linearLayout;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final TextView textViewCancel;

    @androidx.annotation.NonNull
    public final TextView textViewCustomLabel;

    @androidx.annotation.NonNull
    public final TextView textViewTip;

    /**
     * Called only from bind once all seven lookups succeed, so none of these fields is null.
     */
    private ActivitySearchDiseaseLabelBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ClearableEditText editText, @androidx.annotation.NonNull Group groupEmptyView, @androidx.annotation.NonNull LinearLayout linearLayout, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull TextView textViewCancel, @androidx.annotation.NonNull TextView textViewCustomLabel, @androidx.annotation.NonNull TextView textViewTip) {
        this.rootView = rootView;
        this.editText = editText;
        this.groupEmptyView = groupEmptyView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.textViewCancel = textViewCancel;
        this.textViewCustomLabel = textViewCustomLabel;
        this.textViewTip = textViewTip;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivitySearchDiseaseLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent: the root is neither attached nor given a
        // container's layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivitySearchDiseaseLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from com.renvitec.doctor.R while most ids come from the imported
        // docwenzhou2 R; both must refer to the same resources or lookups fail.
        View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_search_disease_label, parent, false);
        // A true attachToParent needs a non-null parent; the inflater was told not to attach, so
        // the view is added here and bind still receives the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivitySearchDiseaseLabelBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.editText;
            // findViewById is generic, so if the view with this id is not a ClearableEditText the
            // assignment throws ClassCastException rather than yielding null.
            ClearableEditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.groupEmptyView;
            Group groupEmptyView = rootView.findViewById(id);
            if (groupEmptyView == null) {
                break missingId;
            }
            // This id is taken from com.renvitec.doctor.R rather than the imported R.
            id = com.renvitec.doctor.R.id.linearLayout;
            LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            // This id is taken from com.telnerex.login.R; the view in this layout must carry that
            // same id.
            id = com.telnerex.login.R.id.textViewCancel;
            TextView textViewCancel = rootView.findViewById(id);
            if (textViewCancel == null) {
                break missingId;
            }
            id = R.id.textViewCustomLabel;
            TextView textViewCustomLabel = rootView.findViewById(id);
            if (textViewCustomLabel == null) {
                break missingId;
            }
            id = R.id.textViewTip;
            TextView textViewTip = rootView.findViewById(id);
            if (textViewTip == null) {
                break missingId;
            }
            // Casting fails with ClassCastException when rootView is not a ConstraintLayout.
            return new ActivitySearchDiseaseLabelBinding((ConstraintLayout) rootView, editText, groupEmptyView,
                    linearLayout, recyclerView, textViewCancel, textViewCustomLabel, textViewTip);
        }
        // Reached after a break; e.g. if editText and groupEmptyView are found but linearLayout is
        // not, id holds the doctor R linearLayout id and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
