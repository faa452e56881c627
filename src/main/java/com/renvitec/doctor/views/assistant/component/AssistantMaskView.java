/*
 * Shows a tap-to-dismiss overlay at most once. setVisibility lets VISIBLE through only while the
 * stored flag hasAssistantMaskShow1 is false, and then sets that flag; a click on the view hides
 * it. Each constructor applies a top padding through StatusBarUtil.
 */
package com.renvitec.doctor.views.assistant.component;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.renvitec.base.util.SpHelper;
import com.renvitec.doctor.R;
import com.renvitec.ui.utils.StatusBarUtil;

public class AssistantMaskView extends FrameLayout {
    private ImageView maskImage;
    /**
     * Dismisses by going through setVisibility(GONE), which always passes to the superclass.
     */
    private final OnClickListener clickListener = view -> hideMask(view);

    public AssistantMaskView(@NonNull Context context) {
        super(context);
        StatusBarUtil.setPaddingTop(context, this);
    }

    public AssistantMaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        StatusBarUtil.setPaddingTop(context, this);
    }

    public AssistantMaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        StatusBarUtil.setPaddingTop(context, this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AssistantMaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        StatusBarUtil.setPaddingTop(context, this);
    }

    private void hideMask(View view) {
        setVisibility(GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        // Once the flag has been stored, later VISIBLE requests are ignored and the view keeps its
        // current visibility.
        if (visibility == VISIBLE) {
            if (!SpHelper.getInstance().getBoolean("hasAssistantMaskShow1", false)) {
                maskImage = findViewById(R.id.view_assistant_mask1);
                setOnClickListener(clickListener);
                super.setVisibility(visibility);
                // Writing the flag after showing means the overlay is shown for the current call
                // and for none after it.
                SpHelper.getInstance().put("hasAssistantMaskShow1", Boolean.TRUE);
            }
        } else {
            // GONE and INVISIBLE pass straight through.
            super.setVisibility(visibility);
        }
    }
}
