/*
 * Models one voice clip in a multi-type list: source URL, server ID and duration from JSON, plus
 * local upload status and progress, playback state and position. The list asks getItemType, which
 * maps the current status and play state through setViewType to one of the VIEW_TYPE constants and
 * caches it in viewType. Constructors chain down to the five-argument one, supplying STATUS_INIT,
 * PLAY_STATE_INIT and the current time as defaults.
 */
package com.renvitec.doctor.models.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NurseHomeVoiceData implements Serializable, MultiItemEntity {

    /**
     * Leaves status, playState and viewType at their field defaults (STATUS_INIT, PLAY_STATE_INIT,
     * VIEW_TYPE_NORAL) and createTime at 0.
     */
    public NurseHomeVoiceData() {
    }

    public NurseHomeVoiceData(String url, String total) {
        this(url, total, STATUS_INIT, PLAY_STATE_INIT);
    }

    public NurseHomeVoiceData(String url, String total, int status, int playStatus) {
        this(url, total, status, playStatus, System.currentTimeMillis());
    }

    public NurseHomeVoiceData(String url, String total, int status, int playStatus, long createTime) {
        this.url = url;
        this.total = total;
        this.status = status;
        this.playState = playStatus;
        this.createTime = createTime;
        // viewType is computed once here; later changes to status or playState show up only after
        // getItemType runs again.
        viewType = setViewType(status, playState);
    }

    /**
     * 数据库中的 id
     */

    public long _id = 0;
    /**
     * 上传status
     */
    public int status = STATUS_INIT;
    /**
     * 语音播放状态
     */
    public int playState = PLAY_STATE_INIT;

    public long createTime;

    @SerializedName("srcUrl")
    public String url;
    @SerializedName("id")
    public String serverId;
    /**
     * 语音长度
     */
    @SerializedName("duration")
    public String total;

    public int viewType = VIEW_TYPE_NORAL;
    public String orderId;
    /**
     * 播放进度
     */
    public long current;
    /**
     * 上传进度 0～1
     */
    public float uploadPercent;

    public static final int STATUS_INIT = 0;
    /**
     * 上传中
     */
    public static final int STATUS_UP_ING = 1;
    /**
     * 上传100
     */
    public static final int STATUS_UP_100 = 2;
    /**
     * 上传成功
     */
    public static final int STATUS_UP_SUCC = 3;
    /**
     * 上传失败
     */
    public static final int STATUS_UP_FAIL = 4;
    /**
     * 空数组占位
     */
    public static final int STATUS_UP_EMPTY_FOOTER = 5;

    /**
     * 默认状态
     */
    public static final int VIEW_TYPE_NORAL = 100;
    /**
     * 本地上传中 可删除
     */
    public static final int VIEW_TYPE_UPLOADING = 101;
    /**
     * 播放声筒语音、播放List语音、正在播放远程list语音
     * playState>0
     */
    public static final int VIEW_TYPE_PLAYING = 102;
    /**
     * 接口保存过来的数据,并且未播放
     */
    public static final int VIEW_TYPE_REMOTE_SUCC = 103;
    /**
     * 空数组占位类型
     */
    public static final int View_TYPE_EMPTY_FOOTER = 104;
    /**
     * 播放初始状态
     */
    public static final int PLAY_STATE_INIT = 0;
    /**
     * 播放进行中
     */
    public static final int PLAY_STATE_GOING = 1;
    /**
     * 播放暂停
     */
    public static final int PLAY_STATE_PAUSE = 2;

    /**
     * Play state is checked first, so a clip with status STATUS_UP_ING (1) and playState
     * PLAY_STATE_PAUSE (2) gets VIEW_TYPE_PLAYING (102); STATUS_UP_FAIL, STATUS_INIT and unknown
     * values fall through to VIEW_TYPE_NORAL.
     */
    private int setViewType(int status, int playState) {
        //播放状态
        if (playState > 0) {
            return VIEW_TYPE_PLAYING;
        }
        //上传中
        if (status == STATUS_UP_ING || status == STATUS_UP_100) {
            return VIEW_TYPE_UPLOADING;
        }
        //接口保存过来的数据,并且未播放
        if (status == STATUS_UP_SUCC) {
            return VIEW_TYPE_REMOTE_SUCC;
        }
        //空数组占位类型
        if (status == STATUS_UP_EMPTY_FOOTER) {
            return View_TYPE_EMPTY_FOOTER;
        }
        //播放初始、其余状态
        return VIEW_TYPE_NORAL;
    }

    /**
     * Recomputes instead of reading viewType, then stores the result, so each call reflects the
     * current status and play state.
     */
    @Override
    public int getItemType() {
        int type = setViewType(status, playState);
        viewType = type;
        return type;
    }

}
