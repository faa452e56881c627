/*
 * Static factory entry taking a type, root object, top margin and click listener. The private
 * constructor prevents instances.
 */
package com.renvitec.ui.loadingerror;

import android.content.Context;

public class NetErrViewFactory {
    private NetErrViewFactory(Context context) {

    }

    public static ILoadingErrView create(LoadingTypeEnum tempEnum, Object root, int marTop, IErrViewClickListener errListener) {
        return null;
    }
}
