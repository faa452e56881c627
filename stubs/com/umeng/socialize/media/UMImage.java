// Stand-in for Umeng Share (com.umeng.socialize, not served): an image to share (URL, file or bitmap).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    public final String url;
    public final File file;
    public final Bitmap bitmap;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.url = url;
        this.file = null;
        this.bitmap = null;
    }

    public UMImage(Context context, File file) {
        this.url = null;
        this.file = file;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
        this.file = null;
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumb() {
        return thumb;
    }
}
