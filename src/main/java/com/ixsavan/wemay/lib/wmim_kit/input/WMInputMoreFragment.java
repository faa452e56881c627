/*
 * Hosts the tool panel's actions in a WMInputMoreLayout. setActions keeps the fragment's own copy
 * of the items and, if the view already exists, hands the layout a fresh copy. onCreateView hands
 * the stored items to the new layout, so actions set before the view exists still appear.
 */
package com.ixsavan.wemay.lib.wmim_kit.input;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat input's tool panel: pages of the actions (MentionItem) in a grid.
 */
public class WMInputMoreFragment extends Fragment {

    private final List<MentionItem> actions = new ArrayList<>();
    private WMInputMoreLayout layout;

    public static WMInputMoreFragment newInstance() {
        return new WMInputMoreFragment();
    }

    public void setActions(List<MentionItem> actions) {
        this.actions.clear();
        // A null list simply leaves the actions empty.
        if (actions != null) this.actions.addAll(actions);
        if (layout != null) layout.setActions(new ArrayList<>(this.actions));
    }

    public List<MentionItem> getActions() {
        return actions;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = new WMInputMoreLayout(inflater.getContext());
        layout.setActions(new ArrayList<>(actions));
        return layout;
    }
}
