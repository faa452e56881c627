package com.tencent.qcloud.tim.uikit.base;

import android.view.View;
import android.widget.TextView;

/**
 * A notice bar over a chat: its text, an extra text, a click, and whether it always shows.
 */
public interface INoticeLayout {
    /**
     * Returns the view itself, so callers set its text and style directly.
     */
    TextView getContent();

    TextView getContentExtra();

    void setOnNoticeClickListener(View.OnClickListener listener);

    void alwaysShow(boolean show);
}
