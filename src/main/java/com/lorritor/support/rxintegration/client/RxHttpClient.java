/*
 * Builds two OkHttp clients, two Retrofit instances and one Picasso from a single Builder, and
 * exposes them behind one object. The HTTP client carries API calls. The file client is forced to
 * HTTP/1.1 and turns error statuses into IOExceptions. It is the network layer for file services
 * and for every Picasso download, through the private downloader. The Builder sends each OkHttp
 * setting to the client or clients named by its current client type; Retrofit and Picasso settings
 * go to builders that both clients share. Getters that take a Client read one client's setting and
 * reject ALL, and the image helpers chain Picasso request options before loading into a view.
 */
package com.lorritor.support.rxintegration.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.support.rxintegration.mvp.RxApplication;
import com.lorritor.support.rxintegration.util.UrlUtils;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.RequestHandler;
import com.squareup.picasso.StatsSnapshot;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 整合了Picasso和Retrofit2两个
 * 第三方库的客户端。
 *
 */
public class RxHttpClient {
    /**
     * 使用OkHttp作为调用的核心
     */
    private OkHttpClient httpClient;

    /**
     * 使用协议的版本为http/1.1
     */
    private OkHttpClient fileClient;

    /**
     * 基于HTTP客户端的retrofit实例。
     */
    private Retrofit httpRetrofit;

    /**
     * 基于文件客户端的retrofit实例。
     */
    private Retrofit fileRetrofit;

    /**
     * Picasso实例。
     */
    private Picasso picasso;

    /**
     * Reports whether the chosen client follows redirects that switch between HTTP and HTTPS;
     * OkHttp's default is true.
     */
    public boolean isFollowSslRedirects(Client clientType) {
        boolean result;

        switch (clientType) {
            case HTTP:
                result = httpClient.followSslRedirects();
                break;
            case FILE:
                result = fileClient.followSslRedirects();
                break;
            // ALL lands in this branch and is rejected, because one value cannot describe two
            // clients that may differ. A null clientType fails earlier, with a
            // NullPointerException from the enum switch. Every per-client getter below follows the
            // same rule.
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "followSslRedirects 信息!");
        }

