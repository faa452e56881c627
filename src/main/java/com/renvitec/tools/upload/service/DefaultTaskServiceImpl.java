/*
 * Provides a concrete AbstractTaskService whose overrides shown here all do nothing, so the base
 * service can run uploads without any per-task or batch reaction and without a notification icon.
 */
package com.renvitec.tools.upload.service;

import com.renvitec.tools.upload.task.ITask;

import java.util.List;

public class DefaultTaskServiceImpl extends AbstractTaskService {
    @Override
    public int getNotifitionIconResId() {
        // Returns 0, which on Android is not a valid resource id, so no icon resource is supplied.
        return 0;
    }

    @Override
    protected void allCompleteTask(List<ITask> uploadTasks) {

    }

    @Override
    protected void allCompleteTaskError(List<ITask> errorTasks) {

    }

    @Override
    protected void allCompleteTaskPause(List<ITask> pauseTasks) {

    }

    @Override
    protected void allCompleteTaskSuccess(List<ITask> successTasks) {

    }

    @Override
    protected void eachTaskError(ITask errorTask) {

    }

    @Override
    protected void eachTaskPause(ITask pauseTask) {

    }

    @Override
    protected void eachTaskSuccess(ITask successTask) {

    }

    @Override
    public void eachTaskProgress(ITask currentRunningTask) {

    }

    @Override
    protected void allTaskProgress(int allProgress) {

    }
}
