/*
 * Fixes the height at 200 dp and scales the width by the source aspect ratio, rounded to the
 * nearest pixel.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.image;

/**
 * <p> 高度固定 200，宽度为[100, 200] 可变化
 * {@hide}
 **/
public class ImageAbove1x1Below2x1Provider extends AbstractImageProvider {

    private static final String TAG = "ImageAbove1x1Below2x1Provider";
    private static final boolean DEBUG = false;

    public ImageAbove1x1Below2x1Provider(int width, int height) {
        super(width, height);
    }

    @Override
    protected void setSize(int width, int height) {
        // A zero dimension skips sizing, leaving 0×0. Example: a 150×200 image with SIZE_200_DP =
        // 400 px gives 0.75 × 400 + 0.5 = 300.5, which becomes 300.
        if (0 != width && 0 != height) {
            super.setSize((int) (width * 1F / height * SIZE_200_DP + 0.5f), SIZE_200_DP);
        }
    }

}