        return result;
    }

    /**
     * Returns a point-in-time copy of the counters of this client's own Picasso, such as cache
     * hits, misses and download sizes, not those of the instance returned by Picasso.get.
     */
    public StatsSnapshot getStatsSnapshot() {
        return picasso.getSnapshot();
    }

    /**
     * Returns the verifier the chosen client applies to HTTPS host names; unless
     * setHostnameVerifier reached that client, this is OkHttp's default.
     */
    public HostnameVerifier getHostnameVerifier(Client clientType) {
        HostnameVerifier result;

        switch (clientType) {
            case HTTP:
                result = httpClient.hostnameVerifier();
                break;
            case FILE:
                result = fileClient.hostnameVerifier();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "HostnameVerifier 对象!");
        }

        return result;
    }

    /**
     * Returns one client's application interceptors in the order they were added. OkHttp keeps
     * them in an unmodifiable list, so interceptors must be added on the Builder before build.
     */
    public List<Interceptor> getInterceptors(Client clientType) {
        List<Interceptor> result;

        switch (clientType) {
            case HTTP:
                result = httpClient.interceptors();
                break;
            case FILE:
                result = fileClient.interceptors();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "interceptors 信息!");
        }

        return result;
    }

    /**
     * Removes matching entries from Picasso's memory cache so the next load goes to the
     * downloader; the file client's HTTP cache is not affected.
     */
    public void invalidateUri(Uri uri) {
        picasso.invalidate(uri);
    }

    /**
     * Images shown through displayDrawableImage and its wrappers were keyed by the normalized url,
     * so the same normalized string has to be passed here for the entry to be found.
     */
    public void invalidateUrl(String url) {
        picasso.invalidate(url);
    }

    /**
     * Keys on the file's URI, which matches images loaded through loadFile.
     */
    public void invalidateFile(File file) {
        picasso.invalidate(file);
    }

    /**
     * Reads the same flag as isIndicatorsEnabled: Picasso's debug indicators, which mark each
     * image by where it came from (memory, disk or network).
     */
    @Deprecated
    public boolean isDebugging() {
        return picasso.areIndicatorsEnabled();
    }

    /**
     * Reflects the value given to the Builder or to the later setLoggingEnabled, whichever was
     * applied last.
     */
    public boolean isLoggingEnabled() {
        return picasso.isLoggingEnabled();
    }

    /**
     * Starts a bare Picasso request, so the caller chains config, sizing and a target; Picasso
     * rejects a resource id of 0.
     */
    public RequestCreator loadResource(int resId) {
        return picasso.load(resId);
    }

    /**
     * Uses the url exactly as given, without normalization. A null url gives a request that shows
     * only the placeholder, while an empty or blank string makes Picasso throw.
     */
    public RequestCreator loadUrl(String url) {
        return picasso.load(url);
    }

    public RequestCreator loadUri(Uri uri) {
        return picasso.load(uri);
    }

    public RequestCreator loadFile(File file) {
        return picasso.load(file);
    }

    /**
     * Uses defaults only: no placeholder, no error image, memory cache on and no transformations.
     * It runs through displayImageWithTransform and displayDrawableImage, so the url is normalized
     * first.
     */
    public void displayImage(String url, ImageView imageView) {
        displayImageWithTransform(url, imageView, null);
    }

    /**
     * Decodes with ARGB_8888, then fits and center-crops to the
     * ImageView's size. fit() needs the view's size, so this must be called with a view that will
     * be laid out.
     */
    public void displayImageWithOptions(String url, ImageView imageView,
                                        @DrawableRes int placeholderResId,
                                        @DrawableRes int errorResId,
                                        boolean isCacheEnable,
                                        Transformation... transformers) {
        // Options shared by every load from this method; placeholder, error image, transformations
        // and cache policy are added below only when requested. The url is used as given, unlike
        // displayDrawableImage, which normalizes it.
        RequestCreator requestCreator = loadUrl(url)
                .config(Bitmap.Config.ARGB_8888)
                .fit()
                .centerCrop()
                ;

        // Zero means no placeholder. Picasso throws on a zero resource id, so that value must not
        // reach placeholder().
        if (placeholderResId != 0) {
            requestCreator = requestCreator.placeholder(placeholderResId);
        }

        // Same rule for the error image: 0 means none and is skipped.
        if (errorResId != 0) {
            requestCreator = requestCreator.error(errorResId);
        }

        // Transformations run in array order, each on the previous one's output, so blur then
        // round gives a rounded blurred image. An empty or null array adds nothing.
        if (transformers != null && transformers.length > 0) {
            for (Transformation t: transformers) {
                requestCreator = requestCreator.transform(t);
            }
        }

        // Turning the cache off here only stops Picasso from reading and storing in its memory
        // cache. The download still goes through the file client, whose HTTP cache may still
        // answer if one was set.
        if (!isCacheEnable) {
            requestCreator = requestCreator
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }

        // into(ImageView) must run on the main thread; Picasso checks this. It cancels any earlier
        // request on the same view, so a recycled view shows only its latest url.
        requestCreator.into(imageView);
    }

    /**
     * Resource-id variant with the memory cache always on; 0 for either id means none.
     */
    public void displayImageWithPlaceholder(
            String url, ImageView imageView,
            @DrawableRes int placeholderResId,
            @DrawableRes int errorResId,
            Transformation... transformers
    ) {
        displayImageWithOptions(url, imageView, placeholderResId, errorResId, true, transformers);
    }

    public void displayDrawableImage(String url,
                              ImageView imageView,
                              Drawable placeholderDrawable,
                              Drawable errorDrawable,
                              boolean isCacheEnable,
                              Transformation... transformers) {
        // Mirrors displayImageWithOptions but takes Drawables and passes the url through
        // UrlUtils.normalizeUrl first, so Picasso's cache key is the normalized string.
        RequestCreator requestCreator = loadUrl(
                UrlUtils.normalizeUrl(url)
        )
                .config(Bitmap.Config.ARGB_8888)
                .fit()
                .centerCrop()
                ;

        // Null means no placeholder; the displayImageWithTransform path always passes null for
        // both drawables.
        if (placeholderDrawable != null) {
            requestCreator = requestCreator.placeholder(placeholderDrawable);
        }

        // Picasso rejects a null error drawable, so null here has to mean none and is never passed
        // on.
        if (errorDrawable != null) {
            requestCreator = requestCreator.error(errorDrawable);
        }

        // transformers is null when displayImage passes a bare null as the whole array, which this
        // check covers.
        if (transformers != null && transformers.length > 0) {
            for (Transformation t: transformers) {
                requestCreator = requestCreator.transform(t);
            }
        }

        // Same policy as in displayImageWithOptions: only Picasso's memory cache is bypassed.
        if (!isCacheEnable) {
            requestCreator = requestCreator
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }

        // Because of fit() above, Picasso defers this load until the view has a measured size.
        requestCreator.into(imageView);
    }

    /**
     * Drawable variant with the memory cache always on.
     */
    public void displayImageWithDrawables(String url, ImageView imageView,
                                          Drawable placeholder,
                                          Drawable errorDrawable,
                                          Transformation... transformers) {
        displayDrawableImage(url, imageView, placeholder, errorDrawable, true, transformers);
    }

    /**
     * Transformation-only variant: no placeholder or error drawable, cache on, and the url is
     * normalized by displayDrawableImage.
     */
    public void displayImageWithTransform(String url, ImageView imageView,
                                          Transformation... transformers) {
        displayImageWithDrawables(url, imageView, null, null, transformers);
    }

    /**
     * For FILE, the list ends with the error-status interceptor added in the constructor, after
     * any interceptors added through the Builder.
     */
    public List<Interceptor> getNetworkInterceptors(Client clientType) {
        List<Interceptor> result;

        switch (clientType) {
            case HTTP:
                result = httpClient.networkInterceptors();
                break;
            case FILE:
                result = fileClient.networkInterceptors();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "networkInterceptors 信息!");
        }

        return result;
    }

    /**
     * Creates an unstarted call, and the caller chooses execute or enqueue. On FILE a status other
     * than 2xx, a redirect or 304 ends in an IOException. The HTTP client, as built here, hands
     * such responses back to the caller.
     */
    public Call newCall(Client clientType, Request request) {
        Call result;

        switch (clientType) {
            case HTTP:
                result = httpClient.newCall(request);
                break;
            case FILE:
                result = fileClient.newCall(request);
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "Call 对象!");
        }

        return result;
    }

    /**
     * Returns at once; the listener receives open, message and failure events on OkHttp's threads.
     */
    public WebSocket newWebSocket(Client clientType, Request request, WebSocketListener listener) {
        WebSocket result;

        switch (clientType) {
            case HTTP:
                result = httpClient.newWebSocket(request, listener);
                break;
            case FILE:
                result = fileClient.newWebSocket(request, listener);
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "WebSocket 对象!");
        }

        return result;
    }

    /**
     * Searches httpRetrofit's call adapter factories after skipPast. Retrofit starts at
     * indexOf(skipPast) + 1, so a skipPast that is not in the list gives -1 + 1 = 0 and the search
     * starts at the first factory. If none fits, Retrofit throws IllegalArgumentException.
     */
    public CallAdapter<?, ?> nextCallAdapter(CallAdapter.Factory skipPast,
                                          Type returnType,
                                          Annotation[] annotations) {
        return httpRetrofit.nextCallAdapter(skipPast, returnType, annotations);
    }

    /**
     * Looks for a converter after skipPast that can write the type as a request body; Retrofit
     * throws IllegalArgumentException when none can.
     */
    public <T> Converter<T, RequestBody> nextRequestBodyConverter(
            Converter.Factory skipPast, Type type,
            Annotation[] parametersAnnotations, Annotation[] methodAnnotations) {
        return httpRetrofit.nextRequestBodyConverter(skipPast, type, parametersAnnotations,
                methodAnnotations);
    }

    /**
     * Same search for a converter that reads a response body into the type.
     */
    public <T> Converter<ResponseBody, T> nextResponseBodyConverter(
            Converter.Factory skipPast, Type type, Annotation[] annotations) {
        return httpRetrofit.nextResponseBodyConverter(skipPast, type, annotations);
    }

    /**
     * Holds requests with this tag; they continue only through resumeTag on this same instance,
     * and cancelTag discards them.
     */
    public void pauseTag(Object tag) {
        picasso.pauseTag(tag);
    }

    /**
     * The listener fetches the shared Picasso instance rather than this client's
     * picasso, so it acts on whatever instance Picasso.get returns, which may differ from the one
     * built here. Each call adds another listener; none is removed.
     */
    public void pauseOnScroll(RecyclerView recyclerView,
                              Object tag) {
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Idle resumes loading. Both dragging and settling pause it, so loads wait
                        // until a fling has fully stopped.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Picasso.get()
                            .resumeTag(tag);
                        } else {
                            Picasso.get()
                                    .pauseTag(tag);
                        }
                    }
                }
        );
    }

    /**
     * Interval of HTTP/2 and web socket pings in milliseconds; 0, OkHttp's default, means no pings
     * are sent.
     */
    public int getPingIntervalMillis(Client clientType) {
        int result;

        switch (clientType) {
            case HTTP:
                result = httpClient.pingIntervalMillis();
                break;
            case FILE:
                result = fileClient.pingIntervalMillis();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "ping 间隔信息!");
        }

        return result;
    }

    /**
     * Picasso's debug indicator flag for this instance.
     */
    public boolean isIndicatorsEnabled() {
        return picasso.areIndicatorsEnabled();
    }

    /**
     * For FILE this is always the one-item list of HTTP/1.1, because the constructor sets it after
     * the Builder's settings. For HTTP it is OkHttp's default pair of HTTP/2 and HTTP/1.1 unless
     * setProtocols changed it.
     */
    public List<Protocol> getProtocols(Client clientType) {
        List<Protocol> result;

        switch (clientType) {
            case HTTP:
                result = httpClient.protocols();
                break;
            case FILE:
                result = fileClient.protocols();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "protocols 信息!");
        }

        return result;
    }

    /**
     * Authenticator consulted on 401 responses from origin servers; OkHttp's default declines, and
     * the response is returned as it is.
     */
    public Authenticator getAuthenticator(Client clientType) {
        Authenticator result;

        switch (clientType) {
            case HTTP:
                result = httpClient.authenticator();
                break;
            case FILE:
                result = fileClient.authenticator();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "Authenticator 对象!");
        }

        return result;
    }

    /**
     * Explicit proxy of one client, or null when none was set; in that case the proxy selector
     * decides for each connection.
     */
    public Proxy getProxy(Client clientType) {
        Proxy result;

        switch (clientType) {
            case HTTP:
                result = httpClient.proxy();
                break;
            case FILE:
                result = fileClient.proxy();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "Proxy 对象!");
        }

        return result;
    }

    /**
     * Base URL shared by both Retrofit instances, since both were built from one builder; relative
     * service paths resolve against it.
     */
    public HttpUrl getBaseUrl() {
        return httpRetrofit.baseUrl();
    }

    /**
     * Authenticator consulted on 407 responses from a proxy.
     */
    public Authenticator getProxyAuthenticator(Client clientType) {
        Authenticator result;

        switch (clientType) {
            case HTTP:
                result = httpClient.proxyAuthenticator();
                break;
            case FILE:
                result = fileClient.proxyAuthenticator();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "Authenticator 对象!");
        }

        return result;
    }

    /**
     * Passes false, so this preload skips Picasso's memory cache entirely. The image is kept only
     * where the file client's HTTP cache stores it, if one was set.
     */
    public void fetch(String key) {
        fetchWithPolicy(key, false);
    }

    /**
     * Selector of one client, used when no explicit proxy was set.
     */
    public ProxySelector getProxySelector(Client clientType) {
        ProxySelector result;

        switch (clientType) {
            case HTTP:
                result = httpClient.proxySelector();
                break;
            case FILE:
                result = fileClient.proxySelector();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "ProxySelector 对象!");
        }

        return result;
    }

    /**
     * Preloads with RGB_565, so the cached bitmap differs in config from the ARGB_8888 used by the
     * display methods and may not be the same cache entry.
     */
    public void fetchWithPolicy(String key, boolean enableCache) {
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so a 1000 x 1000 image decodes
        // to about 2 MB instead of 4 MB. No fit() is applied, so the full size is decoded.
        RequestCreator requestCreator = loadUrl(
                        key
                )
                .config(Bitmap.Config.RGB_565);

        // With enableCache false the bitmap is neither read from nor kept in memory, so the fetch
        // only warms the network layer.
        if (!enableCache) {
            requestCreator = requestCreator
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }

        // fetch() here has no callback, so a failed preload is not reported to the caller.
        requestCreator.fetch();
    }

    /**
     * Read timeout in milliseconds; OkHttp uses 10 000 when none was set, and 0 means no timeout.
     */
    public int getReadTimeoutMillis(Client clientType) {
        int result;

        switch (clientType) {
            case HTTP:
                result = httpClient.readTimeoutMillis();
                break;
            case FILE:
                result = fileClient.readTimeoutMillis();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的" +
                        "读取超时信息!");
        }

        return result;
    }

    /**
     * HTTP response cache of one client, or null when setCache never reached it; after setCache
     * with ALL, both clients return the same object.
     */
    public Cache getCache(Client clientType) {
        Cache result;

        switch (clientType) {
            case HTTP:
                result = httpClient.cache();
                break;
            case FILE:
                result = fileClient.cache();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "Cache 对象!");
        }

        return result;
    }

    /**
     * Returns the first converter in httpRetrofit able to write the type as a request body,
     * searching from the start of the list.
     */
    public <T> Converter<T, RequestBody> getRequestBodyConverter(
        Type type,
        Annotation[] parameterAnnotations,
        Annotation[] methodAnnotations
    ) {
        return httpRetrofit.requestBodyConverter(
                type, parameterAnnotations, methodAnnotations
        );
    }

    /**
     * Returns the first call adapter able to handle the return type; with none added, only
     * Retrofit's built-in adapters for Call are tried.
     */
    public CallAdapter<?, ?> getCallAdapter(
            Type returnType,
            Annotation[] annotations
    ) {
        return httpRetrofit.callAdapter(returnType, annotations);
    }

    /**
     * Returns the first converter able to read a response body into the type.
     */
    public <T> Converter<ResponseBody, T> getResponseBodyConverter(
            Type type, Annotation[] annotations
    ) {
        return httpRetrofit.responseBodyConverter(type, annotations);
    }

    /**
     * Factories added through the Builder come first, followed by Retrofit's defaults; the list
     * cannot be modified.
     */
    public List<CallAdapter.Factory> getCallAdapterFactories() {
        return this.httpRetrofit.callAdapterFactories();
    }

    /**
     * Restarts requests held by pauseTag with the same tag on this instance.
     */
    public void resumeTag(Object tag) {
        picasso.resumeTag(tag);
    }

    /**
     * Returns httpClient itself, because the constructor passes it to client(), which sets
     * httpRetrofit's call factory.
     */
    public Call.Factory getCallFactory() {
        return httpRetrofit.callFactory();
    }

    /**
     * Whether one client retries after connection problems; OkHttp's default is true.
     */
    public boolean isRetryOnConnectionFailure(Client clientType) {
        boolean result;

        switch (clientType) {
            case HTTP:
                result = httpClient.retryOnConnectionFailure();
                break;
            case FILE:
                result = fileClient.retryOnConnectionFailure();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "retryOnConnectionFailure 信息!");
        }

        return result;
    }

    /**
     * Executor on which Retrofit delivers Call callbacks. When none was set, Retrofit picks the
     * platform default at build, which on Android posts to the main thread.
     */
    public Executor getCallbackExecutor() {
        return httpRetrofit.callbackExecutor();
    }

    /**
     * Same effect as setIndicatorsEnabled, for images loaded after the call.
     */
    @Deprecated
    public void setDebugging(boolean isDebugging) {
        picasso.setIndicatorsEnabled(isDebugging);
    }

    /**
     * Cancels the pending load into this view, so it will not overwrite the view later.
     */
    public void cancelImageRequest(ImageView imageView) {
        picasso.cancelRequest(imageView);
    }

    public void setIndicatorsEnabled(boolean enableIndicators) {
        picasso.setIndicatorsEnabled(enableIndicators);
    }

    /**
     * Cancels a load aimed at one view inside RemoteViews; the id must match the one given to
     * into().
     */
    public void cancelRemoteViewRequest(RemoteViews remoteViews, int viewId) {
        picasso.cancelRequest(remoteViews, viewId);
    }

    public void setLoggingEnabled(boolean enableLogging) {
        picasso.setLoggingEnabled(enableLogging);
    }

    /**
     * The same Target object that was passed to into() has to be given here.
     */
    public void cancelTargetRequest(Target target) {
        picasso.cancelRequest(target);
    }

    /**
     * Stops this Picasso and clears its memory cache. Picasso's shutdown also calls the
     * downloader's shutdown, which does nothing here.
     */
    public void shutdown() {
        picasso.shutdown();
    }

    /**
     * Cancels every request with this tag, including paused ones.
     */
    public void cancelTag(Object tag) {
        picasso.cancelTag(tag);
    }

    /**
     * Socket factory for plain connections of one client.
     */
    public SocketFactory getSocketFactory(Client clientType) {
        SocketFactory result;

        switch (clientType) {
            case HTTP:
                result = httpClient.socketFactory();
                break;
            case FILE:
                result = fileClient.socketFactory();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "SocketFactory 对象!");
        }

        return result;
    }

    /**
     * Pins of one client; OkHttp's default pinner has no pins, so no extra certificate check is
     * made.
     */
    public CertificatePinner getCertificatePinner(Client clientType) {
        CertificatePinner result;

        switch (clientType) {
            case HTTP:
                result = httpClient.certificatePinner();
                break;
            case FILE:
                result = fileClient.certificatePinner();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "CertificatePinner 对象!");
        }

        return result;
    }

    /**
     * SSL factory of one client: either the one set through the Builder or the platform default
     * chosen by OkHttp.
     */
    public SSLSocketFactory getSslSocketFactory(Client clientType) {
        SSLSocketFactory result;

        switch (clientType) {
            case HTTP:
                result = httpClient.sslSocketFactory();
                break;
            case FILE:
                result = fileClient.sslSocketFactory();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "SSLSocketFactory 对象!");
        }

        return result;
    }

    /**
     * Connect timeout in milliseconds, with the same default and 0 rule as the read timeout.
     */
    public int getConnectTimeoutMillis(Client clientType) {
        int result;

        switch (clientType) {
            case HTTP:
                result = httpClient.connectTimeoutMillis();
                break;
            case FILE:
                result = fileClient.connectTimeoutMillis();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的" +
                        "连接超时信息!");
        }

        return result;
    }

    public <T> Converter<T, String> getStringConverter(Type type, Annotation[] annotations) {
        return this.httpRetrofit.stringConverter(type, annotations);
    }

    /**
     * Returns the same object for HTTP and FILE only after setConnectionPool with ALL; otherwise
     * each client got its own pool from its own OkHttp builder.
     */
    public ConnectionPool getConnectionPool(Client clientType) {
        ConnectionPool result;

        switch (clientType) {
            case HTTP:
                result = httpClient.connectionPool();
                break;
            case FILE:
                result = fileClient.connectionPool();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "ConnectionPool 对象!");
        }

        return result;
    }

    /**
     * Write timeout in milliseconds, with the same default and 0 rule as the read timeout.
     */
    public int getWriteTimeoutMillis(Client clientType) {
        int result;

        switch (clientType) {
            case HTTP:
                result = httpClient.writeTimeoutMillis();
                break;
            case FILE:
                result = fileClient.writeTimeoutMillis();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的" +
                        "写入超时信息!");
        }

        return result;
    }

    /**
     * TLS and cleartext settings of one client; OkHttp's default allows modern TLS and cleartext.
     */
    public List<ConnectionSpec> getConnectionSpecs(Client clientType) {
        List<ConnectionSpec> result;

        switch (clientType) {
            case HTTP:
                result = httpClient.connectionSpecs();
                break;
            case FILE:
                result = fileClient.connectionSpecs();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "connectionSpecs 信息!");
        }

        return result;
    }

    /**
     * Starts with Retrofit's built-in converters, followed by those added through the Builder; the
     * list cannot be modified.
     */
    public List<Converter.Factory> getConverterFactories() {
        return this.httpRetrofit.converterFactories();
    }

    /**
     * OkHttp's default jar keeps no cookies, so cookies persist only if setCookieJar reached that
     * client.
     */
    public CookieJar getCookieJar(Client clientType) {
        CookieJar result;

        switch (clientType) {
            case HTTP:
                result = httpClient.cookieJar();
                break;
            case FILE:
                result = fileClient.cookieJar();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "CookieJar 对象!");
        }

        return result;
    }

    /**
     * Services made here run on the HTTP client; createFileService runs on the file client, where
     * error responses become IOExceptions.
     */
    public <T> T createHttpService(Class<T> service) {
        return httpRetrofit.create(service);
    }

    /**
     * Converters and call adapters match those of HTTP services, since both Retrofit instances
     * came from one builder.
     */
    public <T> T createFileService(Class<T> service) {
        return fileRetrofit.create(service);
    }

    /**
     * Dispatcher of one client, which limits its concurrent async calls; after setDispatcher with
     * ALL, both clients return the same object.
     */
    public Dispatcher getDispatcher(Client clientType) {
        Dispatcher result;

        switch (clientType) {
            case HTTP:
                result = httpClient.dispatcher();
                break;
            case FILE:
                result = fileClient.dispatcher();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "Dispatcher 对象!");
        }

        return result;
    }

    /**
     * Name resolver of one client; the system resolver unless setDns reached it.
     */
    public Dns getDns(Client clientType) {
        Dns result;

        switch (clientType) {
            case HTTP:
                result = httpClient.dns();
                break;
            case FILE:
                result = fileClient.dns();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "Dns 对象!");
        }

        return result;
    }

    /**
     * Whether one client follows HTTP redirects itself; the file client's interceptor lets 3xx
     * redirect responses through so this step can follow them.
     */
    public boolean isFollowRedirects(Client clientType) {
        boolean result;

        switch (clientType) {
            case HTTP:
                result = httpClient.followRedirects();
                break;
            case FILE:
                result = fileClient.followRedirects();
                break;
            default:
                throw new IllegalArgumentException("一次只能返回特定的一种客户端的 " +
                        "followRedirects 信息!");
        }

        return result;
    }

    /**
     * ALL only matters to the Builder, where it sends a setting to both clients; every getter that
     * takes a Client rejects it.
     */
    public enum Client {
        /**
         * 所有的客户端。
         */
        ALL,
        /**
         * 普通的HTTP客户端。
         */
        HTTP,
        /**
         * 供图片下载使用的客户端。
         */
        FILE
    }

    /**
     * The two clients are built before the Retrofit instances and Picasso that wrap them. Each
     * build copies its builder's state, so later changes to the Builder do not reach this
     * instance.
     */
    private RxHttpClient(Builder builder) {
        httpClient = builder.httpClientBuilder.build();
        // The file client's Builder settings are then overridden. Protocols become HTTP/1.1 only,
        // which replaces any setProtocols value for FILE or ALL. One more network interceptor is
        // added after any from the Builder, so it runs innermost, closest to the network.
        fileClient = builder.fileClientBuilder
                .protocols(
                        Collections.singletonList(Protocol.HTTP_1_1)
                )
                .addNetworkInterceptor(
                        new Interceptor() {
                            @Override
                            public okhttp3.Response intercept(Chain chain) throws IOException {
                                // proceed sends the request and returns the raw network response
                                // before OkHttp's follow-up and cache steps see it.
                                okhttp3.Response response = chain.proceed(chain.request());
                                // Lets 2xx, redirects (300, 301, 302, 303, 307, 308) and 304
                                // through. 304 needs its own test because OkHttp does not count it
                                // as a redirect, and the cache step outside turns it into the
                                // cached response. A 404 fails all three tests and throws, while a
                                // 302 passes as a redirect and OkHttp follows it.
                                if (!response.isSuccessful() && !response.isRedirect()
                                        && response.code() != HttpURLConnection.HTTP_NOT_MODIFIED) {
                                    // The error body is dropped. Picasso sees a failed download
                                    // and shows the error image, and file service calls get this
                                    // exception.
                                    throw new IOException("fetch failure");
                                }
                                return response;
                            }
                        }
                )
                .build();

        // Base URL, converters, call adapters and callback executor come from the one shared
        // Retrofit.Builder. client() sets only the call factory, so each instance sends through
        // its own OkHttp client.
        httpRetrofit = builder.retrofitBuilder.client(httpClient)
                .build();
        // This second build from the same builder differs from httpRetrofit only in the call
        // factory.
        fileRetrofit = builder.retrofitBuilder.client(fileClient)
                .build();
        // Every Picasso download goes through fileClient via OkHttpDownloader, so image requests
        // use HTTP/1.1 and the error-status interceptor.
        picasso = builder.picassoBuilder.downloader(new OkHttpDownloader(fileClient))
                .build();
    }

    /**
     * Collects settings for the two OkHttp clients, the shared Retrofit builder and Picasso.
     * OkHttp settings are routed by the current clientType, and Retrofit and Picasso settings
     * ignore it.
     */
    public static final class Builder {
        /**
         * Target of every routed setter called after it; starts as ALL.
         */
        private Client clientType;
        private Retrofit.Builder retrofitBuilder;
        private Picasso.Builder picassoBuilder;
        private OkHttpClient.Builder httpClientBuilder;
        private OkHttpClient.Builder fileClientBuilder;

        /**
         * Until setClientType is called, every OkHttp setting reaches both clients.
         * Picasso.Builder keeps the application context of the one given, so passing an Activity
         * does not retain it.
         */
        public Builder(Context context) {
            this.clientType = Client.ALL;
            this.retrofitBuilder = new Retrofit.Builder();
            this.picassoBuilder = new Picasso.Builder(context);
            this.httpClientBuilder = new OkHttpClient.Builder();
            this.fileClientBuilder = new OkHttpClient.Builder();
        }

        /**
         * Affects only setters called afterwards. For example,
         * setClientType(FILE).setReadTimeout(30, SECONDS).setClientType(HTTP).setReadTimeout(5,
         * SECONDS) leaves file reads at 30 s and HTTP reads at 5 s. A null value makes the next
         * routed setter throw NullPointerException at its switch.
         */
        public Builder setClientType(Client clientType) {
            this.clientType = clientType;

            return this;
        }

        /**
         * Picasso runs its download and decode work on this service; clientType has no effect on
         * it.
         */
        public Builder setExecutor(ExecutorService service) {
            picassoBuilder = picassoBuilder.executor(service);

            return this;
        }

        /**
         * ALL writes the same value to both OkHttp builders, and FILE or HTTP writes to one; the
         * routed setters below all follow this pattern. On FILE, turning redirects off means a 3xx
         * reaches the caller as a response, since the interceptor lets redirects through.
         */
        public Builder setFollowRedirects(boolean followRedirects) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.followRedirects(followRedirects);
                    fileClientBuilder = fileClientBuilder.followRedirects(followRedirects);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.followRedirects(followRedirects);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.followRedirects(followRedirects);
                    break;
                default:
                    break;
            }

            return this;
        }

        /**
         * Applies only while redirects are followed; it controls hops between HTTP and HTTPS.
         */
        public Builder setFollowSslRedirects(boolean followProtocolRedirects) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.followSslRedirects(followProtocolRedirects);
                    fileClientBuilder = fileClientBuilder.followSslRedirects(followProtocolRedirects);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.followSslRedirects(followProtocolRedirects);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.followSslRedirects(followProtocolRedirects);
                    break;
                default:
                    break;
            }

            return this;
        }

        public Builder setHostnameVerifier(HostnameVerifier hostnameVerifier) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.hostnameVerifier(hostnameVerifier);
                    fileClientBuilder = fileClientBuilder.hostnameVerifier(hostnameVerifier);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.hostnameVerifier(hostnameVerifier);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.hostnameVerifier(hostnameVerifier);
                    break;
                default:
                    break;
            }

            return this;
        }

        /**
         * Picasso setting; clientType has no effect on it.
         */
        public Builder setIndicatorsEnabled(boolean enableIndicators) {
            picassoBuilder = picassoBuilder.indicatorsEnabled(enableIndicators);

            return this;
        }

        public Builder setListener(Picasso.Listener listener) {
            picassoBuilder = picassoBuilder.listener(listener);

            return this;
        }

        public Builder setLoggingEnabled(boolean enableLogging) {
            picassoBuilder = picassoBuilder.loggingEnabled(enableLogging);

            return this;
        }

        /**
         * Picasso's memory cache, a different type from the okhttp3.Cache used by setCache, hence
         * the full name.
         */
        public Builder setMemoryCache(com.squareup.picasso.Cache memoryCache) {
            picassoBuilder = picassoBuilder.memoryCache(memoryCache);

            return this;
        }

        /**
         * 0 turns pings off, and OkHttp rejects a negative interval.
         */
        public Builder setPingInterval(long interval, TimeUnit unit) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.pingInterval(interval, unit);
                    fileClientBuilder = fileClientBuilder.pingInterval(interval, unit);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.pingInterval(interval, unit);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.pingInterval(interval, unit);
                    break;
                default:
                    break;
            }

            return this;
        }

        /**
         * Any value that reaches FILE, directly or through ALL, is replaced by HTTP/1.1 in the
         * constructor, so in effect this changes only the HTTP client. OkHttp requires the list to
         * contain HTTP/1.1, or H2_PRIOR_KNOWLEDGE alone.
         */
        public Builder setProtocols(List<Protocol> protocols) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.protocols(protocols);
                    fileClientBuilder = fileClientBuilder.protocols(protocols);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.protocols(protocols);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.protocols(protocols);
                    break;
                default:
                    break;
            }

            return this;
        }

        /**
         * A proxy set here makes the client skip its proxy selector.
         */
        public Builder setProxy(Proxy proxy) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.proxy(proxy);
                    fileClientBuilder = fileClientBuilder.proxy(proxy);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.proxy(proxy);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.proxy(proxy);
                    break;
                default:
                    break;
            }

            return this;
        }

        public Builder setProxyAuthenticator(Authenticator proxyAuthenticator) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.proxyAuthenticator(proxyAuthenticator);
                    fileClientBuilder = fileClientBuilder.proxyAuthenticator(proxyAuthenticator);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.proxyAuthenticator(proxyAuthenticator);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.proxyAuthenticator(proxyAuthenticator);
                    break;
                default:
                    break;
            }

            return this;
        }

        public Builder setProxySelector(ProxySelector proxySelector) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.proxySelector(proxySelector);
                    fileClientBuilder = fileClientBuilder.proxySelector(proxySelector);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.proxySelector(proxySelector);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.proxySelector(proxySelector);
                    break;
                default:
                    break;
            }

            return this;
        }

        /**
         * A timeout of 0 means none, and OkHttp rejects negative values.
         */
        public Builder setReadTimeout(long timeout, TimeUnit unit) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.readTimeout(timeout, unit);
                    fileClientBuilder = fileClientBuilder.readTimeout(timeout, unit);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.readTimeout(timeout, unit);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.readTimeout(timeout, unit);
                    break;
                default:
                    break;
            }

            return this;
        }

        /**
         * Lets every Picasso request be rewritten before it is processed, for example to change
         * its uri.
         */
        public Builder setRequestTransformer(Picasso.RequestTransformer transformer) {
            picassoBuilder = picassoBuilder.requestTransformer(transformer);

            return this;
        }

        public Builder setRetryOnConnectionFailure(boolean retryOnConnectionFailure) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.retryOnConnectionFailure(retryOnConnectionFailure);
                    fileClientBuilder = fileClientBuilder.retryOnConnectionFailure(retryOnConnectionFailure);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.retryOnConnectionFailure(retryOnConnectionFailure);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.retryOnConnectionFailure(retryOnConnectionFailure);
                    break;
                default:
                    break;
            }

            return this;
        }

        public Builder setSocketFactory(SocketFactory socketFactory) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.socketFactory(socketFactory);
                    fileClientBuilder = fileClientBuilder.socketFactory(socketFactory);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.socketFactory(socketFactory);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.socketFactory(socketFactory);
                    break;
                default:
                    break;
            }

            return this;
        }

        /**
         * With only the factory, OkHttp has to find the trust manager itself;
         * setSslSocketFactoryWithTrustManager below passes it explicitly.
         */
        @Deprecated
        public Builder setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.sslSocketFactory(sslSocketFactory);
                    fileClientBuilder = fileClientBuilder.sslSocketFactory(sslSocketFactory);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.sslSocketFactory(sslSocketFactory);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.sslSocketFactory(sslSocketFactory);
                    break;
                default:
                    break;
            }

            return this;
        }

        public Builder setSslSocketFactoryWithTrustManager(
                SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            // There is no default branch, but all three constants are handled, so every non-null
            // value reaches at least one builder.
            switch (this.clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder
                            .sslSocketFactory(sslSocketFactory, trustManager);
                    fileClientBuilder = fileClientBuilder
                            .sslSocketFactory(sslSocketFactory, trustManager);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder
                            .sslSocketFactory(sslSocketFactory, trustManager);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder
                            .sslSocketFactory(sslSocketFactory, trustManager);
                    break;
            }

            return this;
        }


        /**
         * When true, Retrofit checks each method of a service interface during create, so
         * configuration errors show up there instead of on the first call.
         */
        public Builder setValidateEagerly(boolean validateEagerly) {
            this.retrofitBuilder = retrofitBuilder.validateEagerly(validateEagerly);

            return this;
        }

        public Builder setWriteTimeout(long timeout, TimeUnit unit) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.writeTimeout(timeout, unit);
                    fileClientBuilder = fileClientBuilder.writeTimeout(timeout, unit);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.writeTimeout(timeout, unit);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.writeTimeout(timeout, unit);
                    break;
                default:
                    break;
            }

            return this;
        }

        /**
         * Call adapter factories are tried in the order added, before Retrofit's defaults, and the
         * first that accepts the return type wins.
         */
        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            this.retrofitBuilder = retrofitBuilder.addCallAdapterFactory(factory);

            return this;
        }

        /**
         * Converter factories are tried in the order added, after Retrofit's built-in converters,
         * and the first that accepts the type wins.
         */
        public Builder addConverterFactory(Converter.Factory factory) {
            this.retrofitBuilder = retrofitBuilder.addConverterFactory(factory);

            return this;
        }

        /**
         * Application interceptors run once per call, outside retries and redirects; on FILE they
         * receive the error-status interceptor's IOException instead of the error response.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.addInterceptor(interceptor);
                    fileClientBuilder = fileClientBuilder.addInterceptor(interceptor);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.addInterceptor(interceptor);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.addInterceptor(interceptor);
                    break;
            }

            return this;
        }

        /**
         * Network interceptors run for every network request, including each redirect hop. On
         * FILE, those added here run outside the error-status interceptor, which the constructor
         * adds later.
         */
        public Builder addNetworkInterceptor(Interceptor interceptor) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.addNetworkInterceptor(interceptor);
                    fileClientBuilder = fileClientBuilder.addNetworkInterceptor(interceptor);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.addNetworkInterceptor(interceptor);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.addNetworkInterceptor(interceptor);
                    break;
            }

            return this;
        }

        /**
         * Adds a handler through which Picasso can load uris that it does not handle itself.
         */
        public Builder addRequestHandler(RequestHandler requestHandler) {
            picassoBuilder = picassoBuilder.addRequestHandler(requestHandler);

            return this;
        }

        /**
         * Consulted on 401 responses by the clients named by clientType.
         */
        public Builder setAuthenticator(Authenticator authenticator) {
            switch (this.clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.authenticator(authenticator);
                    fileClientBuilder = fileClientBuilder.authenticator(authenticator);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.authenticator(authenticator);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.authenticator(authenticator);
                    break;
            }

            return this;
        }

        /**
         * Retrofit requires a base URL before build(). A string that does not parse, or whose path
         * does not end in '/', makes Retrofit throw IllegalArgumentException. For example, a base
         * ending in /api/ resolves the service path users to /api/users.
         */
        public Builder setBaseUrl(String baseUrl) {
            this.retrofitBuilder = retrofitBuilder.baseUrl(baseUrl);

            return this;
        }

        public Builder setBaseHttpUrl(HttpUrl baseUrl) {
            this.retrofitBuilder = retrofitBuilder.baseUrl(baseUrl);

            return this;
        }

        /**
         * Fails with IllegalStateException from Retrofit when no base URL was set. Calling it
         * again on the same Builder adds another error-status interceptor to the shared file
         * OkHttp builder.
         */
        public RxHttpClient build() {
            return new RxHttpClient(this);
        }

        /**
         * With ALL, both clients get the same Cache object and so read and write one directory.
         */
        public Builder setCache(Cache cache) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.cache(cache);
                    fileClientBuilder = fileClientBuilder.cache(cache);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.cache(cache);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.cache(cache);
                    break;
                default:
                    break;
            }

            return this;
        }

        /**
         * The constructor later calls client() on the same builder, which sets the call factory
         * again, so the built Retrofit instances use their OkHttp clients and not this factory.
         */
        public Builder setCallFactory(Call.Factory factory) {
            this.retrofitBuilder = retrofitBuilder.callFactory(factory);

            return this;
        }

        /**
         * Shared by both Retrofit instances; clientType has no effect on it.
         */
        public Builder setCallbackExecutor(Executor executor) {
            this.retrofitBuilder = retrofitBuilder.callbackExecutor(executor);

            return this;
        }

        /**
         * Pins apply to HTTPS hosts of the clients named by clientType.
         */
        public Builder setCertificatePinner(CertificatePinner certificatePinner) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.certificatePinner(certificatePinner);
                    fileClientBuilder = fileClientBuilder.certificatePinner(certificatePinner);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.certificatePinner(certificatePinner);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.certificatePinner(certificatePinner);
                    break;
                default:
                    break;
            }

            return this;
        }

        /**
         * A timeout of 0 means none, and OkHttp rejects negative values.
         */
        public Builder setConnectTimeout(long timeout, TimeUnit unit) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.connectTimeout(timeout, unit);
                    fileClientBuilder = fileClientBuilder.connectTimeout(timeout, unit);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.connectTimeout(timeout, unit);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.connectTimeout(timeout, unit);
                    break;
                default:
                    break;
            }

            return this;
        }

        /**
         * With ALL, both clients share one pool object. Connections are still matched by address,
         * which includes the protocol list, so the HTTP client's HTTP/2 connections are not handed
         * to the HTTP/1.1 file client.
         */
        public Builder setConnectionPool(ConnectionPool connectionPool) {
            switch (clientType) {
                case ALL:
                    httpClientBuilder = httpClientBuilder.connectionPool(connectionPool);
                    fileClientBuilder = fileClientBuilder.connectionPool(connectionPool);
                    break;
                case FILE:
                    fileClientBuilder = fileClientBuilder.connectionPool(connectionPool);
                    break;
                case HTTP:
                    httpClientBuilder = httpClientBuilder.connectionPool(connectionPool);
                    break;
                default:
                    break;
            }

            return this;
        }

        /**
         * Each spec lists the TLS versions and cipher suites, or cleartext, that the named clients
         * may use.
         */
        public Builder setConnectionSpecs(List<ConnectionSpec> connectionSpecs) {
            switch (clientType) {
                case ALL:
                    this.httpClientBuilder = this.httpClientBuilder.connectionSpecs(connectionSpecs);
                    this.fileClientBuilder = this.fileClientBuilder.connectionSpecs(connectionSpecs);
                    break;
                case FILE:
                    this.fileClientBuilder = this.fileClientBuilder.connectionSpecs(connectionSpecs);
                    break;
                case HTTP:
                    this.httpClientBuilder = this.httpClientBuilder.connectionSpecs(connectionSpecs);
                    break;
            }

            return this;
        }

        /**
         * With ALL, both clients read and store cookies in one jar, so a cookie set by an API
         * response is also sent with image downloads to the same host.
         */
        public Builder setCookieJar(CookieJar cookieJar) {
            switch (clientType) {
                case ALL:
                    this.httpClientBuilder = this.httpClientBuilder.cookieJar(cookieJar);
                    this.fileClientBuilder = this.fileClientBuilder.cookieJar(cookieJar);
                    break;
                case FILE:
                    this.fileClientBuilder = this.fileClientBuilder.cookieJar(cookieJar);
                    break;
                case HTTP:
                    this.httpClientBuilder = this.httpClientBuilder.cookieJar(cookieJar);
                    break;
            }

            return this;
        }

        @Deprecated
        public Builder setDebugging(boolean debugging) {
            this.picassoBuilder = this.picassoBuilder.indicatorsEnabled(debugging);

            return this;
        }

        /**
         * Default for Picasso requests that do not call config(). The display and fetch methods
         * here always set one, so this affects only requests started through the load methods.
         */
        public Builder setDefaultBitmapConfig(Bitmap.Config bitmapConfig) {
            this.picassoBuilder = this.picassoBuilder.defaultBitmapConfig(bitmapConfig);

            return this;
        }

        /**
         * With ALL, both clients share one dispatcher, so its limits on concurrent async calls
         * cover both clients together; by default these are 64 overall and 5 per host.
         */
        public Builder setDispatcher(Dispatcher dispatcher) {
            switch (clientType) {
                case ALL:
                    this.httpClientBuilder = this.httpClientBuilder.dispatcher(dispatcher);
                    this.fileClientBuilder = this.fileClientBuilder.dispatcher(dispatcher);
                    break;
                case FILE:
                    this.fileClientBuilder = this.fileClientBuilder.dispatcher(dispatcher);
                    break;
                case HTTP:
                    this.httpClientBuilder = this.httpClientBuilder.dispatcher(dispatcher);
                    break;
            }

            return this;
        }

        /**
         * Resolver used for host lookups by the clients named by clientType.
         */
        public Builder setDns(Dns dns) {
            switch (clientType) {
                case ALL:
                    this.httpClientBuilder = this.httpClientBuilder.dns(dns);
                    this.fileClientBuilder = this.fileClientBuilder.dns(dns);
                    break;
                case FILE:
                    this.fileClientBuilder = this.fileClientBuilder.dns(dns);
                    break;
                case HTTP:
                    this.httpClientBuilder = this.httpClientBuilder.dns(dns);
                    break;
            }

            return this;
        }
    }

    /**
     * Adapts fileClient to Picasso's Downloader interface; Picasso builds the okhttp3 Request and
     * reads the body of the returned response.
     */
    private static final class OkHttpDownloader implements Downloader {
        private OkHttpClient client;

        /**
         * 使用给定的OkHttp客户端下载图片。
         *
         * @param client okhttp client
         */
        OkHttpDownloader(OkHttpClient client) {
            this.client = client;
        }

        /**
         * Picasso has already set the cache control for the request's network policy.
         */
        @Override
        public okhttp3.Response load(okhttp3.Request request) throws IOException {
            // Runs synchronously on the calling thread, which is a Picasso worker.
            return client.newCall(request).execute();
        }

        /**
         * Left empty, so shutting Picasso down does not touch fileClient, which fileRetrofit also
         * uses.
         */
        @Override public void shutdown() {
        }
    }


}
