/*
 * Receives task events. AbsUploadTask reports state changes with old and new values and calls only
 * the onTaskError overload that takes a message.
 */
package com.renvitec.tools.upload.task;

import java.io.Serializable;


public interface TaskListener extends Serializable {
    void onTaskStateChange(ITask currentRunningTask, int oldState, int newState);

    void onTaskError(ITask currentRunningTask);


    void onTaskError(ITask currentRunningTask, String msg);

    void onTaskProgress(ITask currentRunningTask);

    void onTaskPause(ITask currentRunningTask);

    void onTaskSuccess(ITask currentRunningTask);
}
