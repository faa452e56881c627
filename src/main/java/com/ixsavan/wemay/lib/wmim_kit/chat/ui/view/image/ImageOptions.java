package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.image;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * How message images load: cached on disk in every size, no cross-fade between a row's images.
 */
public final class ImageOptions {

    /**
     * ALL keeps both the source and the resized result on disk.
     */
    public static final RequestOptions DEFAULT = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();

    private ImageOptions() {
    }
}
