/*
 * Task extra info that receives the result URLs after a whole batch of uploads succeeds.
 */
package com.renvitec.doctor.third.oss;

import com.renvitec.tools.upload.task.TaskExtraInfo;

import java.util.ArrayList;

public abstract class TaskResultCallback extends TaskExtraInfo {
  protected abstract void onResult(ArrayList<String> urls);
}
