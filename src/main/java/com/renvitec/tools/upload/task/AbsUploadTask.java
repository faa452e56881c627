/*
 * Bridges an Uploader's raw callbacks into the task-level state machine and TaskListener events
 * that ITask defines. execute obtains the uploader and upload info from subclass hooks, attaches a
 * progress listener and a state listener, then starts the upload. Those listeners update the
 * state, progress, OSS result and result URL, and report each state change before storing the new
 * state. pause and resume act only when the task is resumable; resume moves the state back to
 * ready, and restarting the transfer takes another execute call.
 */
package com.renvitec.tools.upload.task;

import com.renvitec.tools.upload.oss.OssResult;
import com.renvitec.tools.upload.uploader.AbsUploadInfo;
import com.renvitec.tools.upload.uploader.UploadStateListener;
import com.renvitec.tools.upload.uploader.Uploader;


public abstract class AbsUploadTask<T extends AbsUploadInfo> implements ITask {
    String taskId;
    protected String taskUrl;
    protected String taskResultUrl;
    private boolean resumable;
    /**
     * Holds one of ITask's TASK_STATE_ values; it is compared before each notification so that
     * same-state events are not sent.
     */
    protected int mTaskState = ITask.TASK_STATE_READY;
    protected int mTaskProgress = 0;

    protected TaskListener taskListener;
    protected TaskExtraInfo mTaskExtraInfo;
    protected T mUploadInfo;
    protected Uploader mUploader;

    protected OssResult ossResult;

    @Override
    public boolean equals(Object obj) {
        // Equal only when this task's id and url are non-null and match the other task's; for
        // example, a task with a null url is not even equal to itself.
        if (obj instanceof ITask) {
            ITask task = (ITask) obj;
            if (taskId != null && taskId.equals(task.getTaskId())) {
                if (taskUrl != null && taskUrl.equals(task.getTaskUrl())) {
                    return true;
                }
            }
            return false;
        }
        // For a non-task object this uses Object's reference equality, which is false here because
        // this object is itself an ITask.
        return super.equals(obj);
    }

    @Override
    public void execute() {
        // The hooks run only while a field is still null, so later execute calls reuse the same
        // uploader and info.
        if (mUploader == null) {
            mUploader = provideUploader();
        }
        if (mUploadInfo == null) {
            mUploadInfo = provideUploadInfo();
        }
        // If either hook yields null, execute returns without any listener callback.
        if (mUploader == null || mUploadInfo == null) {
            return;
        }

        mUploader.setUploadProgressListener(progressPercentage -> {
            // Progress is stored before the listener is notified, so onTaskProgress readers
            // already see the new percentage.
            setTaskProgressPercentage(progressPercentage);
            if (taskListener != null) {
                taskListener.onTaskProgress(AbsUploadTask.this);
            }
        });

        mUploader.setUploadStateListener(new UploadStateListener() {
            @Override
            public void onUploadPrepare() {
                // Each state callback follows one pattern: it notifies with the old and new state
                // only if they differ, then assigns the new state.
                if(taskListener!=null){
                    if( mTaskState != ITask.TASK_STATE_READY){
                        taskListener.onTaskStateChange(AbsUploadTask.this,mTaskState,ITask.TASK_STATE_READY);
                    }
                }
                mTaskState = ITask.TASK_STATE_READY;
            }

            @Override
            public void onUploadIng() {
                if(taskListener!=null){
                    if( mTaskState != ITask.TASK_STATE_RUNNING){
                        taskListener.onTaskStateChange(AbsUploadTask.this,mTaskState,ITask.TASK_STATE_RUNNING);
                    }
                }
                mTaskState = ITask.TASK_STATE_RUNNING;
            }

            @Override
            public void onUploadSuccess(OssResult ossSuccessResult) {
                // The result is stored first because taskResultUrl is read from it below, and the
                // state change is reported before onTaskSuccess.
                setOssResult(ossSuccessResult);
                if(taskListener!=null){
                    if( mTaskState != ITask.TASK_STATE_COMPLETE){
                        taskListener.onTaskStateChange(AbsUploadTask.this,mTaskState,ITask.TASK_STATE_COMPLETE);
                    }
                }
                mTaskState = ITask.TASK_STATE_COMPLETE;
                taskResultUrl = ossResult.getCompleteResultUrl();
                if (taskListener != null) {
                    taskListener.onTaskSuccess(AbsUploadTask.this);
                }
            }

            @Override
            public void onUploadError(OssResult ossErrorResult) {
                onUploadError(ossErrorResult, null);
            }

            @Override
            public void onUploadError(OssResult ossErrorResult, String errMsg) {
                setOssResult(ossErrorResult);
                // An error after pause() has set PAUSE is treated as the pause taking effect. For
                // example, pause() moves RUNNING to PAUSE and stops the uploader; the uploader's
                // error then fires onTaskPause instead of onTaskError.
                if (mTaskState == ITask.TASK_STATE_PAUSE) {
                    onUploadPause(ossErrorResult);
                } else {
                    if(taskListener!=null){
                        if( mTaskState != ITask.TASK_STATE_FAIL){
                            taskListener.onTaskStateChange(AbsUploadTask.this,mTaskState,ITask.TASK_STATE_FAIL);
                        }
                    }
                    mTaskState = ITask.TASK_STATE_FAIL;
                    if (taskListener != null) {
                        taskListener.onTaskError(AbsUploadTask.this, errMsg);
                    }
                }
            }

            private void onUploadPause(OssResult ossPauseResult) {
                setOssResult(ossPauseResult);
                if(taskListener!=null){
                    // This is reached only when the state is already PAUSE, so no state-change
                    // event is sent from here and only onTaskPause fires.
                    if( mTaskState != ITask.TASK_STATE_PAUSE){
                        taskListener.onTaskStateChange(AbsUploadTask.this,mTaskState,ITask.TASK_STATE_PAUSE);
                    }
                }
                mTaskState = ITask.TASK_STATE_PAUSE;
                if (taskListener != null) {
                    taskListener.onTaskPause(AbsUploadTask.this);
                }
            }
        });
        // Starts the transfer only after both listeners are attached.
        mUploader.upLoad(mUploadInfo);
    }

