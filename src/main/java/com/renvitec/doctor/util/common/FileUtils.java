/*
 * File and directory helpers for app storage. getCacheDir prefers external app-specific
 * directories while external storage is mounted and falls back to internal ones otherwise,
 * creating the directory and logging a warning through DocLog when that fails. getPublicDir builds
 * on the same mount check and, on older systems, falls back to getCacheDir. The remaining helpers
 * check, delete or create paths, build shareable URIs, and write a Bitmap as a timestamped JPEG.
 */
package com.renvitec.doctor.util.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.ixsavan.wemay.lib.wmim_kit.utils.AccountUtils;
import com.renvitec.doctor.mvvm.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    /**
     * sd卡是否可用
     *
     * @return true为可用，否则为不可用
     */
    public static boolean isExternalStorageMounted() {
        // Only the MEDIA_MOUNTED state counts as usable, so read-only or removed storage returns
        // false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 通过路径删除文件
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            // Returns the result of File.delete when the file exists; a missing file gives false,
            // the same as a failed delete.
            return file.delete();
        }
        return false;
    }


    /**
     * 文件是否存在
     *
     * @param path
     * @return
     */
    public static boolean fileExists(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

	/**
	 * 建立一个文件目录
	 *
	 * @param path
	 * @return 是否新建了目录
	 */
	public static boolean makeDirs(String path) {
		File folder = new File(path);
		// File.mkdirs returns true only if it created the directory, so an existing directory
		// gives false.
		return folder.mkdirs();
	}

    /**
     * 通过子目录名得到缓存目录的File类
	 *
     * @param dir 子目录名称，如果为空，返回缓存目录
     * @return 缓存目录File
     */
    public static File getCacheDir(String dir) {
        File cacheDir = null;
        Context context = App.getContext();

        // 优先存放外部存储器
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            // Without a subdirectory the external cache directory is used; with one, the external
            // files directory of that name is used instead, which is not a cache location.
            if (TextUtils.isEmpty(dir)) {
                cacheDir = context.getExternalCacheDir();
            } else {
                cacheDir = context.getExternalFilesDir(dir);
            }

            // If the system returns no app-specific directory, the path is built by hand under the
            // external storage root as Android/data/<package>/cache/<dir>.
            if (cacheDir == null) {
                cacheDir = new File(Environment.getExternalStorageDirectory(),
                        "Android/data/" + context.getPackageName() + "/cache/" + dir
                );

            }
            // A failed mkdirs is only logged; the File is still returned, so callers must not
            // assume the directory exists.
            if (!cacheDir.exists()) {
                boolean result = cacheDir.mkdirs();
                if (!result) {
                    DocLog.logWarn("外部存储, make directory fail !");
                }
            }

        }

        // 其次内部存储器
        if (cacheDir == null) {

            // This branch runs only when external storage was not mounted, because the external
            // branch always leaves cacheDir non-null.
            if (TextUtils.isEmpty(dir)) {
                cacheDir = context.getCacheDir();
            } else {
                cacheDir = new File(context.getFilesDir(), dir);
            }

            if (!cacheDir.exists()) {
                boolean result = cacheDir.mkdirs();
                if (!result) {
                    DocLog.logWarn("内部存储,  make directory fail !");
                }
            }
        }

        return cacheDir;
    }

    /**
     * 通过子目录名得到Android公共目录
     * <p>外部存储不可用且系统低于Android 12时，使用私有缓存目录
     *
     * @param dir 需要通过Environment.getExternalStoragePublicDirectory获取的子文件(夹)名称
     * @return File File公共File对象
     */
    public static File getPublicDir(String dir) {
        // Result depends on the state: mounted storage gives the public directory of that name;
        // unmounted storage below Android 12 gives getCacheDir(dir), which then normally resolves
        // to internal storage; unmounted storage on Android 12 or later gives null.
        File publicFile = null;
        // 先获取外部存储状态
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            publicFile = Environment.getExternalStoragePublicDirectory(dir);
            if (publicFile != null && !publicFile.exists()) {
                publicFile.mkdirs();
            }

        } else if (Build.VERSION_CODES.S > Build.VERSION.SDK_INT) {
            // 如果不支持外部文件，直接使用getCacheDir()取私有文件夹目录
            publicFile = getCacheDir(
                    dir);
        }
        return publicFile;
    }

    /**
     * 外部存储根目录路径
     *
     * @return 外部存储根目录路径
     */
    public static String getExternalRootPath() {
        // Appends File.separator so callers can concatenate a relative path directly onto the
        // root.
        return new StringBuffer(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator)
                .toString();
    }

    /**
     * 获取文件的uri
     * 适配7.0,7.0及以上通过FileProvider获取contentUri,否则用Uri.fromFile
     */
    public static Uri getFileUri(Context context, String authorites, File file) {
        // On Android 7.0 and later a content URI is built through FileProvider, which needs a
        // provider declared with this authority and a file inside its configured paths; earlier
        // versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, authorites, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * 保存图片
     */
    public static String saveBitmap(Context context, String pageKey, Bitmap bitmap) {
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        // The name is the prefix derived from pageKey plus a 14-digit second-resolution timestamp,
        // so two saves for the same key within one second produce the same name and the second
        // overwrites the first.
        String fileName = AccountUtils.toFileNamePrefix(pageKey) + df.format(new Date()) + ".jpg";
        File primary = new File(context.getExternalCacheDir(), "/WMIM/Download");
        if (!primary.exists()) {
            primary.mkdirs();
        }
        File file = new File(primary, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the maximum JPEG setting. compress returns false if encoding fails,
            // and that case falls through to the empty-string return.
            boolean save = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            if (save) {
                return file.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty string, not null, signals failure both when compression fails and when an
        // IOException occurs.
        return "";
    }


    /** 获取应用文件路径*/
    public static String getAppPath() {
        // Only builds the path string under external storage when it is mounted, otherwise under
        // the data directory; nothing is created on disk.
        return (isExternalStorageMounted() ? Environment.getExternalStorageDirectory().getPath() : Environment.getDataDirectory().getPath()) + "/.myAppPath";
    }
}
