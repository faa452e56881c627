/*
 * Ignores the given dimensions and always sizes the view 200 dp wide by 100 dp tall. The factory
 * uses it for images more than twice as wide as they are tall.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.image;

/**
 * <p> 固定宽 200、高 100 的尺寸
 * {@hide}
 **/
public class ImageBelow1x2Provider extends AbstractImageProvider {

    private static final String TAG = "ImageBelow1x2Provider";
    private static final boolean DEBUG = false;

    public ImageBelow1x2Provider(int width, int height) {
        super(width, height);
    }

    @Override
    protected void setSize(int width, int height) {
        super.setSize(SIZE_200_DP, SIZE_100_DP);
    }

}
