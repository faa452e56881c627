package com.renvitec.doctor.third.bdface.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Image helpers of the face check.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** Decodes a base64 image; null when it is not one. */
    public static Bitmap base64ToBmp(String base64) {
        try {
            // Bad base64 throws and is caught below. Bytes that are not an image make
            // decodeByteArray return null. Both cases yield null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
