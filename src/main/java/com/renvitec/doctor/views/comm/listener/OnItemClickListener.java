/*
 * Callback that receives the clicked view, its position and that item's data.
 */
package com.renvitec.doctor.views.comm.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T data);
}
