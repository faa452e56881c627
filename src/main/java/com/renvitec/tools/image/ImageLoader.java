/*
 * Wraps Glide requests that put an image into an ImageView with placeholder and error drawables,
 * applying center-crop, center-inside, circle, bordered-circle, rounded-corner or GIF handling.
 * Most entry points first return silently when the owner is null, when an Activity (or a
 * Fragment's Activity) is finishing or destroyed, or when called off the main thread. The px-based
 * loadRound overloads convert to dp and funnel into loadCornerRound, which picks the Glide owner
 * by the runtime type of an Object. loadDrawable is the one synchronous call: it blocks the
 * calling thread until Glide delivers a drawable, and returns null if the wait fails or is
 * interrupted.
 */
package com.renvitec.tools.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.renvitec.tools.util.UIUtil;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;

/**
 * 基于 glide 的图片加载工具，可设置加载中、错误的占位图。
 */
public class ImageLoader {

	/**
	 * Center-crops the URL image and shows resourceId both while loading and on failure; the
	 * guards keep Glide from being bound to a dying Activity or started from a background thread,
	 * and give no callback when they stop the call.
	 */
	public static void load(Activity activity, String url, @DrawableRes int resourceId, ImageView imgView) {
		if (null == activity) {
			return;
		}
		if (activity.isFinishing() || activity.isDestroyed()) {
			return;
		}
		if (!Util.isOnMainThread()) {
			return;
		}
		Glide.with(activity)
				.load(url)
				.centerCrop()
				.placeholder(resourceId)
				.error(resourceId)
				.into(imgView);
	}

	/**
	 * Fetches the URL without Glide's memory cache or disk cache, so each call loads it again;
	 * there is no placeholder and no crop, and resourceId appears only on error.
	 */
	public static void loadAD(Activity activity, String url, @DrawableRes int resourceId, ImageView imgView) {
		if (null == activity) {
			return;
		}
		if (activity.isFinishing() || activity.isDestroyed()) {
			return;
		}
		if (!Util.isOnMainThread()) {
			return;
		}
		Glide.with(activity)
				.load(url)
				.skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.error(resourceId)
				.into(imgView);
	}

	/**
	 * Same as the four-argument URL load, except that the listener hears of success or failure;
	 * its boolean return values decide whether Glide still sets the result or error drawable on
	 * imgView itself.
	 */
	public static void load(Activity activity, String url, @DrawableRes int resourceId, ImageView imgView, RequestListener listener) {
		if (null == activity) {
			return;
		}
		if (activity.isFinishing() || activity.isDestroyed()) {
			return;
		}
		if (!Util.isOnMainThread()) {
			return;
		}
		Glide.with(activity)
				.load(url)
				.centerCrop()
				.placeholder(resourceId)
				.error(resourceId)
				.listener(listener)
				.into(imgView);
	}


	/**
	 * File variant of load: the File is the Glide model, so a file that cannot be decoded ends in
	 * the resourceId error drawable.
	 */
	public static void load(Activity activity, File file, @DrawableRes int resourceId, ImageView imgView) {
		if (null == activity) {
			return;
		}
		if (activity.isFinishing() || activity.isDestroyed()) {
			return;
		}
		if (!Util.isOnMainThread()) {
			return;
		}
		Glide.with(activity)
				.load(file)
				.centerCrop()
				.placeholder(resourceId)
				.error(resourceId)
				.into(imgView);
	}


	/**
	 * Ties the request to the view's lifecycle; only a null view or a null context stops it.
	 */
	public static void load(View view, File file, @DrawableRes int resourceId, ImageView imgView) {
		if (view == null || view.getContext() == null) {
			return;
		}
		Glide.with(view)
				.load(file)
				.centerCrop()
				.placeholder(resourceId)
				.error(resourceId)
				.into(imgView);
	}


