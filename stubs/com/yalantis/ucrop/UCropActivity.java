// Stand-in for uCrop's crop screen (not served): crops the input image to the requested aspect ratio around its centre
// (the whole image when no ratio is set), writes a JPEG to the output uri and returns it as uCrop does.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri input = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Only the input, output and ratio extras are read: the screen crops at once without
        // showing anything, unlike uCrop's interactive screen, which also applies the Options
        // flags such as free-style crop, frame, grid and circle layer.
        float rx = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ry = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        try {
            Bitmap src;
            try (InputStream is = getContentResolver().openInputStream(input)) {
                src = BitmapFactory.decodeStream(is);
            }
            if (src == null) throw new IllegalArgumentException("cannot decode " + input);
            int w = src.getWidth(), h = src.getHeight(), x = 0, y = 0;
            if (rx > 0 && ry > 0) {
                float ratio = rx / ry;
                if ((float) w / h > ratio) {
                    int nw = Math.max(1, Math.round(h * ratio));
                    x = (w - nw) / 2;
                    w = nw;
                } else {
                    int nh = Math.max(1, Math.round(w / ratio));
                    y = (h - nh) / 2;
                    h = nh;
                }
            }
            Bitmap cropped = Bitmap.createBitmap(src, x, y, w, h);
            try (OutputStream os = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) w / h)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, w)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, h)
                    .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, x)
                    .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, y));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
