/*
 * Controls how the status bar looks: the icon tint (dark or light), the bar color or drawable,
 * transparency, and the view padding or margins that leave room for the bar. A static OS type is
 * set to TYPE_M on API 23+ when the class loads and can be refined by initOsType(); it chooses
 * which tinting path darkMode takes, either the standard light-status-bar flag or vendor-specific
 * reflection on window attributes. The color setters first pick the icon tint from the color's
 * luminance. They then paint the bar through Window.setStatusBarColor on API 21+, or through a
 * colored view added to the content frame on API 19–20. setStatusBarTransparent can return a
 * KeyboardStateListener that pads the content above the keyboard.
 */
package com.renvitec.ui.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class StatusBarUtil {

    public static final int TYPE_NOSUPPORT = 0;

    public static final int TYPE_MIUI6 = 1;
    public static final int TYPE_M = 2;
    public static final int TYPE_FLYME4 = 3;
    public static final int TYPE_ColorOS3 = 4;

    /**
     * Read by darkMode and checkSupportDarkMode. Until initOsType runs it is TYPE_M on API 23+ and
     * TYPE_NOSUPPORT below that, so the vendor paths can be taken only after initOsType.
     */
    private static int sOsType = TYPE_NOSUPPORT;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sOsType = TYPE_M;
        }
    }

    /**
     * 判断沉浸式 status bar 是否可用
     *
     * @return 当前系统类型，大于0表示可用
     */
    public static int checkSupportDarkMode() {
        return sOsType;
    }

    /**
     * The osType argument is not used; the stored OS type decides the path.
     */
    public static boolean darkMode(int osType, Window window, boolean dark) {
        return darkMode(window, dark);
    }

    /**
     * 改变 status bar 字体颜色为黑色
     * 兼容 miui6+，m+，魅族4+，Color3+,其他不做处理
     *
     * @param dark   黑色 true，白色 false
     * @param window
     * @return 是否改变成功
     */
    public static boolean darkMode(Window window, boolean dark) {
        // The branch follows the stored OS type, not the window passed in; TYPE_NOSUPPORT returns
        // false and changes nothing.
        switch (sOsType) {
            case TYPE_M:
                View decor = window.getDecorView();
                int ui = decor.getSystemUiVisibility();
                if (dark) {
                    // The light-status-bar flag asks the system for dark icons, and clearing it
                    // gives light icons again; the whole mask is read and written back, so the
                    // other visibility bits are kept.
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    ui &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                decor.setSystemUiVisibility(ui);
                return true;
            case TYPE_MIUI6:
                return darkMode4MIUI(window, dark);
            case TYPE_FLYME4:
                return darkMode4Flyme(window, dark);
            case TYPE_ColorOS3:
                return darkMode4ColorOs(window, dark);
            default:
                return false;
        }
    }

    /**
     * flyme 4.0 以上 可以改变状态栏字体颜色
     *
     * @param dark   true dark 反之 light
     * @param window
     * @return 是否成功修改状态码字体颜色
     */
    private static boolean darkMode4Flyme(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both the flag constant and the flags field are found by reflection. If either is
                // absent the exception is caught and false is returned, with the window left
                // unchanged.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The static bit is read with a null receiver and the flags value is read from
                // this window's attributes; setAttributes then applies the changed value.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * oppo 的 colorOS 3.0 以上版本
     *
     * @param dark
     * @param window
     * @return 是否成功
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean darkMode4ColorOs(Window window, boolean dark) {
        boolean result = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return result;
        }
        try {
            // Adds the flag that lets the window draw the system bar backgrounds, then toggles the
            // single visibility bit and writes the mask back.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int vis = window.getDecorView().getSystemUiVisibility();

            if (dark) {
                vis |= 0x00000010;//设置状态栏黑色字体
            } else {
                vis &= ~0x00000010;//恢复状态栏白色字体
            }

            window.getDecorView().setSystemUiVisibility(vis);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * miui 6 以上
     *
     * @param dark
     * @param window
     * @return 是否成功
     */
    private static boolean darkMode4MIUI(Window window, boolean dark) {
        boolean result = false;
        // The extra-flags method is looked up on the window's runtime class and the flag constant
        // on a class loaded by name. When either is missing, the lookup throws and false is
        // returned.
        Class clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

            // Both calls pass the flag as the second argument; the first argument is the flag to
            // turn dark icons on and 0 to turn them off.
            if (dark) {
                //状态栏亮色且黑色字体
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                //清除黑色字体
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 适配{@link DrawerLayout}
     *
     * @param drawerLayout DrawerLayout
     */
    public static void fitDrawerStatusBar(DrawerLayout drawerLayout) {
        // Only API 19 and 20 are changed: fitsSystemWindows pads the drawer below the status bar,
        // and turning off clipToPadding lets children still draw in that padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //android 4.4 ~ 4.4W
            drawerLayout.setFitsSystemWindows(true);
            drawerLayout.setClipToPadding(false);
        }
    }

    /**
     * 获取系统status bar 高度，获取失败默认24dp
     *
     * @param context context
     * @return status bar 高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name. An id of 0 means it was
        // not found, and then 24dp is converted with the system display metrics, for example 72 px
        // at density 3.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
        }
        return result;
    }

    /**
     * 初始化当前手机得操作系统版本号
     */
    public static void initOsType() {
        // The first match wins in this order: the isMiUIV6OrAbove check, API 23+, Flyme, then
        // ColorOS. On API 23+ the last two checks are never reached.
        if (isMiUIV6OrAbove()) {
            sOsType = TYPE_MIUI6;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sOsType = TYPE_M;
        } else if (isFlyme4Later()) {
            sOsType = TYPE_FLYME4;
        } else if (isColorOS3()) {
            sOsType = TYPE_ColorOS3;
        } else {
            sOsType = TYPE_NOSUPPORT;
        }
    }

    /**
     * 判断miui6以及以上版本
     *
     * @return 满足miui6以上返回true，否则返回false
     */
    private static boolean isMiUIV6OrAbove() {
        //获取ro.miui.ui.version.code
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            // Reads ro.miui.ui.version.code from build.prop in the system root directory. A code
            // of 5 or more counts only below API 23; for example code 6 gives true on API 22 but
            // false on API 23, where initOsType then picks TYPE_M. A code of exactly 4 counts on
            // any API level, and any read or parse error gives false.
            try {
                Properties prop = new Properties();
                prop.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
                String uiVersion = prop.getProperty("ro.miui.ui.version.code", null);
                if (uiVersion != null) {
                    int version = Integer.parseInt(uiVersion);
                    if (version >= 5) {
                        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
                    } else if (version >= 4) {
                        return true;
                    }
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * 判断魅族4+的版本
     *
     * @return 如果是flyme4+，返回true
     */
    private static boolean isFlyme4Later() {
        String displayId = Build.DISPLAY;
        if (!TextUtils.isEmpty(displayId) && displayId.contains("Flyme")) {
            String[] displayIdArray = displayId.split(" ");
            for (String temp : displayIdArray) {
                if (temp.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是colorOs 3+
     *
     * @return 如果是返回true
     */
    private static boolean isColorOS3() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Properties prop = new Properties();
                prop.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
                // Only the character at index 1 of the property value is parsed, so "V3.0" gives 3
                // and passes. A missing property or a non-digit at that place throws, is caught
                // and gives false.
                String uiVersion = prop.getProperty("ro.build.version.opporom", null);
                uiVersion = uiVersion.substring(1, 2);
                int version = Integer.valueOf(uiVersion);
                if (version >= 3) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 通过设置 fade 的颜色来改变状态栏颜色，其实属于模拟沉浸式
     *
     * @param statusBarView 伪状态栏
     * @param supportColor  支持沉浸式颜色
     * @param unSupportColor 不支持沉浸式颜色
     */
    public static void setSimulateStatusBarColor(View statusBarView, int supportColor , int unSupportColor ) {
        // On API 19+ the view's height is set to the status bar height. The color then depends
        // only on whether any dark-icon path is available, meaning a type above 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarView.getLayoutParams().height = getStatusBarHeight(statusBarView.getContext());
        }
        if (checkSupportDarkMode()> 0) {
            statusBarView.setBackgroundColor(supportColor);
        }
        else {
            statusBarView.setBackgroundColor(unSupportColor);
        }
    }

    /**
     * Works like the overload above but takes color resource ids and resolves them through the
     * given context.
     */
    public static void setSimulateStatusBarColor(Context context, View statusBarView, int supportColorRes , int unSupportColorRes ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarView.getLayoutParams().height = getStatusBarHeight(statusBarView.getContext());
        }
        if (checkSupportDarkMode()> 0) {
            statusBarView.setBackgroundColor(ContextCompat.getColor(context,supportColorRes));
        }
        else {
            statusBarView.setBackgroundColor(ContextCompat.getColor(context,unSupportColorRes));
        }
    }


    /**
     * 是否是浅色
     *
     * @param color 背景色
     * @return 浅色返回true, 否则返回false
     */
    public static boolean isLightColor(int color) {
        // ColorUtils gives a luminance from 0 to 1 and 0.5 or more counts as light: white (1.0) is
        // light, while pure red (about 0.21) is dark.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * 设置状态栏颜色（浅色）
     *
     * @param window window
     * @param color  color
     * @return 是否成功
     */
    public static boolean setStatusBarLightColor(Window window, int color, int defaultColor) {
        // If dark icons can be turned on, the requested light color is painted; otherwise
        // defaultColor is painted, so light icons are not left on a light bar.
        boolean result = false;
        if (darkMode( window, true)) {
            result = setStatusBarDarkColor(window, color);
        } else {
            result = setStatusBarDarkColor(window, defaultColor);
        }
        return result;
    }

    /**
     * 设置状态栏颜色（深色）
     *
     * @param window window
     * @param color  color
     * @return 是否成功
     */
    public static boolean setStatusBarDarkColor(Window window, int color) {
        //达到预设效果
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            // A fullscreen window shows no status bar, so nothing is painted and false is
            // returned.
            if ((params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                //全屏模式下不用设置状态栏的颜色
                return false;
            }
        }
        // API 21+ colors the bar directly and API 19–20 uses a translucent bar with a colored view
        // in the content frame; below API 19 the method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //android 4.4就并且设置了可以沉浸式才可以
            ViewGroup mContentView = (ViewGroup) window.getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
            if (mContentView != null) {
                int count = mContentView.getChildCount();
                if (count > 0) {
                    //设置透明状态栏和导航栏
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    // The first content child fits system windows, so it is padded below the
                    // translucent bar, and the colored view added at the top of the frame fills
                    // that strip.
                    mContentView.getChildAt(0).setFitsSystemWindows(true);
                    // The id set on the view created here lets later calls find and reuse it
                    // instead of adding another one.
                    View statusBarView = mContentView.findViewById(android.R.id.custom);
                    //不存在statusBarView
                    if (statusBarView == null) {
                        statusBarView = new View(window.getContext());
                        statusBarView.setId(android.R.id.custom);
                        ViewGroup.LayoutParams statusBarParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(window.getContext()));
                        statusBarView.setLayoutParams(statusBarParams);
                        mContentView.addView(statusBarView);
                    }
                    statusBarView.setBackgroundColor(color);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public static void setStatusBarDrawable(Window window,  Drawable drawable,boolean isfontDark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || window == null) {
            return;
        }

        // The icon tint is applied before the fullscreen check, so it changes even when no
        // drawable is set.
        darkMode( window, isfontDark);

        //达到预设效果
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null
                || (params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            //全屏模式下不用设置状态栏的颜色
            return;
        }

        //android 4.4就并且设置了可以沉浸式才可以
        ViewGroup mContentView = (ViewGroup) window.getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        // This path runs on every level from API 19 up. The drawable goes on the same reusable
        // view, found by android.R.id.custom, that setStatusBarDarkColor uses.
        if (mContentView != null) {
            int count = mContentView.getChildCount();
            if (count > 0) {
                //设置透明状态栏和导航栏
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                mContentView.getChildAt(0).setFitsSystemWindows(true);
                View statusBarView = mContentView.findViewById(android.R.id.custom);
                //不存在statusBarView
                if (statusBarView == null) {
                    statusBarView = new View(window.getContext());
                    statusBarView.setId(android.R.id.custom);
                    ViewGroup.LayoutParams statusBarParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(window.getContext()));
                    statusBarView.setLayoutParams(statusBarParams);
                    mContentView.addView(statusBarView);
                }
                statusBarView.setBackground(drawable);
            }
        }

        // On API 21+ the translucent flag set above is cleared again and the status bar itself is
        // made transparent, so the drawable view beneath shows through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 根据背景色的深浅修改状态栏图标颜色
     *
     * @param window         window
     * @param color          color
     * @return 是否设置成功
     */
    public static boolean setStatusBarColor(Window window, int color) {
        // A null window returns false before anything is changed.
        if (window == null) {
            return false;
        }
        // For a light color, dark icons are tried and a fixed default color is used if that fails;
        // for a dark color, the icons are switched to light first and the bar is painted after.
        if (isLightColor(color)) {
            //背景色为浅色，不支持黑色字体时使用半透明的默认色
            return setStatusBarLightColor(window, color, 0x17000000);
        } else {
            //背景色为深色
            darkMode(window, false);
            return setStatusBarDarkColor(window, color);
        }
    }


    public static boolean setStatusBarColor(Activity activity, int color) {
        return setStatusBarColor(activity.getWindow(),color);
    }

    public static boolean setStatusBarColor(Fragment fragment, int color) {
        // A fragment that is not attached to an activity returns false.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            return setStatusBarColor(activity.getWindow(), color);
        }
        return false;
    }

    /**
     * 设置 dialog 的状态栏颜色
     */
    public static boolean setStatusBarColor(Dialog dialog, int color) {
        return  setStatusBarColor( dialog.getWindow(),  color);
    }

    /**
     * 获取颜色的深浅
     *
     * @param color  色值
     * @param factor 深浅因子受因子影响
     * @return 是否是深色
     */
    public static boolean isDarkColor(int color, int factor) {
        // Alpha is masked away. The weights 38, 75 and 15 add up to 128, so the shift by 7 gives a
        // weighted brightness from 0 to 255. Example: pure green 0x00FF00 gives 255*75>>7 = 149,
        // which counts as dark for factor 160 but not for factor 128.
        int red = (color & 0xff0000) >> 16;
        int green = (color & 0x00ff00) >> 8;
        int blue = (color & 0x0000ff);
        return (red * 38 + green * 75 + blue * 15) >> 7 < factor;
    }

    /**
     * 增加view的paddingTop,增加的值为状态栏高度
     *
     * @param context context
     * @param view    需要增加的view
     */
    public static void setPaddingTop(Context context, View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        // The height is added to the current top padding, so repeated calls stack.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 增加view的高度,以达到覆盖状态栏的目的
     *
     * @param context context
     * @param view    需要增加高度的view
     */
    public static void setPaddingSmart(Context context, View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int statusBarHeight = getStatusBarHeight(context);
        // Only a fixed positive height grows; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 leave the
        // view unchanged. The same amount goes to the top padding, so the content keeps its place
        // below the bar.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * 增加view的topMargin,增加的值为状态栏高度
     *
     * @param context context
     * @param view    需要增加的view
     */
    public static void setMargin(Context context, View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only margin-aware layout params get the extra top margin, and setLayoutParams applies
        // the change.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += StatusBarUtil.getStatusBarHeight(context);
        }
        view.setLayoutParams(lp);
    }

    /**
     * 设置透明状态栏，并在键盘弹出时调整内容区域的底部padding
     *
     * @param activity        activity
     * @param inputModeResize 是否需要随键盘弹出调整布局
     * @return 键盘监听，不需要时调用 {@link KeyboardStateListener#release()}；无需监听时为null
     */
    public static KeyboardStateListener setStatusBarTransparent(Activity activity, boolean inputModeResize) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return null;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes == null
                || (attributes.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            //全屏模式不需要处理
            return null;
        }
        // decorView is non-null at the end only when the caller asked for resize handling and a
        // decor view was obtained, and that decides whether a keyboard listener is returned.
        View decorView = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView = window.getDecorView();
            if (decorView != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                // These flags let the content lay out under the status bar with stable insets, and
                // together with the transparent bar color they give the see-through effect.
                int systemUiVisibility =View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility( systemUiVisibility );
                if( !inputModeResize ) {
                    decorView = null;
                }
            } else {
                attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
        } else {
            // On API 19–20 the bar is made translucent by the window flag, not by a transparent
            // color.
            attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if( inputModeResize ) {
                decorView = window.getDecorView();
            }
        }
        final View contentView = activity.findViewById(android.R.id.content);
        if (decorView != null && contentView != null) {
            // The returned listener is not started here: the caller must call start() once the
            // content is attached, and release() when done.
            return new KeyboardStateListener(activity) {
                @Override
                public void onKeyboardToggle(boolean isShow, int keyboardHeight) {
                    //用底部padding为键盘留出空间
                    if (contentView.getPaddingBottom() != keyboardHeight) {
                        contentView.setPadding(0, 0, 0, keyboardHeight);
                    }
                }
            };
        }
        return null;
    }

}