	/**
	 * Circle-crops the URL image into imgView, with resourceId as both placeholder and error
	 * drawable.
	 */
	public static void loadCircle(Activity activity, String url, @DrawableRes int resourceId, ImageView imgView) {
		if (null == activity) {
			return;
		}
		if (activity.isFinishing() || activity.isDestroyed()) {
			return;
		}
		if (!Util.isOnMainThread()) {
			return;
		}
		Glide.with(activity)
				.load(url)
				.circleCrop()
				.placeholder(resourceId)
				.error(resourceId)
				.into(imgView);

	}


	/**
	 * 圆形图片加边框
	 *
	 * @param view        view
	 * @param url         图片url
	 * @param placeholder 占位符
	 * @param imgView     imgView
	 * @param borderWidth 边框宽度
	 * @param color       边框颜色
	 */
	public static void loadCircleWidthBorder(View view, String url, @DrawableRes int placeholder, ImageView imgView, int borderWidth, @ColorInt int color) {
		// Draws a border ring of the given width and colour over Glide's circle crop; the same
		// placeholder covers both loading and failure.
		if (view == null || view.getContext() == null) {
			return;
		}
		if (!Util.isOnMainThread()) {
			return;
		}
		Glide.with(view)
				.load(url)
				.transform(new BitmapTransformation() {
					@Override
					@NonNull
					protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
						// The circle-cropped bitmap from the pool becomes the canvas the border is
						// drawn on.
						Bitmap source = TransformationUtils.circleCrop(pool,
								toTransform,
								outWidth,
								outHeight);
						// Copies the source density so the result draws at the same scale as the
						// decoded image.
						source.setDensity(toTransform.getDensity());

						Paint paint = new Paint();
						paint.setColor(color);
						paint.setStyle(Paint.Style.STROKE);
						paint.setStrokeWidth(borderWidth);
						paint.setAntiAlias(true);

						Canvas canvas = new Canvas(source);
						// A stroke is centred on its radius, so subtracting half the border width
						// keeps the whole ring inside the bitmap; for a 200-pixel bitmap with
						// borderWidth 10 the radius is 100 − 5 = 95 and the stroke spans 90 to
						// 100.
						canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, Math.max(source.getWidth(), source.getHeight()) / 2f - borderWidth / 2f, paint);

						return source;
					}

					// Adds nothing to the disk cache key, so borderWidth and color take no part in
					// it.
					@Override
					public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

					}

				})
				.placeholder(placeholder)
				.error(placeholder)
				.into(imgView);
	}


	/**
	 * Refuses to start when the fragment is detached (no Activity) or its Activity is finishing or
	 * destroyed.
	 */
	public static void loadCircle(Fragment fragment, String url, @DrawableRes int resourceId, ImageView imgView) {
		if (null == fragment || null == fragment.getActivity()) {
			return;
		}
		if (fragment.getActivity().isFinishing() || fragment.getActivity().isDestroyed()) {
			return;
		}
		if (!Util.isOnMainThread()) {
			return;
		}
		Glide.with(fragment)
				.load(url)
				.circleCrop()
				.placeholder(resourceId)
				.error(resourceId)
				.into(imgView);
	}


	public static void loadCircle(View view, String url, @DrawableRes int resourceId, ImageView imgView) {
		if (view == null || view.getContext() == null) {
			return;
		}
		if (!Util.isOnMainThread()) {
			return;
		}
		Glide.with(view)
				.load(url)
				.circleCrop()
				.placeholder(resourceId)
				.error(resourceId)
				.into(imgView);
	}

	/**
	 * Converts the pixel radius to dp with the fragment's context before delegating; fragment must
	 * be non-null, because its context is read before loadCornerRound's null check.
	 */
	public static void loadRound(Fragment fragment, String url, @DrawableRes int resourceId, int px, ImageView imgView) {
		loadCornerRound(fragment, url, resourceId, UIUtil.px2dp(fragment.getContext(), px), imgView);
	}

	/**
	 * Chooses the Glide owner by runtime type, tested in the order View, Fragment, Activity,
	 * Context, so only the first match is set; an Activity is also a Context but never reaches the
	 * Context branch, and any other type does nothing.
	 */
	private static void loadCornerRound(Object object, String url, @DrawableRes int resourceId, float dp, ImageView imgView) {
		if (object == null) {
			return;
		}

		if (!Util.isOnMainThread()) {
			return;
		}

		View view = null;
		Fragment fragment = null;
		Activity activity = null;
		Context context = null;
		if (object instanceof View) {
			view = (View) object;
		} else if (object instanceof Fragment) {
			fragment = (Fragment) object;
		} else if (object instanceof Activity) {
			activity = (Activity) object;
		} else if (object instanceof Context) {
			context = (Context) object;
		}

		if (null != view) {
			// dp is rounded to a whole number before turning back into pixels: 7.6 dp gives (int)
			// 8.1 = 8 dp.
			Glide.with(view)
					.load(url)
					.transform(new CenterCrop(), new RoundedCorners(UIUtil.dp2px(view.getContext(), (int) (dp + 0.5)))) // (int) (dp + 0.5) 四舍五入
					.placeholder(resourceId)
					.error(resourceId)
					.into(imgView);
		}

		if (null != fragment) {
			// A fragment request stops when there is no host Activity or that Activity is
			// finishing or destroyed.
			if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.getActivity().isDestroyed()) {
				return;
			}
			// The dp-to-px step uses the application context from Utils.getApp() rather than the
			// fragment's own.
			Glide.with(fragment)
					.load(url)
					.transform(new CenterCrop(), new RoundedCorners(UIUtil.dp2px(Utils.getApp(), (int) (dp + 0.5)))) // (int) (dp + 0.5) 四舍五入
					.placeholder(resourceId)
					.error(resourceId)
					.into(imgView);
		}

		if (null != activity) {
			if (activity.isFinishing() || activity.isDestroyed()) {
				return;
			}
			Glide.with(activity)
					.load(url)
					.transform(new CenterCrop(), new RoundedCorners(UIUtil.dp2px(Utils.getApp(), (int) (dp + 0.5)))) // (int) (dp + 0.5) 四舍五入
					.placeholder(resourceId)
					.error(resourceId)
					.into(imgView);
		}

		// A plain Context gets no lifecycle check before the request starts.
		if (null != context) {
			Glide.with(context)
					.load(url)
					.transform(new CenterCrop(), new RoundedCorners(UIUtil.dp2px(Utils.getApp(), (int) (dp + 0.5)))) // (int) (dp + 0.5) 四舍五入
					.placeholder(resourceId)
					.error(resourceId)
					.into(imgView);
		}

	}

	/**
	 * centerInside true scales the whole image to fit inside the view; false crops it to fill the
	 * view.
	 */
	public static void load(View view, String url, @DrawableRes int resourceId, ImageView imgView, boolean centerInside) {
		if (view == null || view.getContext() == null) {
			return;
		}
		if (!Util.isOnMainThread()) {
			return;
		}

		if (centerInside) {
			Glide.with(view)
					.load(url)
					.centerInside()
					.placeholder(resourceId)
					.error(resourceId)
					.into(imgView);
		} else {
			Glide.with(view)
					.load(url)
					.centerCrop()
					.placeholder(resourceId)
					.error(resourceId)
					.into(imgView);
		}
	}

	public static void load(Fragment fragment, String url, @DrawableRes int resourceId, ImageView imgView) {
		if (null == fragment || null == fragment.getActivity()) {
			return;
		}
		if (fragment.getActivity().isFinishing() || fragment.getActivity().isDestroyed()) {
			return;
		}
		if (!Util.isOnMainThread()) {
			return;
		}
		Glide.with(fragment)
				.load(url)
				.centerCrop()
				.placeholder(resourceId)
				.error(resourceId)
				.into(imgView);
	}

	/**
	 * Defaults to center-crop by passing false for centerInside.
	 */
	public static void load(View view, String url, @DrawableRes int resourceId, ImageView imgView) {
		load(view, url, resourceId, imgView, false);
	}

	/**
	 * ctx is read by px2dp before loadCornerRound's null check, so it must be non-null.
	 */
	public static void loadRound(Context ctx, String url, @DrawableRes int resourceId, int px, ImageView imgView) {
		loadCornerRound(ctx, url, resourceId, UIUtil.px2dp(ctx, px), imgView);
	}

	/**
	 * dp goes to loadCornerRound unconverted.
	 */
	public static void loadRound(View view, String url, @DrawableRes int resourceId, float dp, ImageView imgView) {
		loadCornerRound(view, url, resourceId, dp, imgView);
	}


	/**
	 * Applies a SingleRoundedCorners transformation built from the view's context and radius, and
	 * uses the placeholder resource with that same transformation as a thumbnail while the main
	 * image loads.
	 */
	public static void loadRound(View view, String url, @DrawableRes int resourceId, ImageView imgView, int radius) {
		if (view == null || view.getContext() == null) {
			return;
		}
		if (!Util.isOnMainThread()) {
			return;
		}

		Glide.with(view)
				.load(url)
				.apply(new RequestOptions()
						.placeholder(resourceId)
						.error(resourceId)
						.transform(new SingleRoundedCorners(view.getContext(), radius)))
				.thumbnail(loadTransform(view.getContext(), resourceId, radius))
				.thumbnail(loadTransform(view.getContext(), resourceId, radius))
				.into(imgView);
	}

	/**
	 * Builds a request for the placeholder resource with the same SingleRoundedCorners
	 * transformation, so the thumbnail gets the same treatment as the final image.
	 */
	private static RequestBuilder<Drawable> loadTransform(Context context, @DrawableRes int placeholderId,
	                                           int radius) {
		return Glide.with(context)
				.load(placeholderId)
				.apply(new RequestOptions()
						.transform(new SingleRoundedCorners(context, radius)));
	}

	/**
	 * Decodes the path as an animated GIF with ARGB_8888 frames and stores the decoded resource in
	 * the disk cache; unlike the other loads there is no error drawable.
	 */
	public static void loadGif(Context ctx, String localVideoCoverPath, @DrawableRes int placeResourceId, ImageView imgView) {
		if (ctx == null) {
			return;
		}
		if (!Util.isOnMainThread()) {
			return;
		}

		RequestOptions options = new RequestOptions()
				.set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888);
		Glide.with(ctx)
				.asGif()
				.load(localVideoCoverPath)
				.apply(options)
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.placeholder(placeResourceId)
				.into(imgView);
	}


	public static void loadGif(Object objImag, ImageView imgView, @DrawableRes int placeResourceId) {
		// Posting defers the load until imgView has been laid out, so its measured width and
		// height become the override size; loop count -1 leaves the GIF's own looping, with no
		// delay and no callback.
		imgView.post(() -> loadGif(objImag, imgView, -1, 0, imgView.getWidth(), imgView.getHeight(), placeResourceId, null));
	}

	/**
	 * A loopCount above zero fixes how many times the GIF plays, while zero or below keeps its own
	 * setting. Once the GIF is ready, callBack is posted on imgView after delay milliseconds. Both
	 * listener methods return false, so Glide still puts the result into imgView, and no lifecycle
	 * or thread guard runs first.
	 */
	public static void loadGif(Object objImag, ImageView imgView, int loopCount, int delay, int width, int height, @DrawableRes int placeResourceId, Runnable callBack) {
		Glide.with(imgView)
				.asGif()
				.load(objImag)
				.override(width, height)
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.dontAnimate()
				.placeholder(placeResourceId)
				.listener(new RequestListener<GifDrawable>() {
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
						return false;
					}

					@Override
					public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
						if (loopCount > 0) {
							resource.setLoopCount(loopCount);
						}
						imgView.postDelayed(callBack, delay);
						return false;
					}
				})
				.into(imgView);
	}


	@Nullable
	public static Drawable loadDrawable(Context ctx, String url) {
		try {
			return Glide.with(ctx)
					.asDrawable()
					.load(url)
					.submit()
					.get();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

}
