/*
 * On the UI thread, removes the item's upload task keyed by its url, marks the item
 * STATUS_UP_FAIL, and refreshes only its row.
 */
package com.renvitec.doctor.mvvm.view.audio;

import com.renvitec.doctor.models.entity.NurseHomeVoiceData;

/** OSS 上传失败后的列表刷新任务。 */
class UploadFailureRunnable implements Runnable {

    final UploadCallback owner;

    UploadFailureRunnable(UploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.uploadTasks.remove(owner.item.url);
        owner.item.status = NurseHomeVoiceData.STATUS_UP_FAIL;
        owner.activity.adapter.notifyItemChanged(owner.position);
    }
}
