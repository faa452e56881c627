/*
 * A slide-to-verify control. A layout holding a seek bar and tip text is inflated into this
 * RelativeLayout, which listens to its own seek bar. Reaching the maximum sets the verified flag,
 * swaps the thumb, shows a white finish message and disables the bar. Letting go anywhere short of
 * the maximum snaps it back to zero with the gray drag prompt. Past progress 100 the filled track
 * is tinted by blending two colors. reset() restores the starting state, while setVerification
 * changes only the flag.
 */
package com.renvitec.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.base.R;

public class SeekBarVerification extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

    private SeekBar seekBar;
    private TextView tipView;
    private boolean verified = false;

    /**
     * Blends two ARGB colors. The RGB channels are linearized with gamma 2.2, mixed linearly by
     * fraction, then re-encoded, and alpha is mixed directly. A fraction of 0 returns startColor
     * and 1 returns endColor, up to rounding.
     */
    private int interpolateColor(float fraction, int startColor, int endColor) {
        final float startFloatA = ((startColor >> 24) & 0xff) / 255.0f;
        final float startFloatR = (float) Math.pow(((startColor >> 16) & 0xff) / 255.0f, 2.2);
        final float startFloatG = (float) Math.pow(((startColor >> 8) & 0xff) / 255.0f, 2.2);
        final float startFloatB = (float) Math.pow((startColor & 0xff) / 255.0f, 2.2);

        final float endFloatA = ((endColor >> 24) & 0xff) / 255.0f;
        final float endFloatR = (float) Math.pow(((endColor >> 16) & 0xff) / 255.0f, 2.2);
        final float endFloatG = (float) Math.pow(((endColor >> 8) & 0xff) / 255.0f, 2.2);
        final float endFloatB = (float) Math.pow((endColor & 0xff) / 255.0f, 2.2);

        // interpolate
        float a = startFloatA + fraction * (endFloatA - startFloatA);
        float r = startFloatR + fraction * (endFloatR - startFloatR);
        float g = startFloatG + fraction * (endFloatG - startFloatG);
        float b = startFloatB + fraction * (endFloatB - startFloatB);

        // convert back to sRGB in the [0..255] range
        a *= 255.0f;
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        // Shifting the alpha into the top byte can make the int negative, which is the normal
        // encoding for opaque colors.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);

    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_verification_seekbar, this, true);
        seekBar = view.findViewById(R.id.seek_bar);
        tipView = findViewById(R.id.text_view);
        seekBar.setOnSeekBarChangeListener(this);
        verified = false;
    }

    public SeekBarVerification(Context context) {
        this(context, null);
    }

    public SeekBarVerification(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarVerification(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here, so the child views and the listener are set up once per
     * instance.
     */
    public SeekBarVerification(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * setProgress(0) runs onProgressChanged first, which hides the tip, so the tip is made visible
     * again after it. The bar is re-enabled because reaching the maximum disabled it.
     */
    public void reset() {
        seekBar.setProgress(0);
        tipView.setVisibility(View.VISIBLE);
        tipView.setTextColor(Color.GRAY);
        tipView.setText(getResources().getString(R.string.string_drag_seek));
        verified = false;
        seekBar.setEnabled(true);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Drawable thumb;
        // Progress equal to the maximum is the only verified state, and any other value clears the
        // flag. At the maximum the bar is disabled, so the user cannot drag it back.
        if (seekBar.getProgress() == seekBar.getMax()) {
            thumb = ContextCompat.getDrawable(getContext(), R.drawable.ic_seek_end);
            seekBar.setThumb(thumb);
            tipView.setVisibility(View.VISIBLE);
            tipView.setTextColor(getContext().getColor(android.R.color.white));
            tipView.setText(getResources().getString(R.string.string_finish_verification));
            verified = true;
            seekBar.setEnabled(false);
        } else {
            thumb = ContextCompat.getDrawable(getContext(), R.drawable.ic_seek_start);
            seekBar.setThumb(thumb);
            tipView.setVisibility(View.GONE);
            verified = false;
        }
        // Layer 1 of the progress drawable is the one tinted here. The cast requires the progress
        // drawable to be a LayerDrawable.
        Drawable progressLayer = ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(1);
        // From progress 100 upward, the thumb offset grows and the fill moves from color_f0f3f6
        // toward color_36CA81 with fraction (progress - 100) / 100. For example, 150 gives 0.5 and
        // 200 gives 1.0. Below 100 the fill stays at color_f0f3f6.
        if (seekBar.getProgress() >= 100) {
            seekBar.setThumbOffset(thumb.getIntrinsicWidth() - 3);
            progressLayer.setColorFilter(interpolateColor((seekBar.getProgress() - 100) / 100F, getContext().getColor(R.color.color_f0f3f6), getContext().getColor(R.color.color_36CA81)), PorterDuff.Mode.SRC);
        } else {
            seekBar.setThumbOffset(0);
            progressLayer.setColorFilter(getContext().getColor(R.color.color_f0f3f6), PorterDuff.Mode.SRC);

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @Instrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        VdsAgent.onStopTrackingTouch(this, seekBar);
        // setProgress(0) re-enters onProgressChanged, which swaps in the start thumb and hides the
        // tip. The tip is therefore shown again with the gray prompt after that call.
        if (seekBar.getProgress() != seekBar.getMax()) {
            seekBar.setProgress(0);
            tipView.setVisibility(View.VISIBLE);
            tipView.setTextColor(Color.GRAY);
            tipView.setText(getResources().getString(R.string.string_drag_seek));
            verified = false;
        }
    }

    /**
     * Only the flag changes; the thumb, tip and enabled state are left as they are.
     */
    public void setVerification(boolean verification) {
        this.verified = verification;
    }
}
