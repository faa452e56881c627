/*
 * Loads an image message's picture into an ImageView with Glide and drives a status placeholder
 * while it does. load clears the view and tries the local file first. Each Glide callback checks
 * that its request still equals the one the provider returns, and follow-up steps are posted
 * through the handler. A file that fails or decodes with zero size falls back to the URL without
 * retry; a file that shows fine also goes on to the URL, with retry set. Stale callbacks mark the
 * placeholder FAIL unless it already shows SUCCESS, and their drawables are kept out of the view.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.image.ImageOptions;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.ImageMessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawImageMessage;

import java.io.File;
import java.util.Objects;

/**
 * 图片加载器
 */
public class ImageLoader2 {
    private static final String TAG = "ImageLoader";
    private static final boolean DEBUG = false;
    private static final RequestOptions requestOptions = ImageOptions.DEFAULT;
    /**
     * Decides which request is current. Without a provider no request is current, so every result
     * is marked FAIL unless the view already shows SUCCESS.
     */
    private RequestProvider requestProvider;

    private final WMIMImagePlaceHolderView placeholderView;
    private final ImageView imageView;
    /**
     * Follow-up steps run as messages on this handler rather than inside the Glide callback that
     * triggered them.
     */
    private final Handler handler;

    public ImageLoader2(WMIMImagePlaceHolderView placeholderView, ImageView iv, Handler handler) {
        this.placeholderView = placeholderView;
        this.imageView = iv;
        this.handler = handler;
    }

    private void postLoadResult(MessagePresenter<RawImageMessage> request, boolean checkUrl) {
        // The fallback starts only after the current Glide callback has returned, and currency is
        // checked again when it runs.
        this.handler.post(() -> applyRequestResult(request, checkUrl));
    }

