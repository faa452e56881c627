/*
 * Turns raw face-SDK pixel buffers (RGBA, BGR, NV21 and a two-byte-per-pixel gray) into Android
 * bitmaps, and decodes, rotates, scales, compresses and saves bitmaps. The decode helpers first
 * read only the image bounds, pick an inSampleSize through calculatePowerOfTwoSampleSize (which
 * builds on calculateSampleRatio), decode, and then pass the result through rotateBitmap. If
 * memory runs out they retry at a smaller size. All members are static and share no mutable state.
 * scaleBitmap recycles its input, so scaleToFit and bitmapToBase64 consume the caller's bitmap
 * whenever they shrink it.
 */
package com.baidu.idl.face.platform.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ImageUtils {
    private static final String TAG = "ImageUtils";
    private static final int JPEG_QUALITY = 100;
    public static final int ROTATE_0 = 0;
    public static final int ROTATE_90 = 90;
    public static final int ROTATE_180 = 180;
    public static final int ROTATE_270 = 270;
    public static final int ROTATE_360 = 360;

    public static final int BLOCK_SIZE = 4;
    /**
     * Used by calculateSampleRatio as the output block size when no preferred size is given (-1).
     */
    public static final int DEFAULT_SIZE = 1 << 7;
    public static final int MAX_SIZE = 1 << 10;

    private ImageUtils() {
    }

    /**
     * Expects at least 3 * width * height bytes stored as B, G, R per pixel. It reorders each
     * pixel into R, G, B, A bytes with alpha 0xff, which is the in-memory byte order
     * copyPixelsFromBuffer reads for ARGB_8888.
     */
    public static Bitmap bgrToBitmap(byte[] data, int width, int height) {
        Bitmap dstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int count = width * height;
        byte[] dst = new byte[count << 2]; // count * 4
        for (int i = 0; i < count; ++i) {
            byte blue = data[3 * i + 0];
            byte green = data[3 * i + 1];
            byte red = data[3 * i + 2];
            dst[(i << 2) + 0] = red;
            dst[(i << 2) + 1] = green;
            dst[(i << 2) + 2] = blue;
            dst[(i << 2) + 3] = (byte) 0xff;
        }

        dstBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(dst));
        return dstBitmap;
    }

    /**
     * Reads two input bytes per pixel as low + 256 * high, divides by 10, keeps the low 8 bits,
     * and writes that value to red, green and blue with full alpha.
     */
    public static Bitmap grayToBitmap(byte[] data, int width, int height) {
        Bitmap dstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int count = width * height;
        int[] dst = new int[count];
        int value;
        for (int i = 0; i < count; ++i) {
            value = (255 & ((data[i << 1] + 256 * data[(i << 1) + 1]) / 10));
            dst[i] = 0xff000000 | value | (value << 8) | (value << 16);
        }

        dstBitmap.setPixels(dst, 0, width, 0, 0, width, height);
        return dstBitmap;
    }

    /**
     * Returns null if compression throws; the stream is closed either way.
     */
    public static byte[] toJpegBytes(Bitmap bitmap, int quality) {
        byte[] jpegBytes;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            jpegBytes = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return jpegBytes;
    }

    /**
     * Shrinks the bitmap only when its longer side exceeds maxSize, e.g. 2000x1000 with maxSize
     * 1000 gives ratio 0.5 and a 1000x500 JPEG. In that case the passed bitmap is recycled by
     * scaleBitmap. Any exception yields null.
     */
    public static String bitmapToBase64(Bitmap bitmap, int quality, float maxSize) {
        String base64 = null;

        try {
            float ratio = maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (ratio < 1f) {
                bitmap = scaleBitmap(bitmap, ratio);
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byte[] appicon = baos.toByteArray();
            baos.close();
            base64 = Base64Utils.encodeBase64(appicon, Base64.NO_WRAP);
        } catch (Exception e) {
        }
        return base64;
    }

    /**
     * Picks the smaller of the two ratios so both sides fit, e.g. 1600x900 into 800x800 gives
     * 0.889 and 0.5, so 0.5 and 800x450. The same instance is returned when it already fits, and
     * the input is recycled when it is scaled.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (height > maxHeight || width > maxWidth) {
            float scaleHeight = ((float) maxHeight) / height;
            float scaleWidth = ((float) maxWidth) / width;
            return scaleHeight < scaleWidth ? scaleBitmap(bitmap, scaleHeight)
                    : scaleBitmap(bitmap, scaleWidth);
        }
        return bitmap;
    }

    /**
     * Needs outWidth/outHeight filled by a bounds-only decode; -1 for either limit means that
     * limit is off.
     */
    public static int calculateSampleRatio(BitmapFactory.Options options, int preferredSize,
                                           int maxPixels) {
        double width = options.outWidth;
        double height = options.outHeight;

        // Smallest per-side divisor that brings the pixel count to maxPixels or less, e.g.
        // 4000x3000 with 1048576 gives sqrt(11.44) = 3.38, rounded up to 4.
        int inputBlockCount =
                maxPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(width * height / maxPixels));
        // Largest divisor that still keeps both sides at or above preferredSize, e.g. 4000x3000
        // with 1080 gives min(3, 2) = 2.
        int outputBlockSize = preferredSize == -1 ? DEFAULT_SIZE
                : (int) Math.min(Math.floor(width / preferredSize), Math.floor(height
                / preferredSize));

        // The pixel limit wins over the preferred size, so the example above returns 4. With both
        // limits off, outputBlockSize is DEFAULT_SIZE and inputBlockCount is 1, so the second
        // branch returns 1.
        if (outputBlockSize < inputBlockCount) {
            return inputBlockCount;
        } else if (maxPixels == -1 && preferredSize == -1) {
            return 1;
        } else if (preferredSize == -1) {
            return inputBlockCount;
        } else {
            return outputBlockSize;
        }
    }

    /**
     * Rounds the ratio up: 3 becomes 4 and 8 stays 8, while values above 8 go to the next multiple
     * of 8, e.g. 10 becomes 16 and 17 becomes 24. A ratio of 0 or less gives 1.
     */
    public static int calculatePowerOfTwoSampleSize(BitmapFactory.Options options,
                                                    int preferredSize, int maxPixels) {
        int blockSize = calculateSampleRatio(options, preferredSize, maxPixels);
        int samplePower = 1;
        int base = 1;
        // sampleSize <= 8
        if (blockSize <= 8) {
            // 2, 4, 8
            while (samplePower < blockSize) {
                samplePower <<= 1;
            }
        } else {
            // 16, 24, 32...
            base = 8;
            // Integer ceiling division: (blockSize + 7) / 8, times 8.
            samplePower = base * ((blockSize + (base - 1)) / base);
        }

        return samplePower;
    }

    public static Bitmap createBitmapFromPixels(Context context, int width, int height,
                                                int[] pixels) {
        Bitmap bitmap = null;
        Bitmap bmp = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            int screenWidth = ScreenUtils.getScreenWidth(context);
            int screenHeight = ScreenUtils.getScreenHeight(context);
            int smallSide = Math.min(screenWidth, screenHeight);
            options.inJustDecodeBounds = false;
            bmp = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
        if (bitmap != bmp && bmp != null) {
            bmp.recycle();
        }

        return null;
    }

    /**
     * Decodes a file sampled toward the screen's shorter side and at most 1048576 pixels, then
     * rotates it by orientation degrees.
     */
    public static Bitmap decodeFileScaled(Context context, String filePath, int orientation) {
        final int maxPixels = 1 << 20; //1024*1024
        Bitmap bitmap = null;
        Bitmap bmp = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            int targetSize = Math.min(ScreenUtils.getScreenWidth(context),
                    ScreenUtils.getScreenHeight(context));
            // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth
            // and outHeight for the sample-size calculation.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inSampleSize = ImageUtils.calculatePowerOfTwoSampleSize(options,
                    targetSize, maxPixels);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filePath, options);
            bmp = rotateBitmap(orientation, bitmap);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            if (bitmap != null) {
                bitmap.recycle();
            }

            // The retry drops the screen target and caps pixels at a quarter of the full image,
            // e.g. 4000x3000 allows 3,000,000 pixels, giving a ratio of 2 and inSampleSize 2. A
            // second OutOfMemoryError here is not caught.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int targetSize = -1;
            options.inSampleSize = ImageUtils.calculatePowerOfTwoSampleSize(options,
                    targetSize, (options.outWidth * options.outHeight) / 4);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filePath, options);
            bmp = rotateBitmap(orientation, bitmap);
        }

        // rotateBitmap returns its input unchanged for 0 degrees, so only a distinct rotated copy
        // lets the unrotated decode be recycled.
        if (bmp != bitmap && bitmap != null) {
            bitmap.recycle();
        }

        return bmp;
    }

    /**
     * Same two-pass sampling, retry and recycling as decodeFileScaled, but from a byte array and
     * with a fractional rotation angle.
     */
    public static Bitmap decodeBytesScaled(Context context, byte[] bytes, float orientation) {
        final int maxPixels = 1 << 20; //1024*1024
        Bitmap bitmap = null;
        Bitmap bmp = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            int targetSize = Math.min(ScreenUtils.getScreenWidth(context),
                    ScreenUtils.getScreenHeight(context));
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = ImageUtils.calculatePowerOfTwoSampleSize(
                    options, targetSize, maxPixels);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            bmp = rotateBitmap(orientation, bitmap);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            // The isRecycled check avoids recycling a bitmap twice.
            if (bitmap != null && !(bitmap.isRecycled())) {
                bitmap.recycle();
            }
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int targetSize = -1;
            options.inSampleSize = ImageUtils.calculatePowerOfTwoSampleSize(options,
                    targetSize, (options.outWidth * options.outHeight) / 4);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            bmp = rotateBitmap(orientation, bitmap);
        }
        if (bmp != bitmap && bitmap != null) {
            bitmap.recycle();
        }

        return bmp;
    }


    /**
     * The first attempt decodes at full resolution with no options; sampling is applied only in
     * the out-of-memory retry, which uses the quarter-pixel limit.
     */
    public static Bitmap decodeBytesRotated(Context context, byte[] bytes, int orientation) {
        Bitmap bitmap = null;
        Bitmap bmp = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            int screenWidth = ScreenUtils.getScreenWidth(context);
            int screenHeight = ScreenUtils.getScreenHeight(context);
            int smallSide = Math.min(screenWidth, screenHeight);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            bmp = rotateBitmap(orientation, bitmap);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();

            if (bitmap != null) {
                bitmap.recycle();
            }

            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int targetSize = -1;
            options.inSampleSize = ImageUtils.calculatePowerOfTwoSampleSize(options,
                    targetSize, (options.outWidth * options.outHeight) / 4);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            bmp = rotateBitmap(orientation, bitmap);
        }
        if (bmp != bitmap && bitmap != null) {
            bitmap.recycle();
        }

        return bmp;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. Normal, flipped or transposed values, a
     * missing tag and read errors all give 0.
     */
    public static int readExifRotation(String filePath) {
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);
            int rotate = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (rotate) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Picks the converter from the SDK image type and returns null for any other type. RGBA data
     * is copied directly as width * height * 4 bytes.
     */
    public static Bitmap toBitmap(BDFaceImageInstance img) {
        Bitmap bitmap = null;
        if (img.imageType == BDFaceSDKCommon.BDFaceImageType.BDFACE_IMAGE_TYPE_RGBA) {
            bitmap = Bitmap.createBitmap(img.width, img.height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(img.data));
        } else if (img.imageType == BDFaceSDKCommon.BDFaceImageType.BDFACE_IMAGE_TYPE_BGR) {
            bitmap = bgrToBitmap(img.data, img.width, img.height);
        } else if (img.imageType == BDFaceSDKCommon.BDFaceImageType.BDFACE_IMAGE_TYPE_YUV_NV21) {
            bitmap = yuvNv21ToBitmap(img.data, img.width, img.height);
        } else if (img.imageType == BDFaceSDKCommon.BDFaceImageType.BDFACE_IMAGE_TYPE_GRAY) {
            bitmap = grayToBitmap(img.data, img.width, img.height);
        }

        return bitmap;
    }

    /**
     * Rotates about the origin with filtering; createBitmap sizes the result to the rotated
     * bounds, so 90 or 270 swaps width and height. For 0 the same instance comes back, which the
     * decode helpers rely on when deciding what to recycle.
     */
    public static Bitmap rotateBitmap(float orientation, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        if (orientation != 0) {
            matrix.setRotate(orientation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        }

        return bitmap;
    }

    /**
     * Writes at JPEG_QUALITY. Returns false if the file cannot be opened or compression throws,
     * and always closes the stream.
     */
    public static boolean saveBitmapAsJpeg(File file, Bitmap bitmap) {
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Recycles bm after copying it, so callers must use only the returned bitmap from then on.
     */
    public static Bitmap scaleBitmap(Bitmap bm, float ratio) {
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix,
                true);
        bm.recycle();
        return resizedBitmap;
    }

    /**
     * Scales each axis on its own, so the aspect ratio changes unless the targets match it. Unlike
     * scaleBitmap, the input is left intact.
     */
    public static Bitmap resizeBitmap(Bitmap bm, int toWidth, int toHeight) {
        if (bm == null) {
            return null;
        }

        int orgWidth = bm.getWidth();
        int orgHeight = bm.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) toWidth) / orgWidth;
        float scaleHeight = ((float) toHeight) / orgHeight;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, orgWidth, orgHeight, matrix, true);
    }

    /**
     * Reads a full-size luma plane followed by one interleaved chroma row per two image rows. x is
     * the row and y the column here.
     */
    public static Bitmap yuvNv21ToBitmap(byte[] data, int width, int height) {
        Bitmap bitmap = null;
        final int[] rgb = new int[width * height];
        for (int x = 0; x < height; x++) {
            for (int y = 0; y < width; y++) {
                int grey = data[x * width + y] & 0xff;
                // Each 2x2 block shares one chroma pair, found at the even column (y & ~1) of
                // chroma row x >> 1, with the byte at that offset used as u and the next one as v.
                int u = data[width * height + (x >> 1) * width + (y & ~1) + 0] & 0xff;
                int v = data[width * height + (x >> 1) * width + (y & ~1) + 1] & 0xff;

                // Luma below 16 is raised to 16 so the scaled term never goes negative.
                if (grey < 16) {
                    grey = 16;
                }

                float scale = 1.164f * (grey - 16);
                v = v - 128;
                u = u - 128;

                // YUV-to-RGB conversion; each channel is then clamped to 0..255 before packing.
                int r = Math.round(scale + 1.596f * v);
                int g = Math.round(scale - 0.813f * v - 0.391f * u);
                int b = Math.round(scale + 2.018f * u);
                r = r < 0 ? 0 : (r > 255 ? 255 : r);
                g = g < 0 ? 0 : (g > 255 ? 255 : g);
                b = b < 0 ? 0 : (b > 255 ? 255 : b);

                rgb[width * x + y] = 0xff000000 + (g << 8) + (b << 16) + (r << 0);
            }
        }

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(rgb, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
