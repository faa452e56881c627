/*
 * Builds the fragment's root view from a subclass hook, falls back to a general body layout, then
 * hands the view to a second hook.
 */
package com.ixsavan.wemay.lib.wmim_kit.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsavan.wemay.lib.wmim_kit.R;

/**
 * 通用Body的Fragment，扩展主体viewGroup
 */
public abstract class AbstractBodyFragment extends AbstractRootFragment {

    private static final String TAG3 = "AbstractBodyFragment";
    private static final boolean DEBUG3 = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup containor, Bundle savedInstanceState) {
        // A null from createBodyView selects the default layout, which is inflated without
        // attaching it to the container.
        View view = createBodyView(inflater, containor);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_general_body, containor, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has run this page's pending tasks.
        initBodyView(view);
    }

    protected void initBodyView(View bodyView) {
    }

    protected View createBodyView(LayoutInflater inflater, ViewGroup viewGroup) {
        return null;
    }

}
