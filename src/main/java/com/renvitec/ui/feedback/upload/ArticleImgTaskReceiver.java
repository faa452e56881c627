/*
 * Receives upload task events and passes on only two of them, overall progress and overall
 * completion, to the UploadImgsCallBack given at construction. The per-task, pause, error,
 * success, state-change and access-key callbacks have empty bodies, so those events stop here.
 * Callers therefore learn each task's outcome from the list handed to onAllTaskComplete.
 */
package com.renvitec.ui.feedback.upload;

import com.renvitec.tools.upload.boardcast.UploadTaskReceiver;
import com.renvitec.tools.upload.oss.OssResult;

import java.util.List;

public class ArticleImgTaskReceiver extends UploadTaskReceiver {

    static final String TAG = "ArticleImgTaskReceiver";

    /**
     * May be null; each forwarding method checks it first, so a receiver built with null drops
     * every event.
     */
    UploadImgsCallBack mCallBack;

    public ArticleImgTaskReceiver(UploadImgsCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void onTaskStateChange(String taskId, int oldState, int currentState) {

    }

    @Override
    public void onTaskAllPause(List<OssResult> pauseTaskList) {

    }

    @Override
    public void onTaskEachPause(String taskTag, OssResult task) {

    }

    @Override
    public void accessKeyInvalidError() {

    }

    /**
     * Successful tasks are not reported separately; they appear among the tasks passed to
     * onTaskAllComplete.
     */
    @Override
    public void onTaskAllSuccess(List<OssResult> successTaskList) {
    }

    @Override
    public void onTaskEachSuccess(String taskTag, OssResult task) {

    }

    @Override
    public void onTaskAllError(List<OssResult> errorTaskList, String errorMsg) {

    }

    @Override
    public void onTaskEachError(String taskTag, OssResult task, String errorMsg) {

    }

    /**
     * 当前开始执行的任务进度变化
     *
     * @param progress 当前开始执行的任务进度
     */
    @Override
    public void onTaskEachProgress(String taskTag, int progress) {

    }

    /**
     * 所有开始执行的任务进度变化
     *
     * @param progress 所有开始执行的任务总进度
     */
    @Override
    public void onTaskAllProgress(int progress) {
        // The progress value is forwarded unchanged, so its range is whatever the upload framework
        // supplies.
        if (mCallBack != null) {
            mCallBack.onProgressChanged(progress);
        }
    }

    @Override
    public void onTaskAllComplete(List<OssResult> completeTaskList) {
        // The list passes straight to the callback and may hold both failed and successful tasks.
        if (mCallBack != null) {
            mCallBack.onAllTaskComplete(completeTaskList);
        }
    }
}
