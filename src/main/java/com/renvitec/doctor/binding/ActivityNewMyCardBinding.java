/*
 * Holds direct references to the child views of the activity_new_my_card layout. inflate builds
 * the layout and passes its root to bind. bind finds each required view by id in a fixed order. It
 * either returns a binding holding all of them or throws naming the first id it could not find.
 * The root must be a ConstraintLayout because bind casts it, and the public final fields never
 * change after construction.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.ui.widget.WMExceptionView;

public final class ActivityNewMyCardBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and handed out through getRoot, which is the view to attach
     * to a window or parent.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references in the
     * layout.
     */
    @androidx.annotation.NonNull
    public final Group contentGroup;

    @androidx.annotation.NonNull
    public final WMExceptionView exceptionView;

    @androidx.annotation.NonNull
    public final LinearLayout layoutIndicator;

    @androidx.annotation.NonNull
    public final RecyclerView newMyCardRecyclerView;

    @androidx.annotation.NonNull
    public final RecyclerView shareRecyclerView;

    /**
     * Reached only from bind after every lookup has succeeded, so no field holds null.
     */
    private ActivityNewMyCardBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull Group contentGroup, @androidx.annotation.NonNull WMExceptionView exceptionView, @androidx.annotation.NonNull LinearLayout layoutIndicator, @androidx.annotation.NonNull RecyclerView newMyCardRecyclerView, @androidx.annotation.NonNull RecyclerView shareRecyclerView) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.exceptionView = exceptionView;
        this.layoutIndicator = layoutIndicator;
        this.newMyCardRecyclerView = newMyCardRecyclerView;
        this.shareRecyclerView = shareRecyclerView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityNewMyCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityNewMyCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed on purpose so the inflater returns the layout's own root instead of
        // parent, which bind needs; parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_new_my_card, parent, false);
        // attachToParent true requires a non-null parent, else addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityNewMyCardBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.content_group;
            Group contentGroup = rootView.findViewById(id);
            if (contentGroup == null) {
                break missingId;
            }
            id = R.id.exception_view;
            WMExceptionView exceptionView = rootView.findViewById(id);
            if (exceptionView == null) {
                break missingId;
            }
            id = R.id.layoutIndicator;
            LinearLayout layoutIndicator = rootView.findViewById(id);
            if (layoutIndicator == null) {
                break missingId;
            }
            id = R.id.new_my_card_recycler_view;
            RecyclerView newMyCardRecyclerView = rootView.findViewById(id);
            if (newMyCardRecyclerView == null) {
                break missingId;
            }
            id = R.id.share_recycler_view;
            RecyclerView shareRecyclerView = rootView.findViewById(id);
            if (shareRecyclerView == null) {
                break missingId;
            }
            // Throws ClassCastException if rootView is not a ConstraintLayout, for instance when
            // bind is handed a view from another layout.
            return new ActivityNewMyCardBinding((ConstraintLayout) rootView, contentGroup, exceptionView,
                    layoutIndicator, newMyCardRecyclerView, shareRecyclerView);
        }
        // getResourceName gives the full form package:id/entry; e.g. if content_group exists but
        // exception_view does not, id still holds exception_view's id and the later lookups never
        // run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
