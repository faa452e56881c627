package com.renvitec.ui.feedback.upload;

import com.renvitec.tools.upload.oss.OssResult;

import java.util.List;

public interface UploadImgsCallBack {

    /**
     * 所有任务已经执行结束，不一定代表全部成功
     * @param completeTaskList 已经执行的任务列表
     */
    void onAllTaskComplete(List<OssResult> completeTaskList);

    /**
     * 上传进度
     *
     * @param progress 上传进度
     */
    void onProgressChanged(int progress);
}
