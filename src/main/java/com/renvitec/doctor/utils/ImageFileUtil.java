/*
 * Finds storage folders for images and starts cropping. The directory helpers prefer external
 * storage, fall back to internal storage and create folders as needed. startCropImage asks the
 * system crop activity to write a 200×200 JPEG into the public Pictures folder and returns that
 * path. getCropResultPath reads the output Uri that UCrop puts in a result Intent.
 */
package com.renvitec.doctor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.utils.LogUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 *
 * 图片文件处理有关的工具类
 *
 */
public class ImageFileUtil {

    /**
     * 获得指定文件的uri
     *
     * @param context 上下文对象
     * @param file 需要查询的文件对象
     * @return 返回内容提供者的uri对象
     */
    public static Uri getUriForFile(Context context, File file) {
        Uri fileUri = null;
        try {
            // From API 24, a file: Uri handed to another app is rejected, so a FileProvider
            // content Uri is used; its authority, the package name plus ".FileProvider", must
            // match the provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            // Any failure, such as a file outside the provider's configured paths, is only
            // printed, and the method returns null, so callers must check for it.
            e.printStackTrace();
        }

        return fileUri;
    }

    /**
     * 获取缓存路径
     *
     * @param type 文件缓存类型名称
     * @return 返回文件对象
     */
    public static File getCacheDirectory(final String type) {
        // Uses the application context from Utils.getApp(), so it works without a Context argument.
        Context context = Utils.getApp();
        File dir = null;
        // External storage is used only when mounted; otherwise dir stays null and the
        // internal-storage branch below runs.
        if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (TextUtils.isEmpty(type)) {
                dir = context.getExternalCacheDir();
            } else {
                dir = context.getExternalFilesDir(type);
            }
            // getExternalCacheDir and getExternalFilesDir can return null when storage is
            // unavailable, so the path is then built by hand under the storage root.
            if (dir == null) {
                File storage = Environment.getExternalStorageDirectory();
                dir = new File(storage, "Android/data/" + context.getPackageName() + "/cache/" + type);
            }
            if (!dir.exists()) {
                // A failed mkdirs is only logged; the directory is still returned and may not
                // exist.
                if (!dir.mkdirs()) {
                    Log.e(">>>","获取SD卡存储失败 ,the reason is make directory fail !");
                }
            }
        }
        // Reached when external storage is not mounted; a non-empty type puts the folder under
        // filesDir, not under the cache dir.
        if (dir == null) {
            if (TextUtils.isEmpty(type)) {
                dir = context.getCacheDir();
            } else {
                dir = new File(context.getFilesDir(), type);
            }
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    Log.e(">>>","获取内部存储目录失败 ,the reason is make directory fail !");
                }
            }
        }
        return dir;
    }

    /**
     * 获取公用目录
     *
     * @param type 文件缓存类型名称
     * @return 返回文件对象
     */
    public static File getPublicDirectory(String type) {
        // Stays null when external storage is not mounted; the mkdirs result below is ignored, so
        // a returned folder may not exist.
        File dir = null;
        // 优先写入到公用目录中
        if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStoragePublicDirectory(type);
            if (dir != null) {
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
        }

        return dir;
    }


    /**
     * Logs the Intent's data Uri, the SDK level and two extras, then returns the path of the Uri
     * that UCrop.getOutput finds, or null if there is none; data must not be null because it is
     * read before any check.
     */
    public static String getCropResultPath(Intent data) {
        LogUtil.i("IntentUtils", "Intent 携带的信息 Uri >>>> " + data.getData()
                        + "\r\nAndroid 版本号1 >>>> " + Build.VERSION.SDK_INT
                        + "\r\nAndroid 版本号2 >>>> " + Build.VERSION.RELEASE
                        + "\r\nget data >>>> " + data.getParcelableExtra("data")
                        + "\r\nget return-data >>>> " + data.getParcelableExtra("return-data")
        );
        Uri resultUri = UCrop.getOutput(data);
        if (resultUri == null) {
            return null;
        }
        return resultUri.getPath();
    }

    /**
     * 获取缓存路径
     *
     * @param type 文件缓存类型名称
     * @return 返回文件对象
     */
    public static File getCacheDirectoryForContext(final Context context, final String type) {
        // Same lookup as getCacheDirectory, but with the caller's Context instead of
        // Utils.getApp().
        File dir = null;
        if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (TextUtils.isEmpty(type)) {
                dir = context.getExternalCacheDir();
            } else {
                dir = context.getExternalFilesDir(type);
            }
            if (dir == null) {
                File storage = Environment.getExternalStorageDirectory();
                dir = new File(storage, "Android/data/" + context.getPackageName() + "/cache/" + type);
            }
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    Log.e(">>>","获取SD卡存储失败 ,the reason is make directory fail !");
                }
            }
        }
        if (dir == null) {
            if (TextUtils.isEmpty(type)) {
                dir = context.getCacheDir();
            } else {
                dir = new File(context.getFilesDir(), type);
            }
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    Log.e(">>>","获取内部存储目录失败 ,the reason is make directory fail !");
                }
            }
        }
        return dir;
    }


    /**
     * 开启图片裁剪
     */
    public static String startCropImage(Activity activity, Uri contentUri, int resultCode) {
        // Null means external storage is not mounted, and then no crop is started.
        File dir = getPublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return null;
        }
        // The file name is fixed, so each crop overwrites the previous output.
        Uri outUri = Uri.parse("file:///" + dir.getPath() + File.separator + "qrcode.jpg");

        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Grants the crop activity read access to contentUri, which it needs when that is a
            // content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(contentUri, "image/*");

        /**
         * 查看剪切图片的宽高，裁剪框宽高比例，默认为1:1, 方形
         */
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);//输入X方向的比例
        intent.putExtra("aspectY", 1);//输入Y方向的比例
        intent.putExtra("outputX", 200);//裁剪区的宽
        intent.putExtra("outputY", 200);//裁剪区的高
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        // resultCode is used as the request code, so the caller's onActivityResult receives it
        // back.
        activity.startActivityForResult(intent, resultCode);

        // This is the path the cropper was told to write to, not a confirmed result; the file
        // exists only after the crop finishes.
        return outUri.getPath();
    }

}
