package com.renvitec.tools.video_pressor;

/**
 * Video compression: the progress callbacks of one compression.
 */
public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
