/*
 * Records microphone audio into AAC files under the app's external files directory. The caller
 * must call prepare first: it creates the directory, picks a timestamp-based file name and
 * configures a new MediaRecorder. Then start prepares and starts that recorder, getAmplitude reads
 * levels while it runs, and stop ends and releases it. The recording flag guards start, stop and
 * getAmplitude, so repeated calls are ignored. getFilePath and deleteFile rebuild the path from
 * the current file name.
 */
package com.ixsavan.wemay.lib.wmim_kit.audio;

import android.media.MediaRecorder;

import com.blankj.utilcode.util.Utils;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 录音
 */
public class AudioRecorder implements Recorder {

    private static final String TAG = "AudioRecorder";

    private static final String EXTENSION = ".aac";

    private static final String DIR_NAME = "audioRecord";

    /**
     * Resolved once when the recorder is constructed, so every file of this instance lands in the
     * same directory.
     */
    private final String dirPath = Utils
            .getApp()
            .getExternalFilesDir(DIR_NAME)
            .getAbsolutePath();

    private boolean recording = false;

    private String fileName;
    private MediaRecorder recorder;

    private String generateFileName() {
        // Names have one-second resolution, so two prepare calls within the same second produce
        // the same path.
        return new SimpleDateFormat("yyyy_MM_dd_HHmmss").format(new Date(System.currentTimeMillis()));

    }

    @Override
    public String getFilePath() {
        // Reflects the name chosen by the most recent prepare, so it is only meaningful after
        // prepare has run.
        return dirPath + File.separator + fileName + EXTENSION;
    }

    @Override
    public void prepare() {
        File dir = new File(dirPath);
        // Recreates the directory if it was removed after this object was built.
        if (!dir.exists())
            dir.mkdir();

        fileName = generateFileName();

        // A fresh recorder is built for each prepare, because stop releases the previous one and a
        // released MediaRecorder cannot be used again.
        recorder = new MediaRecorder();
        try {

            recorder.setOutputFile(dirPath + File.separator + fileName + EXTENSION);

            // Mono, 44100 Hz, 16000 bits per second.
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(16000);
            recorder.setAudioChannels(1);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            Logger.debug(TAG, "\u6d4b\u8bd5\u65b0\u683c\u5f0f");
        } catch (Exception e) {
            Logger.error(TAG, "\u5f55\u97f3\u521d\u59cb\u5316\u5931\u8d25:" + e.getMessage());
        }

    }

    @Override
    public void deleteFile() {
        File file = new File(dirPath + File.separator + fileName + EXTENSION);
        file.delete();

    }

    /**
     * 能量值
     */
    @Override
    public double getAmplitude() {
        // Returning 0 when idle lets a level meter poll freely without touching a recorder that
        // has not started.
        if (!recording)
            return 0;

        try {
            // MediaRecorder reports the peak absolute sample since the previous call, so each poll
            // covers only the interval since the last one.
            return recorder.getMaxAmplitude();
        } catch (Exception e) {
            Logger.warn(TAG, "getMaxAmplitude \u5931\u8d25:" + e.getMessage());
        }

        return 0;
    }

    @Override
    public void start() {
        if (recording)
            return;
        try {
            // The flag is set only after both calls succeed. On failure the exception is printed
            // and the flag stays false, so a later stop does nothing.
            recorder.prepare();
            recorder.start();
            recording = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        if (!recording)
            return;
        recorder.setOnErrorListener(null);
        recorder.setOnInfoListener(null);
        recorder.setPreviewDisplay(null);

        try {
            recorder.stop();
        } catch (IllegalStateException e) {
            Logger.error(TAG, "\u5f55\u97f3\u505c\u6b62\u5931\u8d25(IllegalStateException):" + e.getMessage());
        } catch (RuntimeException e) {
            Logger.error(TAG, "\u5f55\u97f3\u505c\u6b62\u5931\u8d25(RuntimeException):" + e.getMessage());
        } catch (Exception e) {
            Logger.error(TAG, "\u5f55\u97f3\u505c\u6b62\u5931\u8d25:" + e.getMessage());
        } finally {
            // Released and cleared even when stop throws, so the microphone is given up and a later
            // start is not blocked.
            recorder.release();
            recording = false;
        }
    }

}
