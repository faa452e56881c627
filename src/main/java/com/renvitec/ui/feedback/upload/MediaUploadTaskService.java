/*
 * Fills in the hooks of AbstractTaskService for media uploads. Only overall completion, overall
 * success and each single task's success produce output, and that output is a log line at error
 * level. Every other hook is empty. The service also provides the launcher icon as its
 * notification icon.
 */
package com.renvitec.ui.feedback.upload;

import android.util.Log;

import com.renvitec.tools.upload.service.AbstractTaskService;
import com.renvitec.tools.upload.task.ITask;
import com.renvitec.tools.upload.task.TaskExtraInfo;
import com.renvitec.ui.R;

import java.util.List;

public class MediaUploadTaskService extends AbstractTaskService {

    static final String TAG = "MediaUploadTaskService";

    @Override
    protected void allCompleteTask(List<ITask> taskTagList) {
        // Logs a fixed message and ignores the task list.
        Log.e(TAG, "allCompleteTask called, rid=78");
    }

    @Override
    protected void allCompleteTaskError(List<ITask> taskTagList) {
    }

    @Override
    protected void allCompleteTaskPause(List<ITask> taskTagList) {

    }

    @Override
    protected void allCompleteTaskSuccess(List<ITask> taskTagList) {
        Log.e(TAG, "allCompleteTaskSuccess called");
    }

    @Override
    protected void allTaskProgress(int progress) {

    }

    @Override
    protected void eachTaskError(ITask uploadTask) {

    }

    @Override
    protected void eachTaskPause(ITask uploadTask) {

    }

    @Override
    public void eachTaskProgress(ITask uploadTask) {

    }

    @Override
    protected void eachTaskSuccess(ITask uploadTask) {
        // The extra may be null; String.valueOf then logs "null" instead of throwing, and for an
        // ArticleImgTaskExtra it logs that object's toString.
        TaskExtraInfo extra = uploadTask.getTaskExtraInfo();
        Log.e(TAG, String.valueOf(extra));
    }

    @Override
    public int getNotifitionIconResId() {
        // The app's launcher mipmap is returned as the notification icon.
        return R.mipmap.ic_launcher;
    }

}
