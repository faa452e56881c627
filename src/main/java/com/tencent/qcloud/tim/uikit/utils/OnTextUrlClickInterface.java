/*
 * Listener that receives a clicked link's view, its URL string and the context it was created
 * with.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.view.View;

public interface OnTextUrlClickInterface {

     void onClick(View widget, String url, Context context);
}
