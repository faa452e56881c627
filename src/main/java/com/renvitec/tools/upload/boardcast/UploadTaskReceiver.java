/*
 * Turns local upload broadcasts into typed callbacks. The constructor lists ten action strings,
 * register() puts them in a filter with LocalBroadcastManager, and onReceive() reads the task id
 * and the action's extras from the intent and calls the matching abstract method. Actions outside
 * that list go to otherReceive(), which does nothing unless overridden. hasByRegister records
 * registration, so unregister() acts only after a register() call. Extra actions must be added
 * with registerReceiverAction() before register(), because the filter is built from the list at
 * that moment.
 */
package com.renvitec.tools.upload.boardcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvitec.tools.upload.oss.OssResult;
import com.renvitec.tools.upload.service.ServiceIntentKeyConst;

import java.util.ArrayList;
import java.util.List;

public abstract class UploadTaskReceiver extends BroadcastReceiver {

    public static final String TAG = UploadTaskReceiver.class.getSimpleName();

    /**
     * Case-sensitive substring searched for in the whole-list failure message; a match calls
     * accessKeyInvalidError() and skips onTaskAllError().
     */
    public static final String OSS_AK_INVALID = "InvalidAccessKeyId";

    /**
     * Set by register() and cleared by unregister(), so unregister() calls LocalBroadcastManager
     * only for a receiver that register() actually registered.
     */
    public boolean hasByRegister;

    /**
     * Per-file actions carry the task id plus one OssResult under TASK_UPLOAD_OSS_RET, or a
     * progress int.
     */
    public static final String ACTION_TASK_UPLOAD_TASK_EACH_SUCCESS = "com.renvitec.uploadsuccessTaskEach";
    public static final String ACTION_TASK_UPLOAD_TASK_EACH_FAILURE = "com.renvitec.uploadfailureTaskEach";
    public static final String ACTION_TASK_UPLOAD_TASK_EACH_PROGRESS = "com.renvitec.uploadprogressEach";
    public static final String ACTION_TASK_UPLOAD_TASK_EACH_PAUSE = "com.renvitec.uploadpauseTaskEach";

    /**
     * Whole-list actions carry a list of OssResult under TASK_UPLOAD_OSS_RET_LIST; the task id
     * read in onReceive is not passed on for them.
     */
    public static final String ACTION_TASK_UPLOAD_TASK_ALL_SUCCESS = "com.renvitec.uploadsuccessTaskAll";
    public static final String ACTION_TASK_UPLOAD_TASK_ALL_FAILURE = "com.renvitec.uploadfailureTaskAll";
    public static final String ACTION_TASK_UPLOAD_TASK_ALL_PROGRESS = "com.renvitec.uploadprogressAll";

    public static final String ACTION_TASK_UPLOAD_TASK_ALL_COMPLETE = "com.renvitec.uploadcompleteTaskAll";
    public static final String ACTION_TASK_UPLOAD_TASK_ALL_PAUSE = "com.renvitec.uploadpauseTaskAll";

    public static final String ACTION_TASK_UPLOAD_CHANGE_STATE = "com.renvitec.uploadstate";//任务状态变化



    /**
     * Read by register() to build the IntentFilter; adding to it after register() changes nothing
     * until the next register().
     */
    protected List<String> mReceiverAction;//记录已经注册的 action

