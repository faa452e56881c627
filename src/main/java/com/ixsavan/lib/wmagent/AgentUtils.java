/*
 * Static helpers that describe the device and screen for the agent's HTTP traffic. getHeaders
 * builds a flat name/value header array once, from screen size, the tablet check, the device id
 * and the manager's provider values, and on later calls refreshes only the entries that can
 * change. getDeviceId prefers a UUID derived from the Android ID, falls back to a random UUID
 * stored in app files, and caches the result on the manager. The window-type and MIUI checks
 * choose an overlay window type by API level. The dp/px helpers use the app context's display
 * density, so the manager needs a provider before they are called.
 */
package com.ixsavan.lib.wmagent;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;

/**
 * 工具类
 */
public class AgentUtils {

    /**
     * Cached overlay window type: -1 means not yet computed, and any positive LayoutParams type
     * returns early on later calls.
     */
    private static int cachedWindowType = -1;
    /**
     * http请求头
     */
    private static String[] cachedHeaders;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 10dp at density
     * 2.75 gives 27.5 + 0.5 = 28px.
     */
    public static int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + .5f);
    }

    /**
     * 获取设备ID号，优先使用androidId，取不到时使用安装时生成的Id
     *
     * @return 设备Id
     */
    public static String getDeviceId(TelneRexAgentManager manager) {
        String deviceId;
        // The first computed id is stored on the manager, so later calls skip settings and
        // storage; an empty install id is cached as well, because only null triggers a new lookup.
        if (null != manager.mAgentDeviceId) {
            deviceId = manager.mAgentDeviceId;
        } else {
            // 优先使用androidId
            deviceId = getAndroidId(manager.getContext());
            if (TextUtils.isEmpty(deviceId)) {
                // 退回到安装时生成的Id
                deviceId = readInstallId(manager.getContext());
            }
            manager.mAgentDeviceId = deviceId;
        }

        return deviceId;
    }

    /**
     * Returns a UUID derived from the raw ID, not the ID itself, so one device always gives the
     * same string; an empty result means the ID was unusable.
     */
    private static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        /*
         * 排除纯数字及已知的无效 android_id
         */
        if (androidId != null && !TextUtils.isDigitsOnly(androidId) && !"9774d56d682e549c".equals(androidId)) {
            // nameUUIDFromBytes is deterministic, so the derived id stays stable across launches.
            return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        }
        return "";
    }

    /**
     * Returns alternating header names and values in the form Headers.of expects. The first call
     * captures values that stay fixed for the process, such as device, screen, session, app
     * version and user agent. Later calls return the same array object after overwriting only the
     * changing value slots.
     */
    public static String[] getHeaders(long time) {
        String os = "Android";
        TelneRexAgentManager manager = TelneRexAgentManager.getInstance();
        if (null == cachedHeaders) {
            // screenSize is [width, height], so index 1 feeds the height header and index 0 the
            // width header.
            int[] screenSize = getScreenSize();
            cachedHeaders = new String[]{
                    "telnerex-device-type", nullToEmpty(isTablet() ? "0" : "1"),
                    "telnerex-device-brand", nullToEmpty(Build.BRAND),
                    "telnerex-device-model", nullToEmpty(Build.MODEL),
                    "telnerex-os", os,
                    "telnerex-os-version", nullToEmpty(Build.VERSION.RELEASE),
                    "telnerex-app-version", nullToEmpty(manager.getAppVersion()),
                    "telnerex-app-type", nullToEmpty(manager.getProjectId()),
                    "telnerex-plat-form", "Android",
                    "telnerex-network", nullToEmpty(manager.getNetwork()),
                    "telnerex-screen-height", nullToEmpty(String.valueOf(screenSize[1])),
                    "telnerex-screen-width", nullToEmpty(String.valueOf(screenSize[0])),
                    "telnerex-deviceid", nullToEmpty(getDeviceId(manager)),
                    "telnerex-andoroid", nullToEmpty(getAndroidId(manager.getContext())),
                    "telnerex-sessionid", nullToEmpty(manager.getSessionId()),
                    "telnerex-token", nullToEmpty(manager.getToken()),
                    "telnerex-uid", nullToEmpty(manager.getUid()),
                    "telnerex-unionuid", nullToEmpty(manager.getUnionId()),
                    "telnerex-clienttime", nullToEmpty(String.valueOf(time)),
                    "User-Agent", nullToEmpty(manager.getUserAgent())};
        } else {
            // 刷新会变化的请求头
            cachedHeaders[17] = nullToEmpty(manager.getNetwork());
            // Each value slot follows its name: 17 is network, 29 token, 31 uid, 33 union id and
            // 35 client time. Adding or removing a header pair before them shifts these positions.
            cachedHeaders[29] = nullToEmpty(manager.getToken());
            cachedHeaders[31] = nullToEmpty(manager.getUid());
            cachedHeaders[33] = nullToEmpty(manager.getUnionId());
            cachedHeaders[35] = nullToEmpty(String.valueOf(time));
        }
        return cachedHeaders;
    }

    /**
     * Creates the file with a random UUID on first use and reads the whole file back afterwards,
     * so the id survives restarts. Any I/O failure is printed and returns an empty string.
     */
    private static String readInstallId(Context context) {
        if (context == null) {
            return "";
        }
        String result = "";
        File file = new File(context.getFilesDir(), "WM_AGENT_INSTALL_ID");

        try {
            if (!file.exists()) {
                FileOutputStream fos = new FileOutputStream(file);
                // 写数据
                fos.write(UUID.randomUUID().toString().getBytes());
                fos.close();
            }

            // 读数据
            RandomAccessFile accessFile = new RandomAccessFile(file, "r");
            // The buffer is sized to the file length, so the stored UUID text is read in one call.
            byte[] bytes = new byte[(int) accessFile.length()];
            accessFile.read(bytes);
            accessFile.close();
            result = new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getWindowType() {
        if (cachedWindowType > 0) {
            return cachedWindowType;
        }
        // Chooses by API level: O and later use the application overlay type, N and earlier on
        // non-MIUI devices use toast, and every other case uses phone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                cachedWindowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && !isMiui()) {
                cachedWindowType = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                // MIUI V8 或 Android 7.1 使用 TYPE_PHONE
                cachedWindowType = WindowManager.LayoutParams.TYPE_PHONE;
            }
        } else {
            cachedWindowType = WindowManager.LayoutParams.TYPE_PHONE;
        }
        return cachedWindowType;
    }

    /**
     * Needs an initialized provider; without one the null context throws here.
     */
    public static Resources getResources() {
        return TelneRexAgentManager.getInstance().getContext().getResources();
    }

    public static int[] getScreenSize() {
        Context context = TelneRexAgentManager.getInstance().getContext();

        if (null == context) {
            // Falls back to 1080x1920 when there is no context, so the screen headers always hold
            // numbers.
            return new int[]{1080, 1920};
        }

        WindowManager windowManager = getWindowManager(context);
        if (null == windowManager) {
            return new int[]{1080, 1920};
        }
        final DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    @SuppressWarnings("WeakerAccess")
    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Returns true only when the manufacturer contains "xiaomi" and build.prop reports MIUI
     * version name V8; an unreadable build.prop counts as false.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isMiui() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }

        if (!manufacturer.toLowerCase(Locale.getDefault()).contains("xiaomi")) {
            return false;
        }

        try (FileInputStream fileInputStream = new FileInputStream(new File(Environment.getRootDirectory(),
                "build.prop"))) {
            Properties properties = new Properties();
            properties.load(fileInputStream);
            String uiCode = properties.getProperty("ro.miui.ui.version.name");
            return !TextUtils.isEmpty(uiCode) && uiCode.equalsIgnoreCase("V8");
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A tablet is any screen whose size bucket is large or bigger; getHeaders sends "0" for a
     * tablet and "1" otherwise, and a missing context counts as not a tablet.
     */
    public static boolean isTablet() {
        Context context = TelneRexAgentManager.getInstance().getContext();
        if (null == context) {
            return false;
        }
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Rounds to the nearest dp; for example, 100px at density 3 gives 33.3 + 0.5 = 33.8, which
     * truncates to 33.
     */
    public static int pxToDp(float pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Keeps every header value non-null, because Headers.of rejects null values.
     */
    private static String nullToEmpty(String s) {
        return null == s ? "" : s;
    }

}
