/*
 * Runs a queue of file upload tasks inside an Android Service. It creates one OssUploadTask per
 * local path and executes the tasks one at a time, using the cursor currentTaskPosition.
 * notifyExecuteTask attaches a TaskListener to the task under the cursor, and its success, error
 * and pause callbacks sort that task into the success, error or pause list and advance the cursor
 * through callNextTaskExecute. Once the cursor passes the end, those callbacks send aggregate
 * local broadcasts, call the abstract hooks and reset state. Progress callbacks fold into one
 * overall percentage, shown in an optional notification, and a network monitor service and
 * receiver are started at the start of a run and stopped by checkExecute or the reset methods.
 * Clients pause and resume tasks through ServiceBinder, and onStartCommand should deliver task IDs
 * and the notification flag before a group is added, since addTaskGroup consumes mTaskIds by
 * position.
 */
package com.renvitec.tools.upload.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvitec.tools.R;
import com.renvitec.tools.log.XLog;
import com.renvitec.tools.net.NetStaticService;
import com.renvitec.tools.upload.boardcast.UploadTaskReceiver;
import com.renvitec.tools.upload.boardcast.WeakNetReceiver;
import com.renvitec.tools.upload.oss.OssConfig;
import com.renvitec.tools.upload.oss.OssUploadInfo;
import com.renvitec.tools.upload.oss.OssUploadTask;
import com.renvitec.tools.upload.task.AbsUploadTask;
import com.renvitec.tools.upload.task.ITask;
import com.renvitec.tools.upload.task.TaskExtraInfo;
import com.renvitec.tools.upload.task.TaskListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 文件上传服务
 */
public abstract class AbstractTaskService extends Service {

    /**
     * 日志标签
     */
    final String TAG = this.getClass().getSimpleName();
    /**
     * 上传通知的渠道ID
     */
    private static final String CHANNEL_ID        = "upload_service_id";
    /**
     * 上传通知的渠道名称
     */
    private static final CharSequence CHANNEL_NAME = "upload_service_channel";
    /**
     * 消息ID
     */
    private static final int            NOTIFY_ID  = 0;
    /**
     * 任务ID列表
     */
    protected            List<String>   mTaskIds   = new ArrayList<>();
    /**
     * 提取出的上传任务 组
     */
    protected            List<ITask>    mUploadTasks;
    /**
     * 提取出的任务结果
     */
    protected            List<ITask>    mSuccessTasks;
    /**
     * Tasks that reported an error in the current run; the listener creates this list lazily, adds
     * each task at most once, and both reset methods clear it.
     */
    protected            List<ITask>    mErrorTasks;
    /**
     * 提取所有的暂停列表
     */
    protected List<ITask>           mPauseTasks;
    /**
     * 通知构建器
     */
    private   NotificationCompat.Builder mBuilder;
    /**
     * Notification通知栏管理。
     */
    private   NotificationManager        mNotificationManager;
    /**
     * 任务是否在执行中
     */
    protected boolean                    hasTaskUploadIng = false;
    /**
     * 跳过的任务数
     */
    private   int                        skipCount        = 0;
    /**
     * 当前执行task的下标
     */
    protected volatile int               currentTaskPosition;
    /**
     * 内部维护的Binder 服务
     */
    protected final    ServiceBinder     mBinder          = new ServiceBinder(this);
    /**
     * 保存自身状态，是否被销毁了；
     */
    protected          boolean           isServiceActive  = false;
    /**
     * OSS 参数配置对象
     */
    protected          OssConfig         ossConfig;
    /**
     * 进度记录（最终百分比）
     */
    protected          int               mOldProgress;
    /**
     * Overall percent from the last onTaskProgress; mOldProgress keeps the highest value already
     * published so the notification and broadcasts only move forward, and both go back to 0 when a
     * run is reset.
     */
    protected          int               totalProgress;
    /**
     * 是否开启状态栏通知进度；
     */
    protected          boolean           enableNotification = false;
    /**
     * 网络状态广播接收器
     */
    private WeakNetReceiver mNetStatusReceiver = null;
    /**
     * 网络状态广播接收器是否已注销
     */
    private boolean       isUnregister        = false;

    public AbstractTaskService() {

        // The cursor starts at the first queued task; it is moved only by callNextTaskExecute, by
        // the rewind in checkExecute and by the two reset methods.
        currentTaskPosition = 0;
    }

    /**
     * 通知开始下一个任务
     */
    private boolean callNextTaskExecute() {

        // Used after a task succeeded or failed, so its slot still counts as finished in the
        // progress average.
        return callNextTaskExecute(false);
    }

    /**
     * 通知开始下一个任务
     *
     * @param isSkip 是否计入跳过的任务数
     */
    private boolean callNextTaskExecute(boolean isSkip) {
        Log.i("MediaUploadTaskService", "callNextTaskExecute called ," + "rowId=335");

        // Skipped slots are ones the cursor passed without running the task; onTaskProgress
        // subtracts them from both the finished count and the total.
        if (isSkip) {
            this.skipCount++;
        }
        currentTaskPosition++;

        // The result is that of notifyExecuteTask: true once a READY task has been started, false
        // when the queue ran out.
        return notifyExecuteTask();
    }

