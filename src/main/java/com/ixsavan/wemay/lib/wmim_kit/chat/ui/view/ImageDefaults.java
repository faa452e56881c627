package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * The size an image message shows at: the picture's aspect kept, its longer side fitted between
 * MIN_DP and MAX_DP.
 */
public final class ImageDefaults {

    public static final int MAX_DP = 150;
    public static final int MIN_DP = 60;

    private final int width;
    private final int height;

    private ImageDefaults(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ImageDefaults of(int width, int height) {
        return new ImageDefaults(width, height);
    }

    /** The shown size in pixels for a screen of the given density: {width, height}. */
    public int[] size(float density) {
        float max = MAX_DP * density;
        float min = MIN_DP * density;
        float longer = Math.max(width, height);
        // At density 2, max is 300 px and min 120 px: 600x400 scales by 0.5 to 300x200, 60x30 by 2
        // to 120x60.
        float scale = longer > max ? max / longer : (longer < min ? min / longer : 1f);
        // At least 1 px, so a very thin image never rounds a side to zero.
        return new int[]{Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale))};
    }

    public void apply(View view) {
        int[] size = size(view.getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent has no params, so plain ones are made.
        if (params == null) {
            params = new ViewGroup.LayoutParams(size[0], size[1]);
        } else {
            params.width = size[0];
            params.height = size[1];
        }
        view.setLayoutParams(params);
    }
}
