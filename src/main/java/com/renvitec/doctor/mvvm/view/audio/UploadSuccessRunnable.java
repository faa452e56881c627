/*
 * Finishes a successful upload on the UI thread: removes the item's task, forces 1.0 and
 * STATUS_UP_100, refreshes its row, saves the item locally, then records the remote path against
 * the activity's orderId.
 */
package com.renvitec.doctor.mvvm.view.audio;

import com.renvitec.doctor.models.entity.NurseHomeVoiceData;

/** OSS 上传成功后的 UI 收尾任务。 */
class UploadSuccessRunnable implements Runnable {

    final UploadCallback owner;
    final String webFilePath;

    UploadSuccessRunnable(UploadCallback owner, String webFilePath) {
        this.owner = owner;
        this.webFilePath = webFilePath;
    }

    @Override
    public void run() {
        owner.activity.uploadTasks.remove(owner.item.url);
        owner.item.uploadPercent = 1.0f;
        owner.item.status = NurseHomeVoiceData.STATUS_UP_100;
        owner.activity.adapter.notifyItemChanged(owner.position);
        owner.activity.voiceRecordRepository.update(owner.item);
        owner.activity.saveUploadedVoice(owner.item, owner.activity.orderId, webFilePath);
    }
}
