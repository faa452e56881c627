/*
 * Base for image-size strategies. Each subclass decides the target pixel size in setSize, which
 * the constructor calls, and apply writes that size into a view's layout params. REQUEST_OPTIONS
 * is a shared Glide option that rounds corners by 8 dp.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.image;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.blankj.utilcode.util.SizeUtils;

/**
 * <p> 抽象的 尺寸提供器
 * {@hide}
 **/
public abstract class AbstractImageProvider implements ImageProvider {

    private static final String TAG = "AbstractImageProvider";
    private static final boolean DEBUG = false;

    public static final com.bumptech.glide.request.RequestOptions REQUEST_OPTIONS =
            com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(8f)));

    /**
     * Both stay 0 when a subclass's setSize skips the super call, for example when it is given
     * zero dimensions.
     */
    private int width;
    private int height;

    protected AbstractImageProvider(int width, int height) {
        setSize(width, height);
    }

    @Override
    public void apply(View view) {
        // A null view, or a view that has no layout params yet, is left untouched.
        final ViewGroup.LayoutParams layoutParams = (null == view ? null : view.getLayoutParams());

        if (null != layoutParams) {
            boolean dirty = false;
            if (width != layoutParams.width) {
                layoutParams.width = width;
                dirty = true;
            }
            if (height != layoutParams.height) {
                layoutParams.height = height;
                dirty = true;
            }
            // setLayoutParams requests a new layout, so it is called only when a dimension
            // actually changed.
            if (dirty) {
                view.setLayoutParams(layoutParams);
            }

        }
    }

    protected void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