    /**
     * 检测&&等待执行
     */
    private boolean checkExecute() {

        // Answers whether the cursor points at a usable slot, and handles the end of the queue as
        // a side effect.
        if (null == mUploadTasks || mUploadTasks.isEmpty()) {
            /**
             * 1 没任务
             */
            return false;
        }
        // Past the end, the notification is removed; if any task is still READY, for example one
        // resumed after the cursor went past it, the cursor is rewound so the walk starts again;
        // otherwise the run is marked finished and network monitoring stops.
        if (currentTaskPosition >= mUploadTasks.size()) {
            /**
             * 2 当前任务下标已经大于等于任务长度
             */
            notificationCancel();
            if (checkHasNeedResume()) {
                currentTaskPosition = 0;

                return true;
            }
            // Clearing this flag lets the next executeTaskGroup, pauseAll, pauseOrResume or
            // resumeAll start a new run.
            hasTaskUploadIng = false;
            stopNetTestService();
            return false;
        }
        return true;
    }

    /**
     * 检测是否存在需要重新执行的任务
     */
    private boolean checkHasNeedResume() {

        // Only READY counts; paused tasks never cause a rewind, so a queue holding just paused and
        // finished tasks ends the run.
        if (null == mUploadTasks || mUploadTasks.isEmpty()) {
            return false;
        }
        for (ITask task : mUploadTasks) {
            if (task.getCurrentTaskState() == ITask.TASK_STATE_READY) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将会子类实现此方法；用于提供通知栏的所用图标位置；
     *
     * @return resid
     */
    @DrawableRes
    public abstract int getNotifitionIconResId();

    /**
     * 获取当前任务
     */
    private ITask getCurrentTask() {

        // Returns null for an empty queue or an out-of-range cursor instead of throwing.
        if (null == mUploadTasks || mUploadTasks.isEmpty() || currentTaskPosition<0 || currentTaskPosition >= mUploadTasks.size()) {
            return null;
        }
        return mUploadTasks.get(currentTaskPosition);
    }

    /**
     * 根据任务ID 获取任务对象
     */
    private ITask getTask(String taskId) {

        // Linear search comparing IDs with equals; if IDs repeat, the first match wins.
        if (TextUtils.isEmpty(taskId)) {
            return null;
        }
        if (null == mUploadTasks || mUploadTasks.isEmpty()) {
            return null;
        }
        for (ITask task : mUploadTasks) {
            if (task.getTaskId().equals(taskId)) {
                return task;
            }
        }

        return null;
    }

    /**
     * 初始化通知栏信息
     */
    private void initNotification() {

        // enableNotification comes from the start command, so with notifications off mBuilder
        // stays null and the progress and cancel helpers do nothing.
        if (!enableNotification) {
            return;
        }
        if (null == mNotificationManager) {
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
//        Android-O
//        对NotificationChannel进行初始化：channelId和channelName
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; creating one with an ID that already exists does
            // not add a second channel, so each run start reuses the same one.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(false);
            channel.enableLights(false);
            mNotificationManager.createNotificationChannel(channel);
        }
        // The builder is kept so notificationProgress can reuse the title, icon and channel set
        // here.
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setContentTitle(getString(R.string.start_upload))
                .setContentText(getString(R.string.start_connection_service))
                .setSmallIcon(getNotifitionIconResId())
                .setOngoing(true)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        // Every update uses NOTIFY_ID, so progress replaces this notification rather than posting
        // new ones.
        mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
    }

    /**
     * 全部取消通知消息
     */
    private void notificationCancel() {

        if (!enableNotification) {
            return;
        }
        if (mNotificationManager != null) {
            // cancelAll removes every notification this app posted, not only NOTIFY_ID.
            mNotificationManager.cancelAll();
        }
    }

    /**
     * 上传中未完成的任务更新进度条
     */
    private void notificationProgress(int progress) {

        if (!enableNotification) {
            return;
        }
        // mBuilder exists only after initNotification ran with notifications enabled.
        if (mBuilder != null) {
            mBuilder.setContentTitle(getString(R.string.uploading))
                    .setContentText(progress + "%")
                    .setProgress(100, progress, false)
                    .setWhen(System.currentTimeMillis());
            // 只提醒一次，可自动取消
            Notification ntf = mBuilder.build();
            // Assigning flags replaces those built from the builder, including the ongoing flag
            // from setOngoing(true), so the progress notification can be dismissed and alerts only
            // the first time.
            ntf.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
            if (null != mNotificationManager) {
                mNotificationManager.notify(NOTIFY_ID, ntf);
            }
        }
    }

    /**
     * 若当前任务在暂停的列表中，将其踢出
     *
     * @param task 当前需要执行的任务
     */
    private void popPauseList(ITask task) {

        // Removal relies on ITask equality, the same test pushToPauseList uses for its contains
        // check.
        if (null != this.mPauseTasks && !this.mPauseTasks.isEmpty() && this.mPauseTasks.contains(task)) {
            this.mPauseTasks.remove(task);
        }
    }

    /**
     * 将任务加入暂停列表；
     */
    private void pushToPauseList(ITask task) {

        // Created lazily; the contains check keeps each task in the list at most once.
        if (null == this.mPauseTasks) {
            this.mPauseTasks = new ArrayList<>();
        }
        if (!this.mPauseTasks.contains(task)) {
            this.mPauseTasks.add(task);
        }
    }

    /**
     * 通知所有事件已经完成了，需要释放当前占用的所有上传变量。释放内存；
     * 需要释放变量➲
     * hasTaskUploadIng = false;
     * currentTaskPosition = 0;
     * totalProgress = 0;
     * mSuccessTasks.clear();
     * mErrorTasks.clear();
     * mPauseTasks.clear();
     * mUploadTasks.clear();
     */
    private void resetForFinish() {

        // Runs right after the aggregate callbacks, which receive these same list objects, so a
        // hook that keeps a list must copy it before returning.
        this.hasTaskUploadIng = false;
        /** 停止监控网络服务 */
        stopNetTestService();
        this.skipCount = 0;
        this.currentTaskPosition = 0;
        this.mOldProgress = 0;
        this.totalProgress = 0;
        if (null != mSuccessTasks) {
            mSuccessTasks.clear();
        }
        if (null != mErrorTasks) {
            mErrorTasks.clear();
        }
        if (null != mPauseTasks) {
            mPauseTasks.clear();
        }
        mUploadTasks.clear();
        // Task IDs from onStartCommand serve one group only; a later group gets random UUIDs
        // unless a new start command supplies IDs.
        mTaskIds.clear();
    }

    /**
     * 重置游标、进度以及成功和失败的任务列表（保留暂停列表与任务队列）
     */
    private void resetForPositionEnd() {

        // Used when the queue ends on a pause: counters and result lists are cleared, but the
        // queue and pause list stay so paused tasks can be resumed and run later.
        this.hasTaskUploadIng = false;
        stopNetTestService();
        this.skipCount = 0;
        this.currentTaskPosition = 0;
        this.mOldProgress = 0;
        this.totalProgress = 0;
        if (null != mSuccessTasks) {
            mSuccessTasks.clear();
        }
        if (null != mErrorTasks) {
            mErrorTasks.clear();
        }
    }

    /**
     * 开启网络监听服务
     */
    private void startNetTestService() {
        // NetStaticService is started at each run start; the receiver is registered only when none
        // is held, so repeated starts do not register it twice.
        Intent intent = new Intent();
        intent.setClass(AbstractTaskService.this, NetStaticService.class);
        startService(intent);
        //注册网络检测广播接收器
        if (null == mNetStatusReceiver) {
            mNetStatusReceiver = new WeakNetReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(NetStaticService.NET_SPEED_RECEIVER_ACTION);
            registerReceiver(mNetStatusReceiver, filter);
        }
        // Re-arms stopNetTestService, which does nothing while this flag is true.
        isUnregister = false;
        Log.d(TAG, "网络监控服务已启动");
    }

    /**
     * 关闭网络检测服务（关掉广播监/接收器）
     */
    private void stopNetTestService() {
        // checkExecute and the reset methods can both call this at the end of a run; after one
        // successful unregister, later calls return here.
        if (isUnregister) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(AbstractTaskService.this, NetStaticService.class);
        stopService(intent);

        //网络检测接收器不为空才去注销。
        if (null != mNetStatusReceiver) {
            try {
                //取消广播接收器
                unregisterReceiver(mNetStatusReceiver);
                mNetStatusReceiver = null;
                // The flag is set only when unregistering succeeded; if it throws, the next stop
                // tries again.
                isUnregister = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "网络监控服务已停止");
    }

    /**
     * 上传逻辑执行结束后的操作 上传成功任务；
     */
    protected abstract void allCompleteTaskSuccess(List<ITask> successTasks);

    /**
     * 上传逻辑执行错误错误任务；
     */
    protected abstract void allCompleteTaskError(List<ITask> errorTasks);

    /**
     * 上传逻辑 暂停的任务集合
     */
    protected abstract void allCompleteTaskPause(List<ITask> pauseList);

    /**
     * 上传逻辑执行结束后的操作，完成任务总数（逻辑执行结束）
     */
    protected abstract void allCompleteTask(List<ITask> uploadTasks);

    /**
     * 回调通知上层任务上传总进度信息
     *
     * @param progress 任务上传总进度
     */
    protected abstract void allTaskProgress(int progress);

    /**
     * 回调通知上层任务上传进度信息
     *
     * @param currentRunningTask 当前正在执行上传任务
     */
    public abstract void eachTaskProgress(ITask currentRunningTask);

    /**
     * 回调通知上传步骤完成
     *
     * @param successTask 当前正在执行上传任务
     */
    protected abstract void eachTaskSuccess(ITask successTask);

    /**
     * 回调通知上传步骤异常
     *
     * @param errorTask 当前正在执行上传任务
     */
    protected abstract void eachTaskError(ITask errorTask);

    /**
     * 回调通知上传步骤成功暂停
     *
     * @param pauseTask 当前正在执行上传任务
     */
    protected abstract void eachTaskPause(ITask pauseTask);

    /**
     * 添加同一组上传任务（一组）
     *
     * @param taskEntity     每个上传任务共用的附加信息
     * @param seek           是否支持断点续传
     * @param localFileUrls  本地文件路径列表
     */
    public void addTaskGroup(final TaskExtraInfo taskEntity, boolean seek, List<String> localFileUrls) {

        // Created lazily and wrapped with Collections.synchronizedList, so single add, get and
        // remove calls synchronize on the list.
        if (null == this.mUploadTasks) {
            this.mUploadTasks = Collections.synchronizedList(new ArrayList<ITask>());
        }
        if (null != localFileUrls && !localFileUrls.isEmpty()) {
            // The path index i also picks the ID from mTaskIds, so an empty path still uses up its
            // ID slot: paths a, "", b with IDs x, y give a the ID x and b a random UUID, because
            // index 2 is past the two IDs.
            for (int i = 0; i < localFileUrls.size(); i++) {
                String filepath = localFileUrls.get(i);
                if (!TextUtils.isEmpty(filepath)) {
                    // Every task gets the same taskEntity and the ossConfig held at this moment,
                    // so setOssConfig must run before a group is added.
                    AbsUploadTask<OssUploadInfo> task = new OssUploadTask(AbstractTaskService.this, ossConfig,
                            filepath);
                    task.setTaskExtraInfo(taskEntity);
                    task.setTaskUrl(filepath);
                    task.setResumable(seek);
                    this.mUploadTasks.add(task);
                    // The ID is set after the task is already in the queue; nothing in between
                    // reads it.
                    if (i >= mTaskIds.size()) {
                        task.setTaskId(UUID.randomUUID()
                                .toString());
                    } else {
                        task.setTaskId(mTaskIds.get(i));
                    }
                }
            }
        }
    }

    /**
     * 广播上传完成的任务集合信息。
     */
    protected void callAllCompleteTask(List<ITask> taskList) {

        // Sends the aggregate broadcast with each task's result, then calls the matching abstract
        // hook; with a null or empty list the intent has no extras but is still sent, and the hook
        // still runs.
        Intent intent = new Intent();
        intent.setAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_ALL_COMPLETE);
        if (null != taskList && !taskList.isEmpty()) {
            ArrayList uploadRetTaskList = new ArrayList<>();
            for (ITask task : taskList) {
                uploadRetTaskList.add(task.getTaskResult());
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(ServiceIntentKeyConst.TASK_UPLOAD_OSS_RET_LIST, uploadRetTaskList);
            intent.putExtras(bundle);
        }
        // LocalBroadcastManager delivers only to receivers registered in this process.
        LocalBroadcastManager.getInstance(AbstractTaskService.this)
                .sendBroadcast(intent);
        allCompleteTask(taskList);
    }

    /**
     * 通知上传失败的任务集合信息。（所有任务执行完成后；不一定都是失败的）
     */
    protected void callAllCompleteTaskError(List<ITask> taskList, String errMsg) {

        // Same pattern as callAllCompleteTask, but errMsg goes into the bundle only when the list
        // is non-empty.
        Intent intent = new Intent();
        intent.setAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_ALL_FAILURE);
        if (null != taskList && !taskList.isEmpty()) {
            ArrayList uploadRetTaskList = new ArrayList<>();
            for (ITask task : taskList) {
                uploadRetTaskList.add(task.getTaskResult());
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(ServiceIntentKeyConst.TASK_UPLOAD_OSS_RET_LIST, uploadRetTaskList);
            bundle.putString(ServiceIntentKeyConst.ERR_TASK_MSG, errMsg);
            intent.putExtras(bundle);
        }
        LocalBroadcastManager.getInstance(AbstractTaskService.this)
                .sendBroadcast(intent);
        allCompleteTaskError(taskList);
    }

    /**
     * 通知被暂停的任务集合信息。（所有任务执行完成后；）
     */
    protected void callAllCompleteTaskPause(List<ITask> taskList) {

        // Called with mPauseTasks, which is still null if nothing was paused; the broadcast then
        // carries only the action.
        Intent intent = new Intent();
        intent.setAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_ALL_PAUSE);
        if (null != taskList && !taskList.isEmpty()) {
            ArrayList uploadRetTaskList = new ArrayList<>();
            for (ITask task : taskList) {
                uploadRetTaskList.add(task.getTaskResult());
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(ServiceIntentKeyConst.TASK_UPLOAD_OSS_RET_LIST, uploadRetTaskList);
            intent.putExtras(bundle);
        }
        LocalBroadcastManager.getInstance(AbstractTaskService.this)
                .sendBroadcast(intent);
        allCompleteTaskPause(taskList);
    }

    /**
     * 通知上传成功的任务集合信息。（所有任务执行完成后；）
     */
    protected void callAllCompleteTaskSuccess(List<ITask> taskList) {

        // onTaskPause passes mSuccessTasks even when it is null, when the queue ends on a pause
        // with no successes; then only the action is broadcast.
        Intent intent = new Intent();
        intent.setAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_ALL_SUCCESS);
        if (null != taskList && !taskList.isEmpty()) {
            ArrayList uploadRetTaskList = new ArrayList<>();
            for (ITask task : taskList) {
                uploadRetTaskList.add(task.getTaskResult());
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(ServiceIntentKeyConst.TASK_UPLOAD_OSS_RET_LIST, uploadRetTaskList);
            intent.putExtras(bundle);
        }
        LocalBroadcastManager.getInstance(AbstractTaskService.this)
                .sendBroadcast(intent);
        allCompleteTaskSuccess(taskList);
    }

    /**
     * 广播整个任务组，任务队列的总进度。
     *
     * @param progress 任务总进度。
     */
    protected void callAllTaskProgress(int progress) {

        // Unlike the list broadcasts, this one always carries the percent.
        Intent intent = new Intent();
        intent.setAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_ALL_PROGRESS);
        Bundle bundle = new Bundle();
        bundle.putInt(ServiceIntentKeyConst.TASK_UPLOAD_ALL_PROGRESS, progress);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(AbstractTaskService.this)
                .sendBroadcast(intent);
        allTaskProgress(progress);
    }

    /**
     * 广播异常的任务；
     */
    protected void callEachTaskError(ITask currentTask, String errMsg) {

        // currentTask must be non-null; its ID, its result and the message go into the broadcast
        // before the hook runs, and the message is null when the one-argument onTaskError was
        // used.
        Intent intent = new Intent();
        intent.setAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_EACH_FAILURE);
        Bundle bundle = new Bundle();
        bundle.putString(ServiceIntentKeyConst.TASK_ID, currentTask.getTaskId());
        bundle.putParcelable(ServiceIntentKeyConst.TASK_UPLOAD_OSS_RET, currentTask.getTaskResult());
        bundle.putString(ServiceIntentKeyConst.ERR_TASK_MSG, errMsg);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(AbstractTaskService.this)
                .sendBroadcast(intent);
        eachTaskError(currentTask);
    }

    /**
     * 找到被暂停的的任务。回调；
     */
    protected void callEachTaskPause(ITask currentTask) {

        // Same shape as callEachTaskSuccess, with the pause action and the eachTaskPause hook.
        Intent intent = new Intent();
        intent.setAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_EACH_PAUSE);
        Bundle bundle = new Bundle();
        bundle.putString(ServiceIntentKeyConst.TASK_ID, currentTask.getTaskId());
        bundle.putParcelable(ServiceIntentKeyConst.TASK_UPLOAD_OSS_RET, currentTask.getTaskResult());
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(AbstractTaskService.this)
                .sendBroadcast(intent);
        eachTaskPause(currentTask);
    }

