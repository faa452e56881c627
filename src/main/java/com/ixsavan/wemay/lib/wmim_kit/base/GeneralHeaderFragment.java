/*
 * A plain header child fragment that inflates fragment_general_header. Its page key is "header"
 * plus the page's unique id, the key under which BaseConversationFragment queues header show/hide
 * requests until the header is added.
 */
package com.ixsavan.wemay.lib.wmim_kit.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsavan.wemay.lib.wmim_kit.R;

@SuppressLint("ValidFragment")
public class GeneralHeaderFragment extends AbstractRootFragment {

    private static final String TAG6 = "GeneralHeaderFragment";
    private static final boolean DEBUG6 = false;

    @Override
    public String getPageKey() {
        // Example: page id 42 gives "header42".
        return "header" + getUniquePageId();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_general_header, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
