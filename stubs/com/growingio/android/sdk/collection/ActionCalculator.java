// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.collection;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.models.ActionEvent;
import com.growingio.android.sdk.models.ActionStruct;
import com.growingio.android.sdk.models.ViewNode;
import com.growingio.android.sdk.models.ViewTraveler;
import com.growingio.android.sdk.utils.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Works out the impressions of one window: each shown text view once. */
class ActionCalculator {
    private final String mPageName;
    private final long mPtm;
    private final View mWindow;
    private final String mWindowPrefix;
    private final Set<String> mReported = new HashSet<>();

    ActionCalculator(String pageName, long ptm, View window, String windowPrefix) {
        mPageName = pageName;
        mPtm = ptm;
        mWindow = window;
        mWindowPrefix = windowPrefix;
    }

    /** The new impressions since the last call, or null when there are none. */
    List<ActionEvent> obtainImpress() {
        final ActionEvent event = new ActionEvent(mPageName, mPtm, "imp");
        ViewHelper.traverseWindow(mWindow, mWindowPrefix, new ViewTraveler() {
            @Override
            public void traverseCallBack(ViewNode node) {
                if (node.mView instanceof TextView && node.mView.isShown() && mReported.add(node.mXPath)) {
                    event.elems.add(new ActionStruct(node.mXPath, String.valueOf(((TextView) node.mView).getText()), node.mIndex));
                }
            }
        });
        return event.elems.isEmpty() ? null : Collections.singletonList(event);
    }
}