    /**
     * 广播Task组中的每项任务的进度信息。
     */
    protected void callEachTaskProgress(ITask currentRunningTask) {

        // Sends the task's own percent; the overall percent goes out separately through
        // callAllTaskProgress.
        Intent intent = new Intent();
        intent.setAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_EACH_PROGRESS);
        Bundle bundle = new Bundle();
        bundle.putString(ServiceIntentKeyConst.TASK_ID, currentRunningTask.getTaskId());
        bundle.putInt(ServiceIntentKeyConst.TASK_UPLOAD_EACH_PROGRESS, currentRunningTask.getTaskProgressPercentage());
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(AbstractTaskService.this)
                .sendBroadcast(intent);
        eachTaskProgress(currentRunningTask);
    }

    /**
     * 广播每项任务发生的状态改变
     *
     * @param targetTask   任务
     * @param oldState     转换前状态
     * @param currentState 转换后状态
     */
    protected void callEachTaskStateChange(ITask targetTask, int oldState, int currentState) {

        // Broadcast only; there is no abstract hook for state changes.
        Intent intent = new Intent();
        intent.setAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_CHANGE_STATE);
        Bundle bundle = new Bundle();
        bundle.putString(ServiceIntentKeyConst.TASK_ID, targetTask.getTaskId());
        bundle.putInt(ServiceIntentKeyConst.TASK_UPLOAD_OLD_STATE, oldState);
        bundle.putInt(ServiceIntentKeyConst.TASK_UPLOAD_CURRENT_STATE, currentState);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(AbstractTaskService.this)
                .sendBroadcast(intent);
    }

    /**
     * 找到执行成功的任务。回调；
     */
    protected void callEachTaskSuccess(ITask currentTask) {

        Intent intent = new Intent();
        intent.setAction(UploadTaskReceiver.ACTION_TASK_UPLOAD_TASK_EACH_SUCCESS);
        Bundle bundle = new Bundle();
        bundle.putString(ServiceIntentKeyConst.TASK_ID, currentTask.getTaskId());
        bundle.putParcelable(ServiceIntentKeyConst.TASK_UPLOAD_OSS_RET, currentTask.getTaskResult());
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(AbstractTaskService.this)
                .sendBroadcast(intent);
        eachTaskSuccess(currentTask);
    }

    /**
     * 添加一组任务，若当前没有任务在执行则开始执行
     */
    public void executeTaskGroup(final TaskExtraInfo taskEntity, boolean seek, List<String> localFileUrls) {

        // If a run is active, the new tasks are appended and the cursor reaches them in turn.
        addTaskGroup(taskEntity, seek, localFileUrls);
        if (!hasTaskUploadIng) {
            notifyExecuteTask();
        }
    }

    /**
     * 获取所有未成功完成的任务列表数据；包括（等待中、暂停中的任务；）
     */
    public List<ITask> getUnFinishTaskList() {

        // Builds a new list on each call, so callers can change it without touching the queue;
        // tasks in other states, such as TASK_STATE_COMPLETE, are left out.
        List<ITask> result = new ArrayList<>();
        if (null != mUploadTasks && !mUploadTasks.isEmpty()) {
            for (ITask task : mUploadTasks) {
                if (task.getCurrentTaskState() == ITask.TASK_STATE_READY ||
                        task.getCurrentTaskState() == ITask.TASK_STATE_RUNNING ||
                        task.getCurrentTaskState() == ITask.TASK_STATE_PAUSE) {
                    result.add(task);
                }
            }
        }
        return result;
    }

    /**
     * 判断任务是否已经启动执行；
     */
    public boolean isRunningTask() {

        // True from the first task start of a run until checkExecute or a reset method clears it.
        return hasTaskUploadIng;
    }

    /**
     * 获取服务是否处于绑定活动状态。
     */
    public boolean isServiceActive() {

        // Set by onBind and onRebind, and cleared in onDestroy.
        return this.isServiceActive;
    }

    /**
     * 开始执行任务队列中当前游标所指的任务；
     * 当前任务不可执行时，游标后移并尝试下一个任务。
     *
     * @return 是否有任务开始执行
     */
    public boolean notifyExecuteTask() {

        // checkExecute may rewind the cursor or end the run before anything here runs.
        if (!checkExecute()) {
            return false;
        }
        // Only the first task start of a run sets up the notification and the network monitor;
        // later calls within the run skip this.
        if (!hasTaskUploadIng) {
            initNotification();
            //启动网络测试相关的服务.以便实时监测网络数据.
            startNetTestService();
        }
        hasTaskUploadIng = true;
        ITask currentTask = getCurrentTask();
        if (null == currentTask) {
            return false;
        }
        // The listener replaces any earlier one on this task and assumes the reporting task is the
        // one under the cursor, since the success, error and pause callbacks advance
        // currentTaskPosition.
        currentTask.setTaskListener(new TaskListener() {
            @Override
            public void onTaskStateChange(ITask targetTask, int oldState, int currentState) {
                callEachTaskStateChange(targetTask, oldState, currentState);
            }

            @Override
            public void onTaskError(ITask currentTask) {
                // Forwards with a null message, which reaches the broadcasts unchanged.
                onTaskError(currentTask, null);
            }

            @Override
            public void onTaskError(ITask currentTask, String errMsg) {
                XLog.e(TAG,
                        "AbstractTaskService 上传任务执行时出异常;" + currentTask);
                // Records the failure once and drops the task from the pause list, so a task
                // paused and later failing is reported only as an error.
                if (null == mErrorTasks) {
                    mErrorTasks = new ArrayList<>();
                }
                if (!mErrorTasks.contains(currentTask)) {
                    mErrorTasks.add(currentTask);
                }
                if (null != mPauseTasks && !mPauseTasks.isEmpty() && mPauseTasks.contains(currentTask)) {
                    mPauseTasks.remove(currentTask);
                }
                callEachTaskError(currentTask, errMsg);
                // hasNext is false when no READY task could be started; isEnd covers the cursor
                // sitting past the last slot.
                boolean hasNext = callNextTaskExecute();
                boolean isEnd = null != mUploadTasks && currentTaskPosition >= mUploadTasks.size();
                if (!hasNext || isEnd) {
                    // The success aggregate goes out only when something succeeded, and the error
                    // aggregate always does, since this task failed; then state is reset and the
                    // service stops itself, which the success path does not do.
                    if (null != mSuccessTasks && mSuccessTasks.size() > 0) {
                        callAllCompleteTaskSuccess(mSuccessTasks);
                    }
                    callAllCompleteTaskError(mErrorTasks, errMsg);
                    callAllCompleteTaskPause(mPauseTasks);
                    callAllCompleteTask(mUploadTasks);

                    //释放变量
                    resetForFinish();
                    XLog.d(TAG, "上传服务即将被停止!!");
                    stopSelf();
                }
            }

            @Override
            public void onTaskPause(ITask currentTask) {
                // The pause broadcast goes out before the task is recorded in the pause list.
                callEachTaskPause(currentTask);
                if (null == mPauseTasks) {
                    mPauseTasks = new ArrayList<>();
                }
                if (!mPauseTasks.contains(currentTask)) {
                    mPauseTasks.add(currentTask);
                }
                //如果是最后一个任务，回调任务结束
                if (null != mUploadTasks && currentTaskPosition == mUploadTasks.size() - 1) {
                    callAllCompleteTaskSuccess(mSuccessTasks);
                    callAllCompleteTaskError(mErrorTasks, null);
                    callAllCompleteTaskPause(mPauseTasks);
                    callAllCompleteTask(mUploadTasks);
                }
                // Advances as a skip; the counters are reset only when nothing else started and
                // the cursor is past the end, keeping the queue for later resumes.
                if (!callNextTaskExecute(true) && null != mUploadTasks && currentTaskPosition >= mUploadTasks.size()) {
                    resetForPositionEnd();
                }
            }

            @Override
            public void onTaskSuccess(ITask currentTask) {
                XLog.d(TAG, "AbstractTaskService onTaskSuccess 单个任务执行成功!! ");
                if (null == mSuccessTasks) {
                    mSuccessTasks = new ArrayList<>();
                }
                // Each task is recorded once, even if success is reported again.
                if (!mSuccessTasks.contains(currentTask)) {
                    mSuccessTasks.add(currentTask);
                    Log.i("honghu_upload", "完成任务已加入队列");
                }
                if (null != mPauseTasks && !mPauseTasks.isEmpty() && mPauseTasks.contains(currentTask)) {
                    mPauseTasks.remove(currentTask);
                }
                boolean hasNext = callNextTaskExecute();
                boolean isEnd = null != mUploadTasks && currentTaskPosition >= mUploadTasks.size();
                XLog.i(TAG, "hasNext:" + hasNext + ";isEnd :" + isEnd + ";currentTaskPosition:" + currentTaskPosition);
                // At the end of the run the aggregates are sent and everything is reset, including
                // the queue, but the service keeps running.
                if (!hasNext || isEnd) {
                    callAllCompleteTaskSuccess(mSuccessTasks);
                    if (null != mErrorTasks && mErrorTasks.size() > 0) {
                        callAllCompleteTaskError(mErrorTasks, null);
                    }
                    callAllCompleteTaskPause(mPauseTasks);
                    callAllCompleteTask(mUploadTasks);

                    //              释放变量
                    resetForFinish();
                }
                // This per-task success broadcast is sent after the next task was started and
                // after any end-of-run aggregates and reset.
                callEachTaskSuccess(currentTask);
            }

            /**
             * 经过任务进度变化，判断是否显示对应进度显示；
             * @param currentTask
             */
            @Override
            public void onTaskProgress(ITask currentTask) {

                // The task's own progress is always broadcast, even when the overall figure does
                // not change.
                callEachTaskProgress(currentTask);
                int taskPercentage = currentTask.getTaskProgressPercentage();
                // Weighted overall percent: finished tasks count as 100 each, the running one adds
                // its own percent, and tasks skipped by pause are left out of both sides. Example:
                // 4 tasks, 1 skipped, position 2 at 50% gives ((2-1)*100+50)/(4-1) = 50. If every
                // task was counted as skipped, the progress is taken as 0 and never negative.
                int remainingCount = mUploadTasks.size() - skipCount;
                AbstractTaskService.this.totalProgress = remainingCount <= 0 ? 0 : Math.max(0,
                        ((currentTaskPosition - skipCount) * 100 + taskPercentage) / remainingCount);
                // Only a strictly higher overall value is published, so a lower figure, for
                // example after skipCount grows, is not shown; mOldProgress then holds the new
                // high mark.
                if (mOldProgress != totalProgress && totalProgress > mOldProgress) {
                    notificationProgress(totalProgress);
                    callAllTaskProgress(totalProgress);
                    mOldProgress = totalProgress;
                }
            }
        });
        // Any task that is not READY is passed over as a skip, and the call recurses through
        // callNextTaskExecute until a READY task runs or the queue ends; for example tasks paused,
        // ready with the cursor at 0 give skipCount 1 and run the task at 1.
        if (currentTask.getCurrentTaskState() == ITask.TASK_STATE_READY) {
            currentTask.execute();
        } else {
            return callNextTaskExecute(true);
        }
        return true;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {

        // Every binding returns the same binder, which holds this service.
        XLog.d(TAG, "onBind () called");
        this.isServiceActive = true;
        return this.mBinder;
    }

    @Override
    public void onDestroy() {

        this.isServiceActive = false;
        mNotificationManager = null;
        super.onDestroy();
    }

    @Override
    @Nullable
    public void onRebind(Intent intent) {

        // Called for new bindings after all clients have unbound, because onUnbind returns true.
        XLog.d(TAG, "onRebind () called");
        this.isServiceActive = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY service restarted by the system with no pending start request gets a null
        // intent; then nothing is read and the service asks not to be restarted again.
        if (intent == null) {
            return START_NOT_STICKY;
        } else {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // A missing key gives false, which turns notifications off for later runs.
                this.enableNotification = bundle.getBoolean(ServiceIntentKeyConst.ENABLE_NOTIFICATION);
                // IDs are replaced, not appended, and the next addTaskGroup consumes them by path
                // position.
                mTaskIds.clear();
                ArrayList<String> taskIdList = bundle.getStringArrayList(ServiceIntentKeyConst.TASK_ID_LIST);
                if (null != taskIdList) {
                    mTaskIds.addAll(taskIdList);
                }
            }
            return START_STICKY;
        }
    }

    @Override
    @Nullable
    public boolean onUnbind(Intent intent) {

        XLog.d(TAG, "onUnbind () called; I will return true");
        return true;
    }

    /**
     * pause Task
     */
    public boolean pauseAll() {
        // Running and READY tasks are paused and recorded; tasks in other states are left alone.
        if (null != mUploadTasks && !mUploadTasks.isEmpty()) {
            for (ITask task : mUploadTasks) {
                if (task.getCurrentTaskState() == ITask.TASK_STATE_RUNNING ||
                        task.getCurrentTaskState() == ITask.TASK_STATE_READY) {
                    task.pause();
                    pushToPauseList(task);
                }
            }
        }
        // When idle, this walks the queue and skips each task that is not READY, so a fully paused
        // queue starts a run and ends it at once.
        if (!hasTaskUploadIng) {
            notifyExecuteTask();
        }
        // The result only says whether a queue exists, not whether any task was paused.
        return null != mUploadTasks && !mUploadTasks.isEmpty();
    }

    /**
     * 根据Task的id 决定暂停还是继续；
     * 根据当前的状态决定。
     */
    public boolean pauseOrResume(String taskId) {

        if (TextUtils.isEmpty(taskId)) {
            return false;
        }
        ITask task = getTask(taskId);
        if (null == task) {
            return false;
        }
        //非当前任务时设置监听，以便继续广播其状态变化。
        if (!task.equals(getCurrentTask())) {
            task.setTaskListener(new TaskListener() {
                @Override
                public void onTaskStateChange(ITask targetTask, int oldState, int currentState) {
                    callEachTaskStateChange(targetTask, oldState, currentState);
                }

                @Override
                public void onTaskError(ITask task) {
                }

                @Override
                public void onTaskError(ITask currentTask, String errMsg) {
                }

                @Override
                public void onTaskSuccess(ITask task) {
                }

                @Override
                public void onTaskProgress(ITask task) {
                }

                @Override
                public void onTaskPause(ITask task) {
                }
            });
        }
        if (task.getCurrentTaskState() == ITask.TASK_STATE_COMPLETE) {
            // 该状态下不予处理
            return false;
        }
        // Running or READY tasks are paused; a task in any other state except complete is resumed.
        if (task.getCurrentTaskState() == ITask.TASK_STATE_RUNNING ||
                task.getCurrentTaskState() == ITask.TASK_STATE_READY) {
            task.pause();
            pushToPauseList(task);
        } else {
            task.resume();
            popPauseList(task);
            // A resumed task behind the cursor in an active run is not reached until the cursor
            // wraps; skipCount grows by one here, which shifts both terms of the progress formula
            // in onTaskProgress.
            if (hasTaskUploadIng && mUploadTasks.indexOf(task) < currentTaskPosition) {
                skipCount++;
            }
        }
        // When no run is active, this starts one so the queue is walked again from the cursor.
        if (!hasTaskUploadIng) {
            notifyExecuteTask();
        }
        return true;
    }

    /**
     * resume all
     */
    public boolean resumeAll() {
        if (null != mUploadTasks && !mUploadTasks.isEmpty()) {
            for (ITask task : mUploadTasks) {
                // Only paused tasks are resumed and removed from the pause list; others keep their
                // state.
                if (task.getCurrentTaskState() == ITask.TASK_STATE_PAUSE) { // 暂停中的任务
                    task.resume();
                    popPauseList(task);
                }
            }
        }
        if (!hasTaskUploadIng) {
            notifyExecuteTask();
        }
        // Like pauseAll, the result only says whether a queue exists.
        return null != mUploadTasks && !mUploadTasks.isEmpty();
    }

    /**
     * 配置OSS配置对象参数；
     */
    public void setOssConfig(OssConfig ossConfig) {

        // Tasks take the config when addTaskGroup creates them, so call this before adding a
        // group.
        this.ossConfig = ossConfig;
    }

    /**
     * Returned from onBind; each method forwards to the owning service and returns null or false
     * when no service is held.
     */
    public static final class ServiceBinder extends Binder {

        private final AbstractTaskService mService;

        private ServiceBinder(final AbstractTaskService service) {

            mService = service;
        }

        /**
         * Gives clients bound in the same process direct access to the service.
         */
        public AbstractTaskService getService() {

            if (null == mService) {
                return null;
            }
            return mService;
        }

        public List<ITask> getUnFinishTaskList() {

            if (null == mService) {
                return null;
            }
            return mService.getUnFinishTaskList();
        }

        public boolean isActive() {

            if (null == mService) {
                return false;
            }
            return mService.isServiceActive();
        }

        public boolean isRunningTask() {

            if (null == mService) {
                return false;
            }
            return mService.isRunningTask();
        }

        public boolean pauseAll() {

            if (null == mService) {
                return false;
            }
            return mService.pauseAll();
        }

        public boolean pauseOrResume(String id) {

            if (null == mService) {
                return false;
            }
            return mService.pauseOrResume(id);
        }

        public boolean resumeAll() {

            if (null == mService) {
                return false;
            }
            return mService.resumeAll();
        }

        /**
         * stopSelf does not destroy the service while clients are still bound to it.
         */
        public void stopService() {

            if (null == mService) {
                return;
            }
            mService.stopSelf();
        }
    }

    /**
     * Same as the single-entity overload, but with one TaskExtraInfo per path.
     */
    public void executeTaskGroup(List<TaskExtraInfo> taskList, boolean requestUpload, List<String> pathList) {

        addTaskGroup(taskList, requestUpload, pathList);
        if (!hasTaskUploadIng) {
            notifyExecuteTask();
        }
    }

    /**
     * 将多个任务加入执行的任务队列中。等待服务调起；
     *
     * @param taskList 任务具体信息
     * @param seek     是否支持断点续传
     * @param pathList 多个文件的目录
     */
    public void addTaskGroup(List<TaskExtraInfo> taskList, boolean seek, List<String> pathList) {

        // Created lazily as a synchronized list, as in the other overload.
        if (null == this.mUploadTasks) {
            this.mUploadTasks = Collections.synchronizedList(new ArrayList<ITask>());
        }
        if (null != pathList && !pathList.isEmpty()) {
            for (int i = 0; i < pathList.size(); i++) {
                String filepath = pathList.get(i);
                if (!TextUtils.isEmpty(filepath)) {
                    AbsUploadTask<OssUploadInfo> task = new OssUploadTask(AbstractTaskService.this, ossConfig,
                            filepath);
                    // Extra info is paired by index; a missing entry or a null taskList throws
                    // inside the try and is swallowed, so three paths with two entries leave the
                    // third task without extra info.
                    try {
                        task.setTaskExtraInfo(taskList.get(i));
                    } catch (Exception e) {
                    }
                    task.setTaskUrl(filepath);
                    task.setResumable(seek);
                    this.mUploadTasks.add(task);
                    // IDs come from mTaskIds by the same path index as in the other overload, with
                    // a random UUID past their end.
                    if (i >= mTaskIds.size()) {
                        task.setTaskId(UUID.randomUUID()
                                .toString());
                    } else {
                        task.setTaskId(mTaskIds.get(i));
                    }
                }
            }
        }
    }

}
