/*
 * Turns the whole-number percent back into a fraction on the item, so 48 becomes 0.48, then
 * rebinds the whole list.
 */
package com.renvitec.doctor.mvvm.view.audio;

/** OSS 上传进度刷新任务。 */
class UploadPercentRunnable implements Runnable {

    final UploadCallback owner;
    final int percent;

    UploadPercentRunnable(UploadCallback owner, int percent) {
        this.owner = owner;
        this.percent = percent;
    }

    @Override
    public void run() {
        owner.item.uploadPercent = (percent * 1.0f) / 100;
        owner.activity.adapter.notifyDataSetChanged();
    }
}
