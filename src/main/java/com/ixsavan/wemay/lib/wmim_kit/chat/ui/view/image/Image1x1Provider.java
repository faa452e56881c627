/*
 * Ignores the given dimensions and always sizes the view to a 200 dp square. The factory picks it
 * when width equals height.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.image;

/**
 * <p> 1:1 尺寸提供
 * {@hide}
 **/
public class Image1x1Provider extends AbstractImageProvider {

    private static final String TAG = "Image1x1Provider";
    private static final boolean DEBUG = false;

    public Image1x1Provider(int width, int height) {
        super(width, height);
    }

    @Override
    protected void setSize(int width, int height) {
        super.setSize(SIZE_200_DP, SIZE_200_DP);
    }
}
