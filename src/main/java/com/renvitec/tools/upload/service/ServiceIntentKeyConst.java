/*
 * Holds the string keys used to put and read task ids, states, local paths, OSS results, progress
 * values, a notification switch and an error message in service intents.
 */
package com.renvitec.tools.upload.service;

public class ServiceIntentKeyConst {

    public static final String TASK_ID = "TASK_ID";
    public static final String TASK_ID_LIST = "TASK_ID_LIST";
    public static final String TASK_UPLOAD_CURRENT_STATE = "TASK_UPLOAD_CURRENT_STATE";

    /**
     * Paired with TASK_UPLOAD_CURRENT_STATE to carry an old/new state pair.
     */
    public static final String TASK_UPLOAD_OLD_STATE = "TASK_UPLOAD_OLD_STATE";

    public static final String TASK_UPLOAD_LOCAL_URL = "TASK_UPLOAD_LOCAL_URL";

    public static final String TASK_UPLOAD_OSS_RET = "TASK_UPLOAD_OSS_RET";
    public static final String TASK_UPLOAD_OSS_RET_LIST = "TASK_UPLOAD_OSS_RET_LIST";
    public static final String TASK_UPLOAD_EACH_PROGRESS = "TASK_UPLOAD_EACH_PROGRESS";
    public static final String TASK_UPLOAD_ALL_PROGRESS = "TASK_UPLOAD_ALL_PROGRESS";
    public static final String ENABLE_NOTIFICATION = "ENABLE_NOTIFICATION";

    /**
     * Unlike the other keys, this value differs from its constant name, so senders and readers
     * must both use the constant.
     */
    public static final String ERR_TASK_MSG = "errMessage";

}
