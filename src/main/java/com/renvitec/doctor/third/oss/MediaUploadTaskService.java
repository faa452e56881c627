/*
 * Upload task service for media files that reacts to the batch and per-task hooks of
 * AbstractTaskService. Most hooks only log or do nothing. When a whole batch succeeds, it gathers
 * each task's result URL and hands the list to the first task's extra info, provided that extra is
 * a TaskResultCallback.
 */
package com.renvitec.doctor.third.oss;

import com.renvitec.base.util.XLog2;
import com.renvitec.doctor.R;
import com.renvitec.tools.upload.service.AbstractTaskService;
import com.renvitec.tools.upload.task.ITask;

import java.util.ArrayList;
import java.util.List;

/**
 * 多媒体文件上传
 */
public class MediaUploadTaskService extends AbstractTaskService {

  final String tag = getClass().getSimpleName();

  @Override
  protected void allCompleteTask(List<ITask> successOrErrorTasks) {
    XLog2.debugWithTag(tag, "allCompleteTask called");
  }

  @Override
  protected void allCompleteTaskError(List<ITask> errorTasks) {
    XLog2.debugWithTag(tag, "allCompleteTaskError called");
  }

  @Override
  protected void allCompleteTaskPause(List<ITask> pauseTask) {}

  @Override
  protected void allCompleteTaskSuccess(List<ITask> successTasks) {
    XLog2.debugWithTag(tag, "allCompleteTaskSuccess called");
    // One URL per successful task, in the order of successTasks.
    ArrayList<String> urls = new ArrayList<>();
    for (ITask t : successTasks) {
      urls.add(t.getTaskResultUrl());
    }
    // Only the first task's extra info is checked, so a batch reaches its callback through that
    // task. An extra of any other type receives no result.
    ITask task = successTasks.get(0);
    if (task.getTaskExtraInfo() instanceof TaskResultCallback) {
      ((TaskResultCallback) task.getTaskExtraInfo()).onResult(urls);
    }
  }

  @Override
  protected void allTaskProgress(int progress) {}

  @Override
  protected void eachTaskError(ITask currentTask) {}

  @Override
  protected void eachTaskPause(ITask currentTask) {}

  @Override
  public void eachTaskProgress(ITask currentTask) {}

  @Override
  protected void eachTaskSuccess(ITask currentTask) {
    XLog2.debugWithTag(tag, "eachTaskSuccess ");
  }

  @Override
  public int getNotifitionIconResId() {
    return R.mipmap.logo_final;
  }
}
