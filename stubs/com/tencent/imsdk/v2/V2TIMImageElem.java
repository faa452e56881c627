// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk V2TIM API): in-process, no native engine or cloud.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    String path;
    final List<V2TIMImage> imageList = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    /** Fills the original, thumb and large entries from the file, as the upload would. */
    void describe(String uuid) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int size = (int) new File(path).length();
        String url = new File(path).toURI().toString();
        imageList.clear();
        // All three entries share the local file's URL, byte size and dimensions, whereas the
        // SDK's thumb and large images are scaled-down copies served from the cloud.
        for (int type : new int[]{V2TIMImage.V2TIM_IMAGE_TYPE_ORIGIN, V2TIMImage.V2TIM_IMAGE_TYPE_THUMB, V2TIMImage.V2TIM_IMAGE_TYPE_LARGE}) {
            V2TIMImage image = new V2TIMImage();
            image.type = type;
            image.uuid = uuid + "_" + type;
            image.url = url;
            image.size = size;
            image.width = Math.max(options.outWidth, 0);
            image.height = Math.max(options.outHeight, 0);
            imageList.add(image);
        }
    }

    public static class V2TIMImage {
        public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
        public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
        public static final int V2TIM_IMAGE_TYPE_LARGE = 2;
        int type;
        String uuid;
        String url;
        int size;
        int width;
        int height;

        public int getType() {
            return type;
        }

        public String getUUID() {
            return uuid;
        }

        public String getUrl() {
            return url;
        }

        public int getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