    @Override
    public int getCurrentTaskState() {
        return mTaskState;
    }

    @Override
    public TaskExtraInfo getTaskExtraInfo() {
        return mTaskExtraInfo;
    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    @Override
    public int getTaskProgressPercentage() {
        return mTaskProgress;
    }

    @Override
    public OssResult getTaskResult() {
        return ossResult;
    }

    @Override
    public String getTaskResultUrl() {
        return taskResultUrl;
    }

    @Override
    public String getTaskUrl() {
        return taskUrl;
    }

    @Override
    public boolean isResumable() {
        return resumable;
    }

    @Override
    public void pause() {
        // Ignored unless the task is resumable and not COMPLETE or FAIL. The state is set to PAUSE
        // before the uploader is told, which lets the uploader's later error be read as a pause.
        if (resumable) {
            if (mTaskState != ITask.TASK_STATE_COMPLETE && mTaskState != ITask.TASK_STATE_FAIL) {
                if (taskListener != null) {
                    if (mTaskState != ITask.TASK_STATE_PAUSE) {
                        taskListener.onTaskStateChange(AbsUploadTask.this, mTaskState, ITask.TASK_STATE_PAUSE);
                    }
                }
                mTaskState = ITask.TASK_STATE_PAUSE;
                if (mUploader != null) {
                    mUploader.pause();
                }
            }
        }
    }

    @Override
    public void resume() {
        if (resumable) {
            // Only a PAUSE or FAIL task returns to READY, and since neither equals READY, a change
            // event is always sent when a listener is set.
            if (mTaskState == ITask.TASK_STATE_PAUSE || mTaskState == ITask.TASK_STATE_FAIL) {
                if (taskListener != null) {
                    if (mTaskState != ITask.TASK_STATE_READY) {
                        taskListener.onTaskStateChange(AbsUploadTask.this, mTaskState, ITask.TASK_STATE_READY);
                    }
                }
                mTaskState = ITask.TASK_STATE_READY;
            }
        }
    }

    @Override
    public void setCurrentTaskState(int state) {
        // Assigns the value directly, with no listener notification and no range check.
        mTaskState = state;
    }

    public void setOssResult(OssResult ossResult) {
        this.ossResult = ossResult;
    }

    @Override
    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    @Override
    public void setTaskExtraInfo(TaskExtraInfo taskExtraInfo) {
        // A null argument is ignored and any earlier info is kept; otherwise the copy from clone()
        // is stored rather than the caller's object.
        if (taskExtraInfo != null) {
            this.mTaskExtraInfo = (TaskExtraInfo) taskExtraInfo.clone();
        }
    }

    @Override
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void setTaskListener(TaskListener taskListener) {
        this.taskListener = taskListener;
    }

    @Override
    public void setTaskProgressPercentage(int progressPercentage) {
        // Stored as given, with no clamping to 0–100.
        mTaskProgress = progressPercentage;
    }

    @Override
    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    /**
     * Called from execute only while mUploader is null.
     */
    protected abstract Uploader provideUploader();

    /**
     * Called from execute only while mUploadInfo is null.
     */
    protected abstract <T extends AbsUploadInfo> T provideUploadInfo();

}
