package com.renvitec.doctor.utils.ocr;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Opens the camera to photograph an ID card; the activity gets the result under requestCode.
 * No recognition engine ships with the app, so the result carries what the camera returns.
 */
public class OcrHelper {

    /** Returns whether a camera screen was started. */
    public static boolean startCameraForResult(Activity activity, int requestCode) {
        // No camera is opened for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        try {
            // Without EXTRA_OUTPUT, the camera returns only a small thumbnail in the result's
            // "data" extra.
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
