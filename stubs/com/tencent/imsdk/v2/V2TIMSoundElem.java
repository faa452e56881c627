// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk V2TIM API): in-process, no native engine or cloud.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class V2TIMSoundElem extends V2TIMElem {
    String path;
    String uuid;
    int duration;

    public String getPath() {
        return path;
    }

    public String getUUID() {
        return uuid;
    }

    public int getDuration() {
        return duration;
    }

    public int getDataSize() {
        // Reads the file now; the SDK returns the size stored with the message.
        return path == null ? 0 : (int) new File(path).length();
    }

    /** The "cloud" keeps the sound at its sender's path: its URL is that file's. */
    public void getUrl(V2TIMValueCallback<String> callback) {
        if (path == null) callback.onError(6017, "sound file missing");
        else callback.onSuccess(new File(path).toURI().toString());
    }

    /** The "cloud" copy is the sender's file: downloading copies it to the given path. */
    public void downloadSound(String target, V2TIMDownloadCallback callback) {
        // Never calls onProgress, unlike the SDK's download.
        try {
            if (path == null) throw new IOException("sound file missing");
            Files.copy(new File(path).toPath(), new File(target).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            callback.onError(6017, e.getMessage());
            return;
        }
        callback.onSuccess();
    }
}
