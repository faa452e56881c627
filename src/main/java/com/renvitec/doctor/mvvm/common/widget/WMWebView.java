/*
 * Wraps a JavaScript-bridge WebView for one Activity and ties page loads to the app's login
 * session. Callers build it with with(), place it with attach(), configure it with ready() and
 * then load pages; ready() installs the page client and the chrome client, so it has to run before
 * the first load for any callback below to fire. Every loadUrl writes the session token and
 * institution id as cookies for the target URL before the request starts. Page events (title,
 * loading state, main-frame errors, file choosers, downloads) go to one Interceptor, and back
 * navigation goes to a URL history listener. The chrome client also runs fullscreen video by
 * swapping a custom view into the Activity's content view, and shows native dialogs for JS alert,
 * confirm and prompt.
 */
package com.renvitec.doctor.mvvm.common.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.Utils;
import com.ixsavan.lib.wmagent.WebViewAgent;
import com.renvitec.base.entity.InstitutionItem;
import com.renvitec.base.global.AppSessionManager;
import com.renvitec.base.util.KeyboardUtils2;
import com.renvitec.base.util.XLog2;
import com.renvitec.doctor.util.router.SchemaRouter;
import com.renvitec.doctor.utils.AppUtils;
import com.renvitec.doctor.utils.RequestHeaderUtil;
import com.renvitec.doctor.utils.web.WebHeaderInjector;
import com.renvitec.doctor.utils.device.DeviceUtils;
import com.telnerex.jsbridge.BridgeWebView;
import com.telnerex.jsbridge.BridgeWebViewClient;

import org.jetbrains.annotations.NotNull;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 网页控件封装
 * 1. 此类进行了对webView的全局初始化；
 * 2. 进行WebViewClient的替换
 * 3. 进行WebChromeClient的替换
 * 4. 进行Token注入
 */
@SuppressLint("ViewConstructor")
public class WMWebView extends BridgeWebView {
    final String TAG = getClass().getSimpleName();
    /**
     * Kept for the whole lifetime of the view: ready() reads settings from it, the URL router gets
     * it, and the fullscreen video code changes its window flags and orientation.
     */
    private final Activity activity;
    /*
    视频全屏
     */
    private View videoView;
    /**
     * Taken lazily from android.R.id.content the first time a custom view is shown, and kept after
     * the video is hidden so later videos reuse it.
     */
    private ViewGroup containerView;
    /**
     * Set together with videoView in onShowCustomView and cleared in onHideCustomView; while it is
     * non-null a fullscreen video is showing.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * 临时保存标题
     */
    private String tempWebViewTile;
    /**
     * The one receiver of page events; it is also set as the download listener, so a single object
     * handles both.
     */
    private Interceptor mInterceptor;//拦截器
    /**
     * 注入js
     */
    private boolean inJect;

    /**
     * Single-method callback that hands a string result back to the caller.
     */
    public static interface CallBackFunction {
        void onCallBack(String data);
    }

