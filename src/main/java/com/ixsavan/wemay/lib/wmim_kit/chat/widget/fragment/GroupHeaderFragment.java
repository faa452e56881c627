/*
 * Supplies the top section of a group chat page: an inflated general header layout with no
 * behaviour of its own, keyed by "group_header" plus the shared page id.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.base.AbstractRootFragment;

@SuppressLint("ValidFragment")
public class GroupHeaderFragment extends AbstractRootFragment {
    private static final String TAG = "GroupHeaderFragment";
    private static final boolean DEBUG = false;

    @Override
    public String getPageKey() {
        return "group_header" + this.getUniquePageId();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_general_header, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