    /**
     * Starts with all ten actions handled by the switch in onReceive().
     */
    public UploadTaskReceiver() {
        mReceiverAction = new ArrayList<>();
        mReceiverAction.add(ACTION_TASK_UPLOAD_CHANGE_STATE);
        mReceiverAction.add(ACTION_TASK_UPLOAD_TASK_ALL_SUCCESS);
        mReceiverAction.add(ACTION_TASK_UPLOAD_TASK_EACH_SUCCESS);
        mReceiverAction.add(ACTION_TASK_UPLOAD_TASK_ALL_FAILURE);
        mReceiverAction.add(ACTION_TASK_UPLOAD_TASK_EACH_FAILURE);
        mReceiverAction.add(ACTION_TASK_UPLOAD_TASK_ALL_PROGRESS);
        mReceiverAction.add(ACTION_TASK_UPLOAD_TASK_EACH_PROGRESS);
        mReceiverAction.add(ACTION_TASK_UPLOAD_TASK_ALL_PAUSE);
        mReceiverAction.add(ACTION_TASK_UPLOAD_TASK_EACH_PAUSE);
        mReceiverAction.add(ACTION_TASK_UPLOAD_TASK_ALL_COMPLETE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, an empty action or a missing extras bundle ends here, before any
        // callback, including otherReceive().
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // Read once for all actions; it is null when the extra is absent.
        String taskId = extras.getString(ServiceIntentKeyConst.TASK_ID);

        switch (action) {
            case ACTION_TASK_UPLOAD_TASK_ALL_SUCCESS:
                //任务列表成功
                List<OssResult> ossSuccessResults = extras.getParcelableArrayList(ServiceIntentKeyConst.TASK_UPLOAD_OSS_RET_LIST);
                onTaskAllSuccess(ossSuccessResults);

                break;
            case ACTION_TASK_UPLOAD_TASK_ALL_COMPLETE:
                //任务列表完成
                List<OssResult> ossAllResults = extras.getParcelableArrayList(ServiceIntentKeyConst.TASK_UPLOAD_OSS_RET_LIST);
                onTaskAllComplete(ossAllResults);

                break;
            case ACTION_TASK_UPLOAD_TASK_EACH_SUCCESS:

                OssResult ossSuccessResult = extras.getParcelable(ServiceIntentKeyConst.TASK_UPLOAD_OSS_RET);
                onTaskEachSuccess(taskId, ossSuccessResult);
                break;
            case ACTION_TASK_UPLOAD_TASK_ALL_FAILURE:
                List<OssResult> errorOssResults = extras.getParcelableArrayList(ServiceIntentKeyConst.TASK_UPLOAD_OSS_RET_LIST);
                String errMsg = extras.getString(ServiceIntentKeyConst.ERR_TASK_MSG);
                // Example: an errMsg of "InvalidAccessKeyId: ..." calls only
                // accessKeyInvalidError(), while a null errMsg goes to onTaskAllError() with null.
                if (errMsg != null && errMsg.contains(OSS_AK_INVALID)) {
                    accessKeyInvalidError();
                } else {
                    onTaskAllError(errorOssResults, errMsg);
                }
                break;
            case ACTION_TASK_UPLOAD_TASK_EACH_FAILURE:
                OssResult errorOssResult = extras.getParcelable(ServiceIntentKeyConst.TASK_UPLOAD_OSS_RET);

                String eachErrMsg = extras.getString(ServiceIntentKeyConst.ERR_TASK_MSG);
                onTaskEachError(taskId, errorOssResult, eachErrMsg);

                break;
            case ACTION_TASK_UPLOAD_TASK_ALL_PROGRESS:
                // getInt yields 0 when the key is missing, so an absent progress reports 0.
                int allProgress = extras.getInt(ServiceIntentKeyConst.TASK_UPLOAD_ALL_PROGRESS);
                onTaskAllProgress(allProgress);
                break;
            case ACTION_TASK_UPLOAD_TASK_EACH_PROGRESS:
                int eachProgress = extras.getInt(ServiceIntentKeyConst.TASK_UPLOAD_EACH_PROGRESS);
                onTaskEachProgress(taskId, eachProgress);
                break;
            // The braces scope pauseOssResults to this case.
            case ACTION_TASK_UPLOAD_TASK_ALL_PAUSE: {
                List<OssResult> pauseOssResults = extras.getParcelableArrayList(ServiceIntentKeyConst.TASK_UPLOAD_OSS_RET_LIST);
                onTaskAllPause(pauseOssResults);
                break;
            }
            case ACTION_TASK_UPLOAD_TASK_EACH_PAUSE:
                OssResult pauseOssResult = extras.getParcelable(ServiceIntentKeyConst.TASK_UPLOAD_OSS_RET);
                onTaskEachPause(taskId, pauseOssResult);
                break;
            case ACTION_TASK_UPLOAD_CHANGE_STATE:
                // Both states default to 0 when their keys are absent.
                onTaskStateChange(taskId,extras.getInt(ServiceIntentKeyConst.TASK_UPLOAD_OLD_STATE),extras.getInt(ServiceIntentKeyConst.TASK_UPLOAD_CURRENT_STATE));
                break;
            default:
                // Only actions added through registerReceiverAction() reach this branch.
                otherReceive(context, intent);
        }
    }

    /**
     * Hook for extra actions; the default does nothing.
     */
    protected void otherReceive(Context context, Intent intent) {

    }

    /**
     * 单个任务成功
     * @param taskId task id
     */
    public abstract void onTaskEachSuccess(String taskId, OssResult ossSuccessResult);

    public abstract void onTaskEachError(String taskId, OssResult errorOssResult, String errMsg);

    public abstract void  onTaskEachProgress(String taskId, int eachProgress);
    public abstract void  onTaskEachPause(String taskId, OssResult  ossResult);

    public abstract void onTaskStateChange(String taskId,int oldState,int currentState);
    /**
     * 任务列表成功
     * @param ossSuccessResults
     */
    public abstract void onTaskAllSuccess(List<OssResult> ossSuccessResults);

    public abstract void onTaskAllComplete(List<OssResult> ossSuccessResults);
    public abstract void onTaskAllError(List<OssResult> ossErrorResults, String errMsg);
    public abstract void onTaskAllProgress(int allProgress);
    public abstract void onTaskAllPause(List<OssResult> ossResults);

    public abstract void accessKeyInvalidError();

    /**
     * 注册 广播 默认 注册上注册的 action
     * @param context context
     */
    public void register(Context context) {
        // A null context leaves the receiver unregistered and hasByRegister unchanged.
        if (context == null) {
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        // With an empty list the filter has no actions and so matches no broadcast.
        if (null != mReceiverAction && !mReceiverAction.isEmpty()) {
            for (String action : mReceiverAction) {
                intentFilter.addAction(action);
            }
        }
        LocalBroadcastManager
                .getInstance(context)
                .registerReceiver(this, intentFilter);
        hasByRegister = true;
    }

    /**
     * 添加接收的 action
     * @param receiverAction action
     */
    public void registerReceiverAction(String receiverAction) {
        // Null or empty strings are ignored, duplicates are kept, and the new action takes effect
        // only at the next register().
        if (!TextUtils.isEmpty(receiverAction)) {
            if (mReceiverAction != null) {
                mReceiverAction.add(receiverAction);
            }
        }

    }

    public void unregister(Context context) {
        if (context == null) {
            return;
        }
        // Skips the call when register() never ran, and resets the flag so a second unregister()
        // is a no-op.
        if (hasByRegister) {
            LocalBroadcastManager
                    .getInstance(context)
                    .unregisterReceiver(this);
            hasByRegister = false;
        }
    }

}
