/*
 * Fixes the width at 200 dp and scales the height by the source aspect ratio, rounded to the
 * nearest pixel.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.image;

/**
 * <p> 宽度固定 200，高度为 [100, 200] 可变化
 * {@hide}
 **/
public class ImageAbove1x2Below1x1Provider extends AbstractImageProvider {

    private static final String TAG = "ImageAbove1x2Below1x1Provider";
    private static final boolean DEBUG = false;

    public ImageAbove1x2Below1x1Provider(int width, int height) {
        super(width, height);
    }

    @Override
    protected void setSize(int width, int height) {
        // A zero dimension leaves the size at 0×0. Example: a 300×200 image with SIZE_200_DP = 400
        // px gives 200/300 × 400 + 0.5 = 267.2, which becomes 267.
        if (0 != width && 0 != height) {
            super.setSize(SIZE_200_DP, (int) (height * 1F / width * SIZE_200_DP + 0.5f));
        }
    }
}
