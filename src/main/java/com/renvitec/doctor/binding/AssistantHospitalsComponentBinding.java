/*
 * Binds fragment_assistant_hospitals_component to a FrameLayout root holding an
 * AssistantRecyclerView and a background view. inflate creates the tree and calls bind. bind finds
 * recycler_view and then view_bg, returning the binding when both exist and otherwise throwing a
 * NullPointerException that names the first absent id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import com.renvitec.doctor.R;
import com.renvitec.doctor.views.assistant.component.AssistantRecyclerView;

public final class AssistantHospitalsComponentBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    /**
     * Typed as AssistantRecyclerView. findViewById's generic result is assigned to this type, so a
     * view with id recycler_view of another class fails with ClassCastException in bind.
     */
    @androidx.annotation.NonNull
    public final AssistantRecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final View backgroundView;

    private AssistantHospitalsComponentBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull AssistantRecyclerView recyclerView, @androidx.annotation.NonNull View viewBg) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.backgroundView = viewBg;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static AssistantHospitalsComponentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent layout params; adding it to a hierarchy is left
        // to the caller.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AssistantHospitalsComponentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_assistant_hospitals_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AssistantHospitalsComponentBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.recycler_view;
            AssistantRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Checked after recycler_view, so when both are absent the error names recycler_view.
            id = R.id.view_bg;
            View viewBg = rootView.findViewById(id);
            if (viewBg == null) {
                break missingId;
            }

            // Root is cast to FrameLayout, so the layout's top element must be one or a subclass.
            return new AssistantHospitalsComponentBinding((FrameLayout) rootView, recyclerView, viewBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
