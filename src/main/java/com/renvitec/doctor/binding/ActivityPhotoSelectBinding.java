/*
 * Binds the photo selection layout, a FrameLayout root holding two RecyclerViews and a
 * TopNavigation, into one object. inflate builds the tree and passes it to bind. bind looks up
 * each child by id in a fixed order and either returns the filled binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class ActivityPhotoSelectBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final RecyclerView recycleViewFolder;
    @NonNull
    public final TopNavigation toolBar;

    private ActivityPhotoSelectBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recycleView, @NonNull RecyclerView recycleViewFolder,
            @NonNull TopNavigation toolBar) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.recycleViewFolder = recycleViewFolder;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; with attachToParent true the view is added afterwards
        // by addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_photo_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoSelectBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run recycle_view, recycle_view_folder, tool_bar; a break leaves id at the
        // first one not found, so if recycle_view_folder is absent the error names it and tool_bar
        // is not looked up.
        missingId:
        {
            id = R.id.recycle_view;
            // The generic findViewById casts to the declared type, so a view of a different class
            // under this id throws ClassCastException instead of the missing-id error.
            RecyclerView recycleView = rootView.findViewById(id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.recycle_view_folder;
            RecyclerView recycleViewFolder = rootView.findViewById(id);
            if (recycleViewFolder == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            TopNavigation toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            return new ActivityPhotoSelectBinding((FrameLayout) rootView, recycleView,
                    recycleViewFolder, toolBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
