/*
 * Base for caller-defined data attached to a task; clone makes Object's field-by-field copy so
 * each task keeps its own instance.
 */
package com.renvitec.tools.upload.task;

import androidx.annotation.NonNull;


public abstract class TaskExtraInfo implements Cloneable {
    @Override
    protected @NonNull Object clone() {
        TaskExtraInfo taskExtraInfo = null;
        try {
            taskExtraInfo = (TaskExtraInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return taskExtraInfo;
    }
}
