/*
 * Provides a concrete UploadTaskReceiver whose callbacks all have empty bodies, so an instance can
 * be registered and accept every upload broadcast while reacting to none. A subclass can override
 * only the callbacks it cares about.
 */
package com.renvitec.tools.upload.boardcast;

import com.renvitec.tools.upload.oss.OssResult;

import java.util.List;

public class DefaultTaskReceiver extends UploadTaskReceiver {
    @Override
    public void onTaskAllError(List<OssResult> ossErrorResults, String errMsg) {

    }

    @Override
    public void onTaskAllProgress(int taskProgress) {

    }

    @Override
    public void onTaskAllSuccess(List<OssResult> ossSuccessResults) {

    }
    @Override
    public void onTaskAllComplete(List<OssResult> ossAllResults) {

    }

    @Override
    public void onTaskAllPause(List<OssResult> ossPauseResults) {

    }
    @Override
    public void onTaskEachError(String taskId, OssResult errorOssResult, String errMsg) {

    }

    @Override
    public void onTaskEachProgress(String taskId, int taskProgress) {

    }

    @Override
    public void onTaskEachSuccess(String taskId, OssResult ossSuccessResult) {

    }


    @Override
    public void onTaskEachPause(String taskId, OssResult pauseOssResult) {
    }

    /**
     * Reached instead of onTaskAllError when a whole-list failure message contains the invalid
     * access key marker; it does nothing here.
     */
    @Override
    public void accessKeyInvalidError() {

    }

    @Override
    public void onTaskStateChange(String taskId,int oldState, int currentState) {

    }

}
