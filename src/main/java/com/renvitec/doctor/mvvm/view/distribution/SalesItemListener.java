/*
 * Callbacks for a sales row's recommend button, with its URL, and row taps.
 */
package com.renvitec.doctor.mvvm.view.distribution;

import android.view.View;

/**
 * 销售定义点击事件监听器
 */

public interface SalesItemListener {
    void onRecommendClick(View view, int i, String url);

    void onItemClick(View v, int position);
}