    /**
     * Treats a view as usable when it has a context that is not a destroyed Activity; any
     * non-Activity context counts as usable with no further check.
     */
    private boolean isViewAttached(View view) {
        if (null == view) {
            return false;
        }
        Context context = view.getContext();
        if (null == context) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Stale callbacks may only downgrade a view that has not reached SUCCESS.
     */
    private boolean isNotSuccess() {
        return WMIMImagePlaceHolderView.Status.SUCCESS != placeholderView.getStatus();
    }

    /**
     * Uses Objects.equals, so a null request also matches when the provider is missing or returns
     * null.
     */
    private boolean isCurrentRequest(MessagePresenter<RawImageMessage> request) {
        return Objects.equals(request, getCurrentRequest());
    }

    /**
     * Asked afresh on every check, so a provider that switches to another message makes callbacks
     * still in flight stale.
     */
    private MessagePresenter<RawImageMessage> getCurrentRequest() {
        return null == requestProvider ? null : requestProvider.getRequest();
    }

    /**
     * A stale request marks the view FAIL, unless it already shows SUCCESS, instead of loading the
     * URL fallback.
     */
    private void applyRequestResult(MessagePresenter request, boolean checkUrl) {
        // loadFallback reads the URL from the provider's request, not from the argument.
        if (isCurrentRequest(request)) {
            loadFallback(request, checkUrl);
        } else if (isNotSuccess()) {
            placeholderView.setStatus(WMIMImagePlaceHolderView.Status.FAIL);
        }
    }

    /**
     * First pass decodes the file as a Bitmap only to learn its size; loadImage then fills the
     * view in a second Glide request.
     */
    private void loadFromFile(File file, MessagePresenter request, ImageMessagePresenter messagePresenter) {
        Glide.with(imageView).asBitmap().load(file).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // Only the current request may show LOADING, and never over SUCCESS.
                if (isCurrentRequest(request) && isNotSuccess()) {
                    placeholderView.setStatus(WMIMImagePlaceHolderView.Status.LOADING);
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (isCurrentRequest(request)) {
                    int w = resource.getWidth();
                    int h = resource.getHeight();
                    // A zero width or height is handled like a failed decode and goes to the URL
                    // with retry false.
                    if (w == 0 || h == 0) {
                        postLoadResult(request, false);
                    } else {
                        // Stores the decoded size on the presenter, then resizes the view, before
                        // the second load is queued.
                        messagePresenter.setImageSize(w, h);
                        messagePresenter.resizeView(imageView);
                        // Posted, so the second Glide request starts outside this target callback.
                        handler.post(() -> loadIfCurrent(request, file));
                    }
                } else if (isNotSuccess()) {
                    placeholderView.setStatus(WMIMImagePlaceHolderView.Status.FAIL);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A current failure falls back to the URL with retry false, so a later URL failure
                // shows FAIL.
                if (isNotSuccess()) {
                    if (isCurrentRequest(request)) {
                        postLoadResult(request, false);
                    } else {
                        placeholderView.setStatus(WMIMImagePlaceHolderView.Status.FAIL);
                    }
                }
            }

            // Nothing runs when the view's Activity is destroyed.
            private void loadIfCurrent(MessagePresenter request, File file) {
                if (isCurrentRequest(request)) {
                    runIfAttached(imageView, () -> loadImage(file, request));
                } else if (isNotSuccess()) {
                    placeholderView.setStatus(WMIMImagePlaceHolderView.Status.FAIL);
                }
            }

            private void loadImage(File file, MessagePresenter request) {
                // The listener returns true for stale requests, which in Glide keeps the drawable
                // out of imageView. It returns false for the current one, so Glide shows it.
                Glide.with(imageView).load(file).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        boolean isCurrent = isCurrentRequest(request);
                        if (isNotSuccess()) {
                            if (isCurrent) {
                                postLoadResult(request, false);
                            } else {
                                placeholderView.setStatus(WMIMImagePlaceHolderView.Status.FAIL);
                            }
                        }
                        // 非当前的时候拦截
                        return !isCurrent;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        boolean isCurrent = isCurrentRequest(request);
                        if (isNotSuccess()) {
                            if (isCurrent) {
                                // Even after the file shows, the current request goes on to the
                                // URL with retry true, so a URL failure then leaves the status as
                                // it is.
                                postLoadResult(request, true);
                            } else {
                                placeholderView.setStatus(WMIMImagePlaceHolderView.Status.FAIL);
                            }
                        }
                        // 非当前的时候拦截
                        return !isCurrent;
                    }
                }).into(imageView);
            }
        });
    }

    /**
     * Within this class retry is true only after the file drawable was ready. In that case the
     * placeholder background is hidden while loading, and URL failures of the current request do
     * not set FAIL.
     */
    private void loadFromUrl(String url, MessagePresenter request, boolean retry, ImageMessagePresenter messagePresenter) {
        Glide.with(imageView).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                if (isCurrentRequest(request) && isNotSuccess()) {
                    // Passing retry as hideBg makes the placeholder background transparent during
                    // a retry.
                    placeholderView.updateStatus(WMIMImagePlaceHolderView.Status.LOADING, retry);
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (isCurrentRequest(request)) {
                    int w = resource.getWidth();
                    int h = resource.getHeight();
                    // For a zero size, a non-retry load is final and shows FAIL, while a retry
                    // keeps the current status.
                    if (w == 0 || h == 0) {
                        if (isNotSuccess()) {
                            if (retry) {// 保留加载成功的状态
                            } else {
                                placeholderView.setStatus(WMIMImagePlaceHolderView.Status.FAIL);
                            }
                        }
                    } else {
                        messagePresenter.setImageSize(w, h);
                        messagePresenter.resizeView(imageView);
                        handler.post(() -> loadIfCurrent(request, url, retry));
                    }
                } else if (isNotSuccess()) {
                    placeholderView.setStatus(WMIMImagePlaceHolderView.Status.FAIL);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (isCurrentRequest(request)) {
                    if (isNotSuccess()) {
                        if (retry) {// 保留加载成功的状态
                        } else {
                            placeholderView.setStatus(WMIMImagePlaceHolderView.Status.FAIL);
                        }
                    }
                } else if (isNotSuccess()) {
                    placeholderView.setStatus(WMIMImagePlaceHolderView.Status.FAIL);
                }
            }

            private void loadIfCurrent(MessagePresenter request, String url, boolean retry) {
                if (isCurrentRequest(request)) {
                    runIfAttached(imageView, () -> loadImage(url, request, retry));
                } else if (!retry && isNotSuccess()) {
                    placeholderView.setStatus(WMIMImagePlaceHolderView.Status.FAIL);
                }
            }

            private void loadImage(String url, MessagePresenter request, boolean retry) {
                Glide.with(imageView).load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        boolean isCurrent = isCurrentRequest(request);
                        if (isCurrent) {
                            if (isNotSuccess() && !retry) {
                                placeholderView.setStatus(WMIMImagePlaceHolderView.Status.FAIL);
                            }
                        } else if (isNotSuccess()) {
                            placeholderView.setStatus(WMIMImagePlaceHolderView.Status.FAIL);
                        }
                        // 非当前的时候拦截
                        return !isCurrent;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        boolean isCurrent = isCurrentRequest(request);
                        if (isNotSuccess()) {
                            if (isCurrent) {
                                // The only place SUCCESS is set: a current URL load whose drawable
                                // reaches the view.
                                placeholderView.setStatus(WMIMImagePlaceHolderView.Status.SUCCESS);
                            } else {
                                placeholderView.setStatus(WMIMImagePlaceHolderView.Status.FAIL);
                            }
                        }
                        // 非当前的时候拦截
                        return !isCurrent;
                    }
                }).into(imageView);
            }
        });
    }

    private void loadLocalFile(MessagePresenter<RawImageMessage> request) {
        // Reset to UNKNOWN first, so isNotSuccess is true again. A view left at SUCCESS by an
        // earlier message can then show LOADING and FAIL.
        placeholderView.setStatus(WMIMImagePlaceHolderView.Status.UNKNOWN);
        // The path and URL come from the provider's request; the argument is used only for
        // currency checks in the callbacks.
        MessagePresenter<RawImageMessage> currentRequest = getCurrentRequest();
        if (currentRequest instanceof ImageMessagePresenter) {
            ImageMessagePresenter messagePresenter = (ImageMessagePresenter) currentRequest;
            String fullPath = messagePresenter.getLocalPath();
            File file = null;
            // Empty paths and paths starting with the text "null" are treated as missing. A path
            // that names no file still reaches Glide, fails there and falls back to the URL.
            if (!TextUtils.isEmpty(fullPath) && !fullPath.startsWith("null")) {
                file = new File(fullPath);
            }
            if (null != file) {
                messagePresenter.resizeView(imageView);
                File imageFile = file;
                runIfAttached(imageView, () -> loadFromFile(imageFile, request, messagePresenter));
            } else {
                loadFallback(request, false);
            }
        } else {
            // A presenter that is not an ImageMessagePresenter, including null, ends in FAIL at
            // once.
            placeholderView.setStatus(WMIMImagePlaceHolderView.Status.FAIL);
        }
    }

    private void loadFallback(MessagePresenter<RawImageMessage> request, boolean retry) {
        // Reset again, so a SUCCESS from an earlier step no longer guards the view during the URL
        // load.
        placeholderView.setStatus(WMIMImagePlaceHolderView.Status.UNKNOWN);
        MessagePresenter<RawImageMessage> currentRequest = getCurrentRequest();
        if (currentRequest instanceof ImageMessagePresenter) {
            ImageMessagePresenter messagePresenter = (ImageMessagePresenter) currentRequest;
            String url = messagePresenter.getUrl();
            if (!TextUtils.isEmpty(url) && !url.startsWith("null")) {
                messagePresenter.resizeView(imageView);
                runIfAttached(imageView, () -> loadFromUrl(url, request, retry, messagePresenter));
                return;
            }
        }

        // With no usable URL, FAIL is set only when this is not a retry. With retry the status
        // stays UNKNOWN from the reset above.
        if (!retry) {
            placeholderView.setStatus(WMIMImagePlaceHolderView.Status.FAIL);
        }
    }

    /**
     * Exceptions thrown while starting the load are printed and swallowed, so the caller carries
     * on.
     */
    private void runIfAttached(View view, Runnable runnable) {
        if (isViewAttached(view)) {
            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The provider must be set before this is called, since every step reads from and compares
     * against its request.
     */
    public void load(MessagePresenter<RawImageMessage> request) {
        // 重置原先的图片，实现重新加载
        imageView.setImageDrawable(null);
        loadLocalFile(request);
    }

    public void setRequestProvider(RequestProvider requestProvider) {
        this.requestProvider = requestProvider;
    }

    /**
     * Supplies the request the view currently belongs to; it is queried on every check, not
     * cached.
     */
    public interface RequestProvider {
        MessagePresenter<RawImageMessage> getRequest();
    }
}
