/*
 * Upload task service whose callbacks mostly log. Only tasks whose extra info is a MediaTaskInfo
 * with media type 2 are passed on to AuthUploadUtils. A progress tick calls notifyTaskStart, a
 * single task's error calls notifyTaskError, and a fully successful batch calls notifyTaskDone for
 * each such task on a new thread. Tasks of other types or extra-info classes only reach the log
 * lines. getNotifitionIconResId supplies the app logo resource to the base service.
 */
package com.renvitec.doctor.views.account.register;

import com.renvitec.base.util.XLog2;
import com.renvitec.doctor.R;
import com.renvitec.doctor.third.oss.MediaTaskInfo;
import com.renvitec.doctor.utils.AuthUploadUtils;
import com.renvitec.tools.upload.service.AbstractTaskService;
import com.renvitec.tools.upload.task.ITask;
import com.renvitec.tools.upload.task.TaskExtraInfo;

import java.util.ArrayList;
import java.util.List;

public class UploadImPicService extends AbstractTaskService {
   /**
    * Log tag taken from the runtime class, so a subclass logs under its own name.
    */
   final String TAG = getClass().getSimpleName();
   
    //创建服务时记录的时间戳
    volatile long lastUploadTime = System.currentTimeMillis();
    /**
     *
     * 全部任务完成的回调
     */
    @Override
    protected void allCompleteTask(List<ITask> tasks) {
        XLog2.debugWithTag(TAG,"allCompleteTask called");
    }

    /**
     * 单个任务出错的回调
     */
    @Override
    protected void eachTaskError(ITask task) {
        XLog2.debugWithTag(TAG,"eachTaskError called()");
        // The instanceof check also filters out null extra info before the cast.
        if(task.getTaskExtraInfo() instanceof MediaTaskInfo){
            MediaTaskInfo taskInfo= (MediaTaskInfo)task.getTaskExtraInfo();

            if(taskInfo.getMediaType()== 2){
                //发送失败
                AuthUploadUtils.INSTANCE.notifyTaskError(task);

            }
        }
    }

    /**
     * 全部都成功上传的回调
     */
    @Override
    protected void allCompleteTaskSuccess(List<ITask> tasks) {
        XLog2.debugWithTag(TAG,"allCompleteTaskSuccess called");
        // The thread loops over this copy, so the caller may change or reuse its list after this
        // method returns without affecting the loop.
        final List<ITask> finalTasks=new ArrayList<>(tasks);
        // Runs on a new thread, so this callback returns before the per-task notifyTaskDone calls
        // are made.
        new Thread(()->{
            for(ITask task:finalTasks){
                if(task.getTaskExtraInfo() instanceof MediaTaskInfo){
                    MediaTaskInfo taskInfo= (MediaTaskInfo)task.getTaskExtraInfo();
                    if(taskInfo.getMediaType()== 2){
                        // Logs each task's local and remote URLs and its time stamp before it is
                        // passed on.
                        XLog2.debugWithTag(TAG,"allCompleteTaskSuccess custom>> {"
                                +"'localUrl': '"+task.getTaskUrl()+"'"
                                +",'remoteUrl':'"+task.getTaskResultUrl()+"'"
                                +", 'TimeKey':'"+taskInfo.getTimeStamp()+"'}");
                        AuthUploadUtils.INSTANCE.notifyTaskDone(task);

                    }
                }
            }
        }).start();

    }

    /**
     * 全部都停止的回调
     */
    @Override
    protected void allCompleteTaskPause(List<ITask> tasks) {

    }

    /**
     * 一个都没成功的回调
     */
    @Override
    protected void allCompleteTaskError(List<ITask> tasks) {
        XLog2.debugWithTag(TAG,"allCompleteTaskError called");
    }

    /**
     * 每一个任务完成的回调
     */
    @Override
    protected void eachTaskSuccess(ITask task) {
        XLog2.debugWithTag(TAG,"eachTaskSuccess ["+task.getTaskUrl()+"],result:"+task.getTaskResultUrl());
    }

    /**
     * 每一个上传任务暂停
     */
    @Override
    protected void eachTaskPause(ITask task) {

    }

    /**
     * 所有上传任务的上传进度
     */
    @Override
    protected void allTaskProgress(int percent) {

    }

    /**
     * 每个上传任务的上传进度回调
     * @param currentRunTask
     */
    @Override
    public void eachTaskProgress(ITask currentRunTask) {
        // Called with the task that is currently running. Only the media type 2 filter below
        // decides whether AuthUploadUtils hears about it.
        TaskExtraInfo taskInfo=currentRunTask.getTaskExtraInfo();
        // This fires on every progress tick, so notifyTaskStart can run many times for one task.
        if(taskInfo instanceof MediaTaskInfo
                &&2==((MediaTaskInfo) taskInfo).getMediaType()){

            //：上传进度中

            AuthUploadUtils.INSTANCE.notifyTaskStart(currentRunTask);

        }
    }

    @Override
    public int getNotifitionIconResId() {
        return R.mipmap.logo_final;
    }
}
