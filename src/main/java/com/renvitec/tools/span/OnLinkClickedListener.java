/*
 * Callback that receives the clicked view and the URL a link span resolved.
 */
package com.renvitec.tools.span;

import android.view.View;

public interface OnLinkClickedListener {
    void onClick(View view, String url);
}
