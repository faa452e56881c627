/*
 * Converts between files, uri strings and file paths. getUri prefers a FileProvider content uri.
 * getFilePathByUri turns a uri string into a readable path by trying, in order, the file scheme,
 * the media DATA column, and a copy into the cache. The helpers share no state.
 */
package com.renvitec.ui.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件与 uri 之间的转换
 */
public class URIUtil {

    /** content:// 或 file:// 开头的字符串视为 uri */
    public static boolean isUriStr(String str) {
        return str != null && (str.startsWith(ContentResolver.SCHEME_CONTENT + "://")
                || str.startsWith(ContentResolver.SCHEME_FILE + "://"));
    }

    /** 本应用 FileProvider（authority 为 包名.FileProvider）下的 uri；没有登记时退回 file uri */
    public static Uri getUri(Context context, File file) {
        try {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for that authority, and that exception is what triggers the fallback.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    /**
     * uri 对应的文件路径：file uri 直接取路径；content uri 先查媒体库的 DATA 列，
     * 查不到时把内容复制到缓存目录下的 uri_copies（与原文件同名，不覆盖原文件），返回副本路径；都不行时为 null
     */
    public static String getFilePathByUri(Context context, String uriStr) {
        Uri uri = Uri.parse(uriStr);
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null) {
                int index = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && c.moveToFirst()) {
                    String path = c.getString(index);
                    // A DATA path is used only if that file exists; otherwise the copy fallback
                    // runs.
                    if (path != null && new File(path).exists()) return path;
                }
            }
        } catch (Exception ignored) {
        }
        String name = uri.getLastPathSegment();
        if (name == null) name = "uri_" + System.currentTimeMillis();
        File dir = new File(context.getCacheDir(), "uri_copies");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        // Only the part after the last slash is used, so a decoded segment primary:DCIM/a.jpg
        // gives a.jpg. An earlier copy with that name is overwritten.
        File out = new File(dir, name.substring(name.lastIndexOf('/') + 1));
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) return null;
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            // A failed open or copy returns null.
            return null;
        } finally {
            // 复制已完成，关闭来源出错不影响结果
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
            }
        }
    }
}
