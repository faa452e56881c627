/*
 * Static helpers that reach the application's resources and system services through
 * Utils.getApp(), so callers need no Context of their own. They also map booleans to view
 * visibility, set text without passing null, convert dp to pixels, parse numbers leniently and
 * look up the screen size. Below API 30 the screen size comes from the default display's
 * DisplayMetrics; from API 30 on it comes from the current window bounds.
 */
package com.renvitec.base.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

public class ViewUtils {
	@interface Visibility {
	}

	@Visibility
	public static int toVisibility(boolean visible) {
		// Hidden maps to GONE, not INVISIBLE, so the view also gives up its layout space.
		return visible ? View.VISIBLE : View.GONE;
	}

	@Visibility
	public static int visibleIfNotEmpty(String string) {
		// Both null and "" count as empty, so either one hides the view.
		return toVisibility(!TextUtils.isEmpty(string));
	}

	public static void setText(TextView textView, String content) {
		setTextOrEmpty(textView, content, "");
	}

	public static void setTextOrEmpty(TextView textView, String content, String def) {
		if (content == null) {
			content = "";
		}

		textView.setText(content);
	}

	public static Resources getResources() {
		return Utils.getApp().getResources();
	}

	public static LayoutInflater getLayoutInflater() {
		return (LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public static WindowManager getWindowManager() {
		return (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
	}

	public static String getString(@StringRes int id) {
		return getResources().getString(id);
	}

	public static int getColor(int id) {
		return getResources().getColor(id);
	}

	public static ColorStateList getColorStateList(int id) {
		return getResources().getColorStateList(id);
	}

	public static Drawable getDrawable(int id) {
		return getResources().getDrawable(id);
	}

	public static View inflate(@LayoutRes int resource, @Nullable ViewGroup root) {
		// attachToRoot is false, so root only supplies layout parameters for the inflated view;
		// the caller must still add the view to a parent.
		return getLayoutInflater().inflate(resource, root, false);
	}

	public static int dpToPx(float dp) {
		float density = getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
		// density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
		return (int) (dp * density + 0.5f);
	}

	public static double parseDoubleSafe(String str) {
		double val = 0;
		try {
			// Null input (NullPointerException) and unparsable text such as "abc"
			// (NumberFormatException) are both caught, so the result stays 0.
			val = Double.parseDouble(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}
	/**
	 * 将屏幕尺寸写入 p：p[0] 为宽度，p[1] 为高度
	 */
	public static void getScreenSize(Context context, int[] p) {
		// p must hold at least two elements; if no window manager is available, p is left
		// unchanged.
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (w == null) {
			return;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			w.getDefaultDisplay().getMetrics(metrics);
			p[0] = metrics.widthPixels;
			p[1] = metrics.heightPixels;
		} else {//api>=30
			WindowMetrics wm = w.getCurrentWindowMetrics();
			p[0] = wm.getBounds().width();
			p[1] = wm.getBounds().height();
		}
	}
	/**
	 * @return 返回屏幕宽度，出错时返回 0
	 */
	public static int getScreenWidth() {
		// Any failure, such as a null window manager, falls through to the catch and yields 0.
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				return metrics.widthPixels;
			} else {
				WindowMetrics wm = getWindowManager().getCurrentWindowMetrics();
				return wm.getBounds().width();
			}
		} catch (Exception e) {
			return 0;
		}
	}
	/**
	 * @return 返回屏幕高度，出错时返回 0
	 */
	public static int getScreenHeight() {
		// Uses the same API-level split as getScreenWidth, but reads the height.
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				return metrics.heightPixels;
			} else {//api>=30
				WindowMetrics wm = getWindowManager().getCurrentWindowMetrics();
				return wm.getBounds().height();
			}
		} catch (Exception e) {
			return 0;
		}
	}
}
