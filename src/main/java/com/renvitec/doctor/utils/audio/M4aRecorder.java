/*
 * Records M4A voice clips with pause/resume and a maximum length, building on state held by
 * VoiceRecorder. Recorder work (pause, resume, finishing) is submitted to a background executor. A
 * main-looper handler runs a one-second tick that counts elapsedSeconds, reports progress and
 * stops at totalTime. The same handler turns finish and restart messages into callback calls. On
 * API 24 and above, pause and resume use MediaRecorder's own methods. Below that, pausing stops
 * the current recording, resuming starts again, and finishing may merge outputFile and tempFile
 * through mergeTracks. Stops shorter than minTime only report the elapsed time.
 */
package com.renvitec.doctor.utils.audio;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;

/**
 * 1、基于MediaRecorder
 * 2、录制格式为M4a
 * 3、录制开始回调请使用callback的onRecordStart回调
 * 4、用户最多仅仅允许录制最多xx s的语音
 * 5、支持暂停恢复暂停
 * 6、可从外部直接停止当前录制并发送
 */
 
public class M4aRecorder extends VoiceRecorder {
    //录制完成
    public static final int MSG_RECORD_FINISHED = 1000;
    //开始下一次录制
    public static final int MSG_STOP_TIMEOUT = 1001;
    //录制完毕
    public static final int MSG_RECORD_RESULT = 1002;
    //录制文件
    public static final String AUDIO_FILE_EXT = ".m4a";
    //最短录制时长，若不满足，小于24的情况下，会存下来再合并成一个文件
    protected long minTime = 60;
    //是否暂停
    protected boolean paused = false;

    /**
     * 构造函数
     * @param totalTime 可允许录制的最大时长/s
     * @param minTime 需要录制的最短时长/s
     * @param listener  录制回调
     */
    public M4aRecorder(int totalTime, int minTime, RecordCallback listener) {
        super(totalTime, listener);
        // minTime is in seconds and is compared directly with elapsedSeconds.
        this.minTime = minTime;
    }

    /**
     * 构造函数
     * @param totalTime 可允许录制的最大时长/s
     * @param minTime 需要录制的最短时长/s
     * @param listener  录制回调
     * @param ext 文件扩展名
     */
    public M4aRecorder(int totalTime, int minTime, RecordCallback listener, String ext) {
        super(totalTime, listener, ext);
        this.minTime = minTime;
    }

    /**
     * 是否需要合并文件
     * @param time 当前录制时长/s
     */
    private boolean needsMerge(int time) {
        // Example: on API 23 with minTime 60, a stop at 20 s while outputFile is set returns true,
        // so the short stop is treated as a real finish rather than discarded.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                && time < minTime
                && (outputFile != null);
    }

