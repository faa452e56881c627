/*
 * Receives upload events for one list item at a fixed position and moves each event onto the
 * activity's UI thread as a Runnable, which updates the item and the activity's adapter.
 */
package com.renvitec.doctor.mvvm.view.audio;

import com.renvitec.doctor.models.entity.NurseHomeVoiceData;
import com.renvitec.doctor.utils.file.OssServiceUtils;

class UploadCallback implements OssServiceUtils.UploadListener {

    final VoiceRecordActivity activity;
    final NurseHomeVoiceData item;
    final int position;

    UploadCallback(VoiceRecordActivity activity, NurseHomeVoiceData item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onSuccess(String path) {
        activity.runOnUiThread(new UploadSuccessRunnable(this, path));
    }

    @Override
    public void onProgress(long current, long total) {
        int progress = (int) ((current * 1.0f / total) * 100);
        // Only multiples of 8 and values of 99 or more are posted to limit refreshes; with total
        // 100, current 48 posts and 50 does not.
        if (progress % 8 == 0 || progress >= 99) {
            activity.runOnUiThread(new UploadPercentRunnable(this, progress));
        }
    }

    @Override
    public void onFailure(String errMsg) {
        activity.runOnUiThread(new UploadFailureRunnable(this));
    }
}
