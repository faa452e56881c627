/*
 * Read by AppRecyclerViewFragment.setRecyclerMode: TOP enables refresh, BOTTOM enables load-more,
 * BOTH enables both and NONE enables neither.
 */
package com.renvitec.doctor.mvvm.common.widget.refresh;

/**
 * 列表页支持的刷新方式: 不刷新、仅下拉刷新、仅上拉加载、两者都有
 */
public enum RecyclerMode {
    NONE, TOP, BOTTOM, BOTH
}