    //暂停和恢复录制
    private void pauseRecording() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                recorder.pause();
            } else {
                // MediaRecorder.pause() does not exist below API 24, so the current recording is
                // stopped through stopRecordKeepingState(true) instead.
                super.stopRecordKeepingState(true);
                Log.d("honghu_log", "暂停后生成的文件:lastFile==" + outputFile + ";mPausedFileTotalTime==" + pausedTotalTime + " s");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resumeRecording() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                recorder.resume();
                // pause() removed every handler callback, so the one-second tick must be posted
                // again here to resume counting.
                handler.postDelayed(timerTask, 1000);
            } else {
                // The recording flag is cleared before super.startRecord() restarts recording on
                // older APIs.
                recording = false;
                super.startRecord();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //真正开始停止录制
    //isDispathEndMsg：停止录制后是否需要发送结束消息
    //isExist：是否已经存在
    //isDispathBeginNext：是否需要发送下次开始录制的消息
    private void finishRecording(boolean isDispathEndMsg, boolean isExist, boolean isDispathBeginNext) {
        try {
            // A zero startTime is only logged; stopping still proceeds.
            if (startTime == 0) {
                Log.e("honghu_log", "录音失败");
            }
            recorder.stop();
            recorder.release();
            recorder = null;
        } catch (Exception e) {
            e.printStackTrace();
            // If stopping or releasing the recorder throws, the temporary file is deleted and
            // forgotten so it cannot replace outputFile below.
            if (tempFile != null) {
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                tempFile = null;
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //不足最短时间，可能存在临时文件
            if (elapsedSeconds >= minTime) {
                //合并录音片段
                mergeFiles();
            } else if (needsMerge(elapsedSeconds)) {
                tempFile = null;
                tempFile = outputFile;
            }
        }

        // A surviving tempFile becomes the file that is reported.
        if (tempFile != null) {
            outputFile = tempFile;
        }

        if (isDispathEndMsg) {
            // obj carries the output file, which the handler converts to a path string, and arg1
            // carries isExist as 1 or 0. outputFile is cleared after sending so the next recording
            // starts without a file.
            Message finishedMsg = new Message();
            finishedMsg.what = MSG_RECORD_FINISHED;
            finishedMsg.obj = outputFile;
            finishedMsg.arg1 = isExist ? 1 : 0;
            handler.sendMessage(finishedMsg);
            outputFile = null;
        }
        tempFile = null;
        Log.d("honghu_log", "mCurrentFile,mLastFile 已经被设置为null 了");

        if (isDispathBeginNext) {
            // After 10 ms, the handler receives MSG_STOP_TIMEOUT and, when autoStop is set, starts
            // the next recording.
            handler.sendEmptyMessageDelayed(MSG_STOP_TIMEOUT, 10);
        }

    }

    //恢复录制
    private void releasePlayer() {
        // Used by the auto-restart message: clears the count, stops and releases any player, then
        // starts recording again.
        handler.removeCallbacksAndMessages(timerTask);
        elapsedSeconds = 0;

        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        startRecord();
    }


    private void mergeFiles() {

        Log.d("honghu_log", "API <24,开始合成文件");
        long currentTime = System.currentTimeMillis();
        // Merges only when both files exist on disk. The merging flag is cleared afterwards
        // whether or not a merge ran.
        if ( outputFile != null
                && outputFile.exists() && tempFile != null
                && tempFile.exists()) {
            merging = true;
            //API 小于24时需要合并
            mergeTracks();
        }
        merging = false;
        long mergeTime = System.currentTimeMillis() - currentTime;
        Log.d("honghu_log", "文件合成耗时：" + mergeTime + "ms");
    }

    /**
     * 当前录制是否已经暂停
     *
     * @return true 已经暂停，否则未暂停
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * 暂停
     */
    public void pause() {
        // Ignored unless recording. Clearing all handler messages stops the tick, freezing
        // elapsedSeconds. paused becomes true at once, while the actual pause runs later on the
        // executor.
        if (!recording) return;
        handler.removeCallbacksAndMessages(null);
        ensureExecutor();
        executor.submit(()-> pauseRecording());
        paused = true;
    }

    /**
     * 恢复
     */
    public void resume() {
        if (!recording) return;

        // Pending messages are cleared before the executor resumes; on API 24 and above,
        // resumeRecording posts the tick again.
        handler.removeCallbacksAndMessages(null);
        ensureExecutor();
        executor.submit(()->resumeRecording());
        paused = false;
    }


    /**
     * 停止录制，如果不满足最短录制时间自动不发送
     *
     * @param isDispathEndMsg 是否在停止时回调
     * @param isDispathBeginNext 是否自动继续录制
     */
    public void stop(boolean isDispathEndMsg, boolean isDispathBeginNext) {
        // Same as the three-argument form with isExist false.
        stop(isDispathEndMsg, isDispathBeginNext, false);
    }

    /**
     * 停止录制，如果不满足最短录制时间自动不发送
     *
     * @param isDispathEndMsg 是否在停止时回调
     * @param isDispathBeginNext 是否自动继续录制
     * @param isExist 文件是否已经存在
     */
    public void stop(boolean isDispathEndMsg, boolean isDispathBeginNext, boolean isExist) {
        // Always enforces the minTime check.
        stopRecording(isDispathEndMsg, isDispathBeginNext, isExist, true);
    }

    /**
     * 停止录制
     *
     * @param isDispathEndMsg 是否在停止时回调
     * @param isDispathBeginNext 是否自动继续录制
     * @param isExist 文件是否已经存在
     * @param isCompareMinTime 是否比较最短时间
     */
    public void stopRecording(boolean isDispathEndMsg, boolean isDispathBeginNext, boolean isExist, boolean isCompareMinTime) {
        if (!recording) return;

        // Makes sure the handler exists before it is used below.
        ensureTimer();

        // Cancels the tick so elapsedSeconds stops at its current value.
        handler.removeCallbacksAndMessages(null);

        recording = false;
        paused = false;

        ensureExecutor();
        //录制时长小于最短时长
        if (isCompareMinTime && elapsedSeconds < minTime && !needsMerge(elapsedSeconds)) {
            if (callback != null) {
                //当前录制时长
                callback.onRecordTime(elapsedSeconds);
            }
            executor.submit(()-> finishRecording(false, isExist, false));
            return;
        }
        executor.submit(()-> finishRecording(isDispathEndMsg, isExist, isDispathBeginNext));
    }


    //重置计时器
    @Override
    protected void ensureTimer() {
        if (handler == null) {
            // Bound to the main looper, so callbacks run on the main thread even though
            // finishRecording runs on the executor.
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_RECORD_FINISHED:
                        case MSG_RECORD_RESULT: {
                            if (callback != null) {
                                // A null file becomes "". elapsedSeconds is reported and then
                                // reset to 0, so onRecordFinish sees the final length.
                                callback.onRecordFinish(msg.obj == null ? "" : msg.obj.toString(),
                                        elapsedSeconds, msg.arg1 == 1);
                            }
                            elapsedSeconds = 0;
                            break;
                        }
                        case MSG_STOP_TIMEOUT: {
                            // With autoStop (true by default), a finished recording is followed by
                            // a new one and onRecordStart.
                            if (autoStop) {
                                releasePlayer();
                                if (callback != null) {
                                    callback.onRecordStart();
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            };
        }
        if (timerTask == null) {
            // Example with totalTime 60: the 61st tick sets elapsedSeconds to 60, calls stop(true,
            // true) to finish and restart, reports progress 60/60 and is not posted again.
            timerTask = new Runnable() {
                @Override
                public void run() {
                    elapsedSeconds++;
                    if (elapsedSeconds > totalTime) {
                        elapsedSeconds = totalTime;
                        stop(true, true);
                        if (callback != null) {
                           callback.onProgress(elapsedSeconds, totalTime);
                        }
                    } else {
                        //播放时间更新
                        if (callback != null) {
                            callback.onProgress(elapsedSeconds, totalTime);
                        }
                        handler.postDelayed(this, 1000);
                    }
                }
            };
        }
    }

    /**
     * Read by the MSG_STOP_TIMEOUT handler to decide whether to start recording again.
     */
    protected boolean autoStop = true;

    /**
     * 停止录制，数据归0，删除临时文件
     */
    @Override
    public void reset() {
        if (recording) {
            // Stops with no end message and no restart, and skips the minTime check.
            stopRecording(false,
                    false, false, false);
        }

        elapsedSeconds = 0;
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }

    }


    @Override
    public void stopRecord() {
        // Sends the finish message without restarting, still subject to the minTime check.
        stop(true,false);
    }

    int pausedTotalTime = 0;
}
