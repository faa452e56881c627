/*
 * Banner view that inflates its own layout, exposes a main and an extra text line, and can pin
 * itself visible. While the always-show flag is set, every setVisibility call is turned into
 * VISIBLE, so callers trying to hide it have no effect until alwaysShow(false).
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.INoticeLayout;

public class LeftChatTimesView extends RelativeLayout implements INoticeLayout {
    private TextView mContentText;
    private TextView mContentExtraText;
    /**
     * Starts true, so a new view ignores hide requests until told otherwise.
     */
    private boolean mAwaysShow = true;

    public LeftChatTimesView(Context context) {
        super(context);
        init();
    }

    public LeftChatTimesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LeftChatTimesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.chat_left_times_banner_layout, this);
        mContentText = findViewById(R.id.notice_content);
        mContentExtraText = findViewById(R.id.notice_content_extra);
    }

    @Override
    public void alwaysShow(boolean aways) {
        // Turning the flag off leaves the current visibility unchanged; the view stays shown until
        // a later setVisibility hides it.
        mAwaysShow = aways;
        if (aways) {
            super.setVisibility(VISIBLE);
        }
    }

    @Override
    public TextView getContent() {
        return mContentText;
    }

    @Override
    public TextView getContentExtra() {
        return mContentExtraText;
    }

    public void setLeftTimes(int times) {
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id.
        mContentExtraText.setText(String.valueOf(times));
    }

    @Override
    public void setOnNoticeClickListener(OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
    }

    @Override
    public void setVisibility(int visibility) {
        if (mAwaysShow) {
            super.setVisibility(View.VISIBLE);
        } else {
            super.setVisibility(visibility);
        }
    }
}
