// Stand-in for Baidu face SDK's FaceLivenessActivity (vendor SDK, camera and liveness engine, not served):
// no camera here; the frames handed to onFrame are returned as the liveness result.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.n.c_2;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class FaceLivenessActivity extends Activity {
    protected boolean mIsCompletion = false;
    private final HashMap<String, c_2> mCropMap = new HashMap<>();
    private final HashMap<String, c_2> mSrcMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A frame from the camera. Each frame is kept under the key "crop|src_index_score"; the frames
     * are handed back when the liveness completes.
     */
    public void onFrame(Bitmap frame, float score) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        String base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        int index = mSrcMap.size();
        mCropMap.put("crop_" + index + "_" + score, new c_2(base64));
        mSrcMap.put("src_" + index + "_" + score, new c_2(base64));
    }

    /** Ends the capture: OK with the frames given, or a timeout when none came. */
    public void finishLiveness() {
        mIsCompletion = !mSrcMap.isEmpty();
        FaceStatusNewEnum status = mIsCompletion ? FaceStatusNewEnum.OK : FaceStatusNewEnum.DetectRemindCodeTimeout;
        onLivenessCompletion(status, status.name(), mCropMap, mSrcMap, mSrcMap.size());
    }

    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, c_2> base64ImageCropMap,
                                     HashMap<String, c_2> base64ImageSrcMap, int currentLivenessCount) {
    }
}
