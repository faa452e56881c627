package com.renvitec.doctor.utils.audio;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records the microphone with MediaRecorder (AAC in an MPEG-4 file) into the app's cache folder,
 * counting elapsed seconds on the main thread. Recorder work runs on a single background thread;
 * subclasses decide when a recording ends (ensureTimer) and what a stop delivers.
 */
public abstract class VoiceRecorder {

    /** What a recording reports back, always on the main thread. */
    public interface RecordCallback {
        void onRecordStart();

        void onRecordFinish(String filePath, int fileTime, boolean isExit);

        /** The recording was stopped before the shortest allowed length. */
        void onRecordTime(int recordeTime);

        void onProgress(int second, int maxSecond);

        void onError(String msg);

        void onPlayStart();

        void onPlayStatus(boolean success, String message);
    }

    private static final String TAG = "VoiceRecorder";

    protected final int totalTime;
    protected final RecordCallback callback;
    protected final String ext;

    protected MediaRecorder recorder;
    protected MediaPlayer player;
    protected Handler handler;
    protected Runnable timerTask;
    protected ExecutorService executor;

    protected File outputFile;
    protected File tempFile;
    protected volatile boolean recording;
    protected volatile boolean merging;
    protected long startTime;
    /** Seconds recorded so far; read by the upload of a finished recording. */
    public int elapsedSeconds;

    public VoiceRecorder(int totalTime, RecordCallback callback) {
        this(totalTime, callback, ".aac");
    }

    public VoiceRecorder(int totalTime, RecordCallback callback, String ext) {
        this.totalTime = totalTime;
        this.callback = callback;
        this.ext = ext;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Sets up the main-thread handler and the one-second tick. */
    protected abstract void ensureTimer();

    /** Stops the recording and delivers (or drops) what was recorded. */
    public abstract void stopRecord();

    /** Stops any recording and clears the elapsed time and temporary files. */
    public abstract void reset();

    protected void ensureExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public void shutdownExecutor() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * Starts a new segment into a fresh file; the tick is posted once the recorder runs, and a
     * recorder that fails to start is reported through onError.
     */
    public void startRecord() {
        if (recording) return;
        ensureTimer();
        ensureExecutor();
        recording = true;
        executor.submit(() -> {
            try {
                File dir = new File(Utils.getApp().getCacheDir(), "voice");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                outputFile = new File(dir, "voice_" + System.currentTimeMillis() + ext);
                MediaRecorder mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
                mediaRecorder.prepare();
                mediaRecorder.start();
                recorder = mediaRecorder;
                startTime = System.currentTimeMillis();
                handler.post(() -> {
                    if (callback != null) {
                        callback.onRecordStart();
                    }
                    handler.postDelayed(timerTask, 1000);
                });
            } catch (Exception e) {
                Log.e(TAG, "start failed", e);
                recording = false;
                handler.post(() -> {
                    if (callback != null) {
                        callback.onError(e.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Plays a recorded file from its start; onPlayStart reports it, onPlayStatus its end or failure.
     */
    public void startPlay(String path) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            if (callback != null) {
                callback.onPlayStatus(true, null);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (callback != null) {
                callback.onPlayStatus(false, "play error " + what);
            }
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
            if (callback != null) {
                callback.onPlayStart();
            }
        } catch (Exception e) {
            Log.e(TAG, "play failed", e);
            player.release();
            player = null;
            if (callback != null) {
                callback.onPlayStatus(false, e.getMessage());
            }
        }
    }

    /**
     * Ends the current segment without ending the recording (a pause where MediaRecorder cannot
     * pause): the tick stops, and with keep the segment is kept in tempFile, appended to the
     * segments kept before.
     */
    protected void stopRecordKeepingState(boolean keep) {
        if (handler != null && timerTask != null) {
            handler.removeCallbacks(timerTask);
        }
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                Log.e(TAG, "stop failed", e);
            }
            recorder.release();
            recorder = null;
        }
        if (!keep || outputFile == null || !outputFile.exists()) return;
        if (tempFile == null) {
            tempFile = outputFile;
        } else {
            mergeTracks();
        }
    }

    /**
     * Appends the audio of outputFile after that of tempFile; the result replaces tempFile and
     * outputFile is deleted.
     */
    protected void mergeTracks() {
        File merged = new File(tempFile.getParentFile(), "merged_" + System.currentTimeMillis() + ext);
        MediaMuxer muxer = null;
        try {
            muxer = new MediaMuxer(merged.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            MediaExtractor first = audioExtractor(tempFile);
            int track = muxer.addTrack(first.getTrackFormat(first.getSampleTrackIndex()));
            muxer.start();
            long offset = copySamples(first, muxer, track, 0);
            MediaExtractor second = audioExtractor(outputFile);
            copySamples(second, muxer, track, offset);
            muxer.stop();
        } catch (Exception e) {
            Log.e(TAG, "merge failed", e);
            merged.delete();
            return;
        } finally {
            if (muxer != null) {
                muxer.release();
            }
        }
        tempFile.delete();
        outputFile.delete();
        tempFile = merged;
    }

    private static MediaExtractor audioExtractor(File file) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(file.getAbsolutePath());
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                return extractor;
            }
        }
        throw new IllegalStateException("no audio track in " + file);
    }

    /** Copies every sample, shifted by offsetUs; returns the time just after the last one. */
    private static long copySamples(MediaExtractor extractor, MediaMuxer muxer, int track, long offsetUs) {
        ByteBuffer buffer = ByteBuffer.allocate(256 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long last = offsetUs;
        while (true) {
            int size = extractor.readSampleData(buffer, 0);
            if (size < 0) break;
            info.set(0, size, extractor.getSampleTime() + offsetUs, extractor.getSampleFlags());
            muxer.writeSampleData(track, buffer, info);
            last = info.presentationTimeUs;
            extractor.advance();
        }
        extractor.release();
        return last + 23_220; // one AAC frame (1024 samples at 44.1 kHz) after the last sample
    }
}