    /**
     * Clears the process-wide WebView state by using a throwaway WebView on the application
     * context, so no Activity is held. clearCache(true) also deletes disk files, and
     * removeAllCookie drops every cookie, including the token and institution cookies written by
     * loadUrl, so the next load writes them again. Any exception is printed and swallowed.
     */
    public static void clearCache(Context contex) {
        try {
            contex = contex.getApplicationContext();
            WebView webView = new WebView(contex);
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            if (CookieSyncManager.getInstance() == null) {
                CookieSyncManager.createInstance(contex);
            }
            CookieManager cm = CookieManager.getInstance();
            cm.removeAllCookie();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * find() returns true as soon as any part of the input matches the pattern's character class;
     * the whole input does not have to match.
     */
    private boolean isUnicode(String unicodeStr) {
        Pattern pattern = Pattern.compile("[\\\\u4E00-\\\\u9FBF]+");
        return pattern.matcher(unicodeStr).find();
    }

    /**
     * Scans the string one character at a time. When it sees a "u" followed by at least four
     * characters that pass isUnicode, those four are read as a hex code point: "u4E2D" becomes the
     * single char 0x4E2D and five characters are used up. Any other character is copied unchanged.
     * Empty or null input gives "", and a parse failure returns "" rather than a partial result.
     */
    private String unicode2CN(String unicodeStr) {
        try {
            StringBuffer sb = new StringBuffer();
            if (TextUtils.isEmpty(unicodeStr)) {
                return sb.toString();
            }
            while (unicodeStr.length() > 0) {
                if (unicodeStr.startsWith("u")) {
                    if (unicodeStr.length() >= 5 && isUnicode(unicodeStr.substring(1, 5))) {
                        sb.append((char) Integer.parseInt(unicodeStr.substring(1, 5), 16));
                        unicodeStr = unicodeStr.substring(5);
                        continue;
                    } else {
                        sb.append(unicodeStr.charAt(0));
                        unicodeStr = unicodeStr.substring(1);
                        continue;
                    }
                } else {
                    sb.append(unicodeStr.charAt(0));
                    unicodeStr = unicodeStr.substring(1);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The only way to create the view, because the constructor is private.
     */
    public static WMWebView with(Activity activity) {
        return new WMWebView(activity);
    }

    private WMWebView(Activity activity) {
        super(activity);
        this.activity = activity;
        WebViewAgent.enable(this);
    }

    /**
     * Index 0 puts the WebView under the container's other children, so overlays added later draw
     * on top of it. A null container does nothing, and it returns this so calls can be chained.
     */
    public WMWebView attach(ViewGroup viewGroup, ViewGroup.LayoutParams params) {
        if (viewGroup != null) {
            if (params == null) {
                viewGroup.addView(this, 0);
            } else {
                viewGroup.addView(this, 0, params);
            }
        }
        return this;
    }

    @Override
    public void goBack() {
        // The history is read after super.goBack(), so getCurrentItem() is already the page being
        // returned to, and that URL is what the listener gets.
        super.goBack();
        if (null != mUrlHisListener) {
            // 实时追踪历史记录
            WebBackForwardList copyBackForwardList = this.copyBackForwardList();
            if (copyBackForwardList.getCurrentItem() != null) {
                XLog2.debugWithTag(TAG, "currentUrl =" + copyBackForwardList.getCurrentItem().getUrl());
                XLog2.debugWithTag(TAG, "当前页在返回栈中的索引 index =" + copyBackForwardList.getCurrentIndex());
                mUrlHisListener.onGoBack(copyBackForwardList.getCurrentItem().getUrl());
            }
        }
    }

    @Override
    public void goBackOrForward(int steps) {
        // Only backward moves (negative steps) are reported; forward moves and steps of 0 are not
        // sent to the history listener.
        super.goBackOrForward(steps);
        if (steps < 0 && null != mUrlHisListener) {
            WebBackForwardList copyBackForwardList = this.copyBackForwardList();
            XLog2.debugWithTag(TAG, "currentUrl =" + copyBackForwardList.getCurrentItem().getUrl());
            mUrlHisListener.onGoBack(copyBackForwardList.getCurrentItem().getUrl());
        }

    }

    /**
     * Returns true if a fullscreen video was showing and its callback was told to hide it, so a
     * back press can close the video instead of leaving the page.
     */
    public boolean hiddenVideo() {
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            return true;
        }
        return false;
    }

    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders) {
        // The cookies are written before super.loadUrl, so the very first request for the page
        // already carries the token and institution id; an empty token or institution id writes no
        // cookie.
        String token = AppSessionManager.INSTANCE.getToken();
        if (!TextUtils.isEmpty(token)) {
            WMWebCookieManager.setCookie(Utils.getApp(), url, String.format("x-telnerex-token=%s", token));
        }
        InstitutionItem institution = AppSessionManager.INSTANCE.getInstitution();
        String institutionId = institution == null ? null : institution.getInstitutionId();
        if (!TextUtils.isEmpty(institutionId)) {
            WMWebCookieManager.setCookie(Utils.getApp(), url, String.format("x-telnerex-institutionId=%s", institutionId));
        }
        super.loadUrl(url, extraHeaders);
    }

    /**
     * Order matters: the view is detached from its parent and stopped first, and destroy() comes
     * last, because no other WebView call may follow it.
     */
    public void onDestroy() {
        ViewParent parent = this.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
        stopLoading();
        getSettings().setJavaScriptEnabled(false);
        clearHistory();
        clearView();
        removeAllViews();
        destroy();
    }

    @Override
    public void onPause() {
        // The page's onWillDisappear hook runs only when ready() turned injection on, and it runs
        // before the timers are paused so its JavaScript can still execute.
        if (inJect)
            this.evaluateJavascript("(function(){window.onWillDisappear && window.onWillDisappear()}())", null);
        // pauseTimers acts on all WebViews in the process, not only this one, which is why
        // onResume must call resumeTimers.
        this.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (inJect)
            this.evaluateJavascript("(function(){window.onWillAppear && window.onWillAppear()}())", null);
        // The onWillAppear hook is queued first, and timers restart after super.onResume so the
        // page comes back running.
        super.onResume();
        this.resumeTimers();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WMWebView ready(boolean inJect,String uaFlag) {
        // With no Activity, nothing is configured and no clients are installed.
        if (activity == null)
            return this;
        this.inJect = inJect;
        ApplicationInfo ai = activity.getApplicationInfo();
        // Remote content debugging is switched on only for builds whose application info carries
        // the debuggable flag.
        if (ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            setWebContentsDebuggingEnabled(true);
        }
        WebSettings settings = this.getSettings();
        //重新设定userAgent
        settings.setUserAgentString(AppUtils.INSTANCE.refreshWebUserAgent(uaFlag));
        //设置WebView能够执行JavaScript脚本
        requestFocusFromTouch();
        settings.setJavaScriptEnabled(true);
        //设置是否允许插件（Flash等）
        settings.setPluginState(WebSettings.PluginState.ON);
        //是否应该缩放视图以适合屏幕
        settings.setUseWideViewPort(true);
        //是否应该加载屏幕的概述
        settings.setLoadWithOverviewMode(true);
        //是否支持缩放
        settings.setSupportZoom(false);
        //是否显示内置缩放控件
        settings.setDisplayZoomControls(false);
        // A text zoom of 100 keeps page text from scaling with the system font size.
        settings.setTextZoom(100);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        //启用DOM storage
        settings.setDomStorageEnabled(true);
        //定义缓存路径
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(activity.getApplicationContext().
                getDir("cache", Context.MODE_PRIVATE).getPath());

        // 5 * 1024 * 1024 = 5,242,880 bytes of application cache.
        settings.setAppCacheMaxSize(5 * 1024 * 1024);
        // Low-memory devices use normal cache validation; other devices serve any cached copy,
        // even a stale one, before they go to the network.
        if (DeviceUtils.isLowMemoryDevice()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //是否WebView应该支持文件访问
        settings.setAllowFileAccess(true);
        //加载页面时，应将Web视图的初始焦点设置为第一个可聚焦元素
        settings.setNeedInitialFocus(true);
        //是否应该加载图像资源
        settings.setLoadsImagesAutomatically(true);
        //设置编码方式
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // The clients are installed last, after all settings; calling ready() again replaces both
        // clients and resets the settings.
        setWebViewClient(new WMWebClient(this));
        setWebChromeClient(new WMWebChromeClient());
        return this;
    }

    /**
     * Does nothing when the requested mode equals the current one, so callers may call it on every
     * load.
     */
    public void resetCacheMode(int cacheMode) {
        WebSettings settings = this.getSettings();
        if (cacheMode == settings.getCacheMode())
            return;
        settings.setCacheMode(cacheMode);
    }

    /**
     * Interceptor extends DownloadListener, so the same object is registered for downloads;
     * passing null clears both.
     */
    public WMWebView setInterceptor(Interceptor interceptor) {
        mInterceptor = interceptor;
        setDownloadListener(interceptor);
        return this;
    }

    /**
     * Page-level client: it reports load state to the Interceptor, answers requests from local
     * assets, routes app links, and accepts certificate errors only for the pinned certificate.
     */
    private class WMWebClient extends BridgeWebViewClient {

        public WMWebClient(@NotNull BridgeWebView webView) {
            super(webView);
        }

        /**
         * Reads only lowercase hex digits, two per byte: "ff" gives (15 << 4) | 15 = 255, stored
         * as byte -1. Null or blank input gives null, and an odd-length string drops its last
         * character because the length is halved.
         */
        private byte[] hexToBytes(String str) {
            if (str == null) {
                return null;
            }
            if (str.trim().length() == 0) {
                return null;
            }
            byte[] bytes = new byte[str.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                int high = "0123456789abcdef".indexOf(str.toCharArray()[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(str.toCharArray()[i * 2 + 1]);
                if (high == -1 || low == -1) {
                    return null;
                }
                bytes[i] = (byte) (high | low);
            }
            return bytes;
        }

        /**
         * Rebuilds the X.509 certificate from the DER bytes that SslCertificate.saveState stores
         * under "x509-certificate", hashes its encoding with SHA-256, and compares that with the
         * expected hash decoded from hex. A missing bundle, missing bytes, a parse or digest
         * failure, or a null expected value all return false.
         */
        private boolean isSSLCertOk(SslCertificate sslCertificate, String backSha256) {
            byte[] bytesBackSha256 = hexToBytes(backSha256);
            Bundle bundle = SslCertificate.saveState(sslCertificate);
            if (bundle != null) {
                byte[] bytes = bundle.getByteArray("x509-certificate");
                if (bytes != null) {
                    try {
                        java.security.cert.CertificateFactory certificateFactory = java.security.cert.CertificateFactory.getInstance("X.509");
                        java.security.cert.Certificate cert = certificateFactory.generateCertificate(new ByteArrayInputStream(bytes));
                        java.security.MessageDigest messageDigest = java.security.MessageDigest.getInstance("SHA-256");
                        byte[] nativeSha256 = messageDigest.digest(cert.getEncoded());
                        return Arrays.equals(nativeSha256, bytesBackSha256);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The title goes through unicode2CN first, so "u"-escaped sequences become characters
            // before being compared.
            String title = unicode2CN(view.getTitle());
            // tempWebViewTile is shared with onReceivedTitle, so a title that one callback already
            // reported is not sent again by the other.
            if (null != mInterceptor && (TextUtils.isEmpty(tempWebViewTile) || !tempWebViewTile.equals(title))) {
                tempWebViewTile = title;
                mInterceptor.onReceiveTitle(tempWebViewTile);
            }
            if (mInterceptor != null)
                mInterceptor.onLoading(false, url);

            // Runs after every finished page, so the headers from RequestHeaderUtil are applied
            // again each time a page loads.
            WebHeaderInjector.inject(view, RequestHeaderUtil.buildHeaders(), null);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mInterceptor != null)
                mInterceptor.onLoading(true, url);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.d(getClass().getName(), error.getDescription().toString());
            // Sub-resource failures are only logged; just main-frame errors reach the Interceptor,
            // and they carry the view's current URL, not the URL of the failing request.
            if (request.isForMainFrame() && mInterceptor != null) {
                mInterceptor.onError(view ,view.getUrl(), error.getErrorCode());
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Only these four primary error types are matched against the pinned certificate hash.
            if ( error.getPrimaryError() == SslError.SSL_DATE_INVALID
                    || error.getPrimaryError() == SslError.SSL_EXPIRED
                    || error.getPrimaryError() == SslError.SSL_INVALID
                    || error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                // The page loads only if the server certificate's SHA-256 equals this pinned
                // value; otherwise the request is cancelled.
                if (isSSLCertOk(error.getCertificate(), "c31b1b93ad62d8fca01743fa2e55e255c10e68e42cb2dd5cc9bba30c8f438c8c")) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Every sub-request first goes to WMWebAssetManager; a null response lets the WebView
            // fetch the resource normally.
            return WMWebAssetManager.getInstance().proceedAssets(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Empty URLs and URLs that KeyboardUtils2 flags as special skip the schema router and
            // go straight to the bridge client's default handling.
            if (TextUtils.isEmpty(url)) {
                return super.shouldOverrideUrlLoading(view, url);
            } else if (KeyboardUtils2.isSpecialUrl(url)) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                // The router gets first chance; the bridge client only sees the URL when the
                // router returns false.
                return SchemaRouter.handleUrl(activity, url) || super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            Uri uri = webResourceRequest.getUrl();
            // A request with no URI becomes a null string and is sent to the string overload,
            // which passes it to the default handling.
            String url = uri == null ? null : uri.toString();
            if (TextUtils.isEmpty(url)) {
                return shouldOverrideUrlLoading(webView, url);
            } else if (KeyboardUtils2.isSpecialUrl(url)) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            } else {
                return SchemaRouter.handleUrl(activity, url) || super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        }
    }

    @Keep
    private class WMWebChromeClient extends WebChromeClient {

        /**
         * Holds the decor view's system UI flags saved when a video goes fullscreen, so
         * onHideCustomView can restore them; -1 until the first video is shown.
         */
        int mOldVisiablity = -1;

        @Override
        public Bitmap getDefaultVideoPoster() {
            return super.getDefaultVideoPoster();
        }

        /**
         * Forwarded to the Interceptor when one is set; otherwise the call does nothing.
         */
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            if (mInterceptor != null)
                mInterceptor.openFileChooser(uploadFile, acceptType, capture);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (mInterceptor != null)
                mInterceptor.onShowFileChooser(webView, filePathCallback);
            // Returns true even when no Interceptor is set, which tells the WebView the chooser
            // was handled and that filePathCallback will be answered.
            return true;
        }

        @Override
        public View getVideoLoadingProgressView() {
            return super.getVideoLoadingProgressView();
        }

        /**
         * 打印警告消息
         *
         * @param cmd 消息参数
         *            lineNumber：错误行号，message：消息内容，sourceId：错误文件路径
         * @return true
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage cmd) {
            // Returning true marks the console message as handled after it is written to the debug
            // log.
            String message = cmd.message();
            XLog2.debugWithTag(TAG, message + " | line= " + cmd.lineNumber() + " | sourceId = "
                    + cmd.sourceId());
            return true;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Undoes onShowCustomView: the page is shown again, the video view is removed and its
            // state cleared, but containerView is kept for reuse.
            if (videoView != null && containerView != null) {
                WMWebView.this.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                containerView.removeView(videoView);
                videoView = null;
                customViewCallback = null;
            }
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                // Orientation is always set back to portrait; the orientation in use before the
                // video is not saved or restored.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                activity.getWindow().getDecorView().setSystemUiVisibility(mOldVisiablity);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (activity != null) {
                // Only one fullscreen view is allowed at a time; a second request is closed at
                // once through its own callback.
                if (videoView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                if (containerView == null) {
                    View containerView = activity.findViewById(android.R.id.content);
                    if ((containerView instanceof ViewGroup)) {
                        WMWebView.this.containerView = (ViewGroup) containerView;
                    }
                }
                if (containerView != null) {
                    // The switch to landscape, the view swap and the saving of the UI flags happen
                    // only when a content container was found; the window fullscreen flags further
                    // down are set either way.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    containerView.addView(view);
                    customViewCallback = callback;
                    videoView = view;
                    // INVISIBLE rather than GONE keeps the WebView's layout size while the video
                    // covers it.
                    WMWebView.this.setVisibility(View.INVISIBLE);
                    mOldVisiablity = activity.getWindow().getDecorView().getSystemUiVisibility();
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        /**
         * 弹出输入框
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  final JsPromptResult result) {
            // The input field starts with the page's default value, and OK returns whatever it
            // holds at that moment.
            final EditText et = new EditText(view.getContext());
            et.setSingleLine();
            et.setText(defaultValue);
            et.setTextColor(Color.parseColor("#404040"));
            et.setHintTextColor(Color.parseColor("#808080"));
            new AlertDialog.Builder(view.getContext())
                    .setTitle("").setMessage(message).setView(et)
                    .setOnCancelListener((dlg) -> {
                        result.cancel();
                    })
                    .setNegativeButton("取消", (dlg, which) -> {
                        result.cancel();
                    }).
                    setPositiveButton("确定", (dlg, which) -> {
                        result.confirm(et.getText().toString());
                    }).create().show();
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // A native replacement for alert(): both dismissing and OK settle the result, so the
            // page's script can continue.
            new AlertDialog.Builder(view.getContext()).setTitle("").setMessage(message)
                    .setOnCancelListener((dlg) -> {
                        result.cancel();
                    }).setPositiveButton("确定", (dlg, which) -> {
                result.confirm();
            }).create().show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // Dismissing the dialog counts as Cancel, so confirm() on the page gets false, and OK
            // gives true.
            new AlertDialog.Builder(view.getContext()).setMessage(message)
                    .setOnCancelListener((dlg) -> {
                        result.cancel();
                    }).setNegativeButton("取消", (dlg, which) -> {
                result.cancel();
            }).setPositiveButton("确定", (dlg, which) -> {
                result.confirm();
            }).create().show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Null titles are ignored; a title is reported only when it differs from the last
            // reported one, and unlike onPageFinished this path passes the raw title without
            // unicode2CN.
            if (title != null && null != mInterceptor && (TextUtils.isEmpty(tempWebViewTile) || !tempWebViewTile.equals(title))) {
                tempWebViewTile = title;
                mInterceptor.onReceiveTitle(tempWebViewTile);
            }
        }

    }

    /**
     * The single listener for this view's page events; because it extends DownloadListener,
     * setInterceptor also routes downloads to it.
     */
    public interface Interceptor extends DownloadListener {

        /**
         * Called only when the title differs from the last reported one.
         */
        void onReceiveTitle(String title);

        /**
         * Receives true from onPageStarted and false from onPageFinished, each with the URL of
         * that page.
         */
        void onLoading(boolean isLoading, String url);

        /**
         * 错误的信息
         *
         * @param errorCode 错误号
         */
        void onError(View view, String url,int errorCode);

        /**
         * 错误的信息
         */
        @Deprecated
        void onError();

        /**
         * Receives the callback from onShowFileChooser and is expected to answer it with the
         * chosen files or null.
         */
        void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback);

        void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture);
    }

    /**
     * Notified from goBack and from backward goBackOrForward calls with the URL of the page
     * returned to.
     */
    private UrlHistoryListener mUrlHisListener;

    public void setUrlHisListener(UrlHistoryListener urlHisListener) {
        mUrlHisListener = urlHisListener;
    }

    @Override
    public void loadUrl(String url) {
        // Same cookie step as the two-argument overload, so both ways of loading a page send the
        // session token and institution id.
        String token = AppSessionManager.INSTANCE.getToken();
        if (!TextUtils.isEmpty(token)) {
            WMWebCookieManager.setCookie(Utils.getApp(), url, String.format("x-telnerex-token=%s", token));
        }
        InstitutionItem insticuation = AppSessionManager.INSTANCE.getInstitution();
        if (insticuation != null && !TextUtils.isEmpty(insticuation.getInstitutionId())) {
            WMWebCookieManager.setCookie(Utils.getApp(), url, String.format("x-telnerex-institutionId=%s", insticuation.getInstitutionId()));
        }
        super.loadUrl(url);
    }
}
