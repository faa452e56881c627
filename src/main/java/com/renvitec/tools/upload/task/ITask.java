/*
 * Contract for one upload job: an id and source URL, a state from five integer constants, a
 * progress percentage, an OSS result and result URL, pause and resume control, and an event
 * listener.
 */
package com.renvitec.tools.upload.task;

import com.renvitec.tools.upload.oss.OssResult;


public interface ITask {
    /**
     * States are plain ints from 0 to 4, not an enum.
     */
    int TASK_STATE_READY = 0x0;
    int TASK_STATE_RUNNING = 0x1;
    int TASK_STATE_COMPLETE = 0x2;
    int TASK_STATE_FAIL = 0x3;
    int TASK_STATE_PAUSE = 0x4;
    void execute();

    int getCurrentTaskState();

    TaskExtraInfo getTaskExtraInfo();

    String getTaskId();

    int getTaskProgressPercentage();

    OssResult getTaskResult();

    String getTaskResultUrl();

    String getTaskUrl();

    boolean isResumable();

    void pause();

    void resume();

    void setCurrentTaskState(int state);

    void setResumable(boolean resumable);

    void setTaskExtraInfo(TaskExtraInfo taskExtraInfo);

    void setTaskId(String taskId);

    void setTaskListener(TaskListener taskListener);

    void setTaskProgressPercentage(int progressPercentage);

    void setTaskUrl(String taskUrl);

}
