/*
 * Ignores the given dimensions and always sizes the view 100 dp wide by 200 dp tall. The factory
 * uses it for images at least twice as tall as they are wide.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.image;

/**
 * <p> 图片预览匹配策略
 * {@hide}
 **/
public class ImageAbove2x1Provider extends AbstractImageProvider {

    private static final String TAG = "ImageAbove2x1Provider";
    private static final boolean DEBUG = false;

    public ImageAbove2x1Provider(int width, int height) {
        super(width, height);
    }

    @Override
    protected void setSize(int width, int height) {
        super.setSize(SIZE_100_DP, SIZE_200_DP);
    }

}
