package com.renvitec.doctor.mvvm.common.widget;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

public class WMWebAssetManager {
    public static final String SAFE_FILE_SCOPE = "webPicture";

    /**
     * blob 方式接入加载 关键字
     */
    public static final String FILE_KEY_WORDS_BLOB = "/wm_web_ad/blob";

    /**
     * base 64 方式加载
     */
    public static final String FILE_KEY_WORDS_BASE64 = "/wm_web_ad/base64";

    /**
     * dataUrl 方式加载 关键字
     */
    public static final String FILE_KEY_WORDS_DATAURL = "/wm_web_ad/dataurl";

    public static final String EMPTY_BRIDGE = "android_jsbridge.js";

    public static final String DATA_URL_PREFIX = "data:image/png;base64,";


    /**
     * Volatile so that another thread reading this field in getInstance sees a fully constructed
     * instance.
     */
    private volatile static WMWebAssetManager mTelneRexWebAssetManager;

    private WMWebAssetManager() {

    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static WMWebAssetManager getInstance() {
        if (mTelneRexWebAssetManager == null) {
            synchronized (WMWebAssetManager.class) {
                if (mTelneRexWebAssetManager == null) {
                    mTelneRexWebAssetManager = new WMWebAssetManager();
                }
            }
        }
        return mTelneRexWebAssetManager;
    }

    public WebResourceResponse proceedAssets(WebView webView, WebResourceRequest request) {
        // WebResourceRequest.getUrl exists only from API 21, so older devices get null and WebView
        // loads normally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return proceedAssets(webView, request.getUrl().toString());
        }
        return null;

    }

    public WebResourceResponse proceedAssets(WebView webView, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // An allowed local URL returns null so WebView loads it itself; a blocked one gets a
        // response with null MIME type, encoding and stream, so no bytes are served.
        if (url.startsWith("file://") || url.startsWith("content://")) {
            if (isInSafeScope(url)) {
                return null;
            }

            // 置空 避免被读取到内部文件
            return new WebResourceResponse(null, null, null);
        }

        // 检查 关键字
        // blob 方式加载
        if (url.contains(FILE_KEY_WORDS_BLOB)) {
            // 真正的路径
            String realFilePath = getRealFilePath(url, FILE_KEY_WORDS_BLOB);

            return getBlobResourceResponse(realFilePath);
        }

        // base64 的方式
        if (url.contains(FILE_KEY_WORDS_BASE64)) {
            // 真正的路径
            String realFilePath = getRealFilePath(url, FILE_KEY_WORDS_BASE64);
            return getBase64ResourceResponse(realFilePath, null);
        }

        if (url.contains(FILE_KEY_WORDS_DATAURL)) {
            // 真正的路径
            String realFilePath = getRealFilePath(url, FILE_KEY_WORDS_DATAURL);
            return getBase64ResourceResponse(realFilePath, DATA_URL_PREFIX);

        }


        return null;
    }

    private String getRealFilePath(String url, String keyWords) {
        String realFilePath = "";
        try {

            realFilePath = URLDecoder.decode(url.split(keyWords)[1], "UTF-8");
            if (realFilePath != null && realFilePath.length() >= 1) {
                // Drops the '/' that follows the marker.
                realFilePath = realFilePath.substring(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return realFilePath;
    }

    private boolean isInSafeScope(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path == null) {
            return false;
        }
        // File paths are made canonical first, so "." and ".." are resolved before the segment
        // check; content paths are checked as written.
        if (url.startsWith("file://")) {
            File file = resolveFile(path);
            if (file == null) {
                return false;
            }
            path = file.getPath();
        }
        List<String> segments = Arrays.asList(path.split("/"));
        // Requires an exact segment, so "webPictureX" does not match, and rejects any literal ".."
        // segment.
        return segments.contains(SAFE_FILE_SCOPE) && !segments.contains("..");
    }

    /**
     * 本地图片只从 webPicture 目录读取
     */
    private boolean isInSafeFolder(File file) {
        // A null file from a failed resolveFile counts as outside.
        return file != null && Arrays.asList(file.getPath().split("/")).contains(SAFE_FILE_SCOPE);
    }

    private File resolveFile(String path) {
        try {
            // Returns null on IOException, which callers treat as not allowed.
            return new File(path).getCanonicalFile();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据图片的本地路径 返回图片资源
     */
    private WebResourceResponse getBlobResourceResponse(String path) {
        File file = resolveFile(path);
        // An empty name matches no extension below, so files outside webPicture end with a null
        // response.
        String name = isInSafeFolder(file) ? file.getName() : "";
        String mimeType = "";
        // Only all-lowercase or all-uppercase extensions match, so "a.Jpg" is refused.
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")
                || name.endsWith(".JPG") || name.endsWith(".JPEG")) {
            mimeType = "image/jpeg";
        } else if (name.endsWith(".png") || name.endsWith(".PNG")) {
            mimeType = "image/png";
        } else if (name.endsWith(".webp") || name.endsWith(".WEBP")) {
            mimeType = "image/webp";
        } else {
            mimeType = null;
        }

        if (mimeType != null) {
            try {
                // The open stream is handed to the response and not closed here.
                return new WebResourceResponse(mimeType, "UTF-8", new FileInputStream(file));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * base 64 方式 加载图片
     *
     * @param prefix 前缀
     */
    private WebResourceResponse getBase64ResourceResponse(String path, String prefix) {
        File file = resolveFile(path);
        String name = isInSafeFolder(file) ? file.getName() : "";
        String mimeType = "";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")
                || name.endsWith(".JPG") || name.endsWith(".JPEG")) {
            // Every accepted type is served as text/plain because the body is Base64 text, not
            // image bytes.
            mimeType = "text/plain";
        } else if (name.endsWith(".png") || name.endsWith(".PNG")) {
            mimeType = "text/plain";
        } else if (name.endsWith(".webp") || name.endsWith(".WEBP")) {
            mimeType = "text/plain";
        } else {
            mimeType = null;
        }

        if (mimeType != null) {
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                // The buffer is sized from available() and filled by a single read call.
                int available = inputStream.available();
                byte[] bytes = new byte[available];
                inputStream.read(bytes);
                String encode = Base64.encodeToString(bytes, Base64.DEFAULT);
                // The base64 marker passes null and gets bare Base64; the dataurl marker prepends
                // DATA_URL_PREFIX.
                if (prefix != null) {
                    encode = prefix + encode;
                }
                InputStream changeInputStream = new ByteArrayInputStream(encode.getBytes());

                return new WebResourceResponse(mimeType, "UTF-8", changeInputStream);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing here is fine even after success, since the returned stream reads from
                // the copied string bytes.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return null;
    }

}
