/*
 * Receives retry and cancel actions from a loading/error widget, together with the view tapped.
 */
package com.renvitec.ui.loadingerror;

import android.view.View;

/**
 * 失败视图的点击事件传递
 */
public interface IErrViewClickListener {
    void onRetryClick(View v, Object bundle);
    void onCancelClick(View v, Object bundle);
}
