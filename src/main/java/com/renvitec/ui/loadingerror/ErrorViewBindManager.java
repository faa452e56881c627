/*
 * Builds the loading/error widget for a type through ErrorViewFactory and returns it. A plain view
 * is first added to the parent with the given params. It returns null on null input or when the
 * widget offers neither a dialog nor a view.
 */
package com.renvitec.ui.loadingerror;

import android.view.ViewGroup;

public class ErrorViewBindManager {


    public ILoadingErrView onBind(ViewGroup parentView, ViewGroup.LayoutParams layoutParams, LoadingTypeEnum viewType) {

        if(parentView == null || viewType == null) {
            return null;
        }
        ILoadingErrView errView = ErrorViewFactory.create(parentView.getContext(), viewType);
        if(errView == null) {
            return null;
        }
        // A dialog form is returned as is and is never added to the parent.
        if(errView.getViewByEnum(viewType, true) == null) {
            if(errView.getViewByEnum(viewType) != null) {
                parentView.addView(errView.getViewByEnum(viewType), layoutParams);
                return errView;
            }
        } else {
            return errView;
        }
        return null;
    }
}
