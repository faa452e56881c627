/*
 * Picks a size strategy from an image's shape: square, more than twice as wide as tall, wider up
 * to twice, taller up to twice, or at least twice as tall.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.image;

/**
 * <p> 图像适配策略
 *
 *
 * {@hide}
 **/
public abstract class ImageProviderFacet {

    private static final String TAG = "ImageProviderFacet";
    private static final boolean DEBUG = false;

    public static ImageProvider create(int width, int height) {
        // Examples: 300×100 fails the square test, then 200 < 300 selects ImageBelow1x2Provider.
        // 300×200 fails 400 < 300 but passes 300 ≤ 400 and 200 < 300. 100×200 reaches the final
        // else because 200 ≥ 2 × 100.
        if (width == height) {
            // 1:1
            return new Image1x1Provider(width, height); // width == height
        } else if (height * 2 < width) {
            // 1:2
            return new ImageBelow1x2Provider(width, height);
        } else if (width <= height * 2 && height < width) {
            // 1:2 ~ 1:1
            return new ImageAbove1x2Below1x1Provider(width, height);
        } else if (width <= height && height < width * 2) {
            // 1:1 ~ 2:1
            return new ImageAbove1x1Below2x1Provider(width, height);
        } else {
            // 2:1
            return new ImageAbove2x1Provider(width, height);
        }
    }
}
