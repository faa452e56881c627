/*
 * Enum singleton that records page, view-action, custom-event and first-visit data and posts it as
 * JSON to the provider's base URL. init stores the AgentProvider, which every getter reads on
 * demand, and starts refreshSwitch, which restores the persisted off switch and then updates it
 * from the server. Each track method returns at once when the switch is closed or the target
 * implements TrackIgnored. Otherwise it stamps the time on the calling thread and hands the report
 * to AsyncTask's executor, where AgentUtils headers and a buildRequest request are enqueued on one
 * shared OkHttp client. Reports are dropped when the base URL is empty.
 */
package com.ixsavan.lib.wmagent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public enum TelneRexAgentManager {
    INSTANCE;

    /**
     * Device id cached by AgentUtils.getDeviceId; it is package-private so that class can fill it.
     */
    String mAgentDeviceId;
    /**
     * Source of every configuration and user value; while it is null, every getter returns null.
     */
    private AgentProvider mProvider;
    /**
     * http请求客户端
     */
    private OkHttpClient mHttpClient;
    /**
     * 标识每次app启动
     */
    private String mSessionId;
    /**
     * 是否关闭日志
     */
    private int mClose;
    /**
     * 是否已经上报访问事件 标识符
     */
    private boolean mVisited;

    /**
     * Host callbacks that the manager queries on each use, so a new token or uid shows up in later
     * requests; values that getHeaders captures on its first call are not refreshed.
     */
    public interface AgentProvider {

        Application getApplication();

        Activity getActivity();

        String getProjectId();

        String getChannelId();

        String getAreaId();

        String getDomain();

        String getBaseUrl();

        boolean isDebug();

        String getNetwork();

        String getAppVersion();

        String getUserAgent();

        String getToken();

        String getUid();

        String getUnionId();
    }

    /**
     * Must run before tracking. The switch refresh runs off the calling thread because it reads
     * preferences and does network I/O.
     */
    public static void init(AgentProvider provider) {
        TelneRexAgentManager manager = getInstance();
        manager.mProvider = provider;
        AsyncTask.execute(manager::refreshSwitch);
    }

    private void refreshSwitch() {
        // Stored values other than 1 become 0, so only 1 means closed; until the server answers,
        // the last persisted choice applies.
        mClose = AgentPreferences.getInt(getContext(), AgentConstants.SWITCH_CLOSE_KEY, 0) == 1 ? 1 : 0;

        String baseUrl = getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        // Fills the two placeholders of APP_SWITCH_PATH with domain and then project id; passing
        // no body makes this a GET.
        String url = String.format(baseUrl + AgentConstants.APP_SWITCH_PATH, getDomain(), getProjectId());
        getHttpClient().newCall(buildRequest(AgentUtils.getHeaders(System.currentTimeMillis()), url, null)).enqueue(new Callback() {
            // A failed call is cloned and re-enqueued with this same callback, so the counter is
            // shared, giving at most three attempts.
            private int retries = 2;

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (retries > 0) {
                    retries--;
                    call.clone().enqueue(this);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        JSONObject jsonObject = new JSONObject(body);
                        // The data field is read as a string and parsed again; a missing field
                        // gives an empty string, which fails to parse and is caught, leaving the
                        // switch unchanged.
                        JSONObject dataObject = new JSONObject(jsonObject.optString("data"));
                        int isClose = dataObject.optInt("isClose", 0);
                        isClose = isClose == 1 ? isClose : 0;
                        // Only a changed value is persisted.
                        if (mClose != isClose) {
                            mClose = isClose;
                            AgentPreferences.putInt(getContext(), AgentConstants.SWITCH_CLOSE_KEY, mClose);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * eventInfo is inserted as raw JSON text, not quoted; null or empty becomes an empty object,
     * for example {"domain":"d","areaId":"a","eventType":"e","eventInfo":{}}.
     */
    private void reportEvent(String event, String eventInfo, long time) {
        String baseUrl = getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        StringBuilder jsonBuilder = new StringBuilder("{")
                .append("\"domain\":\"")
                .append(getDomain())
                .append("\",\"areaId\":\"")
                .append(getAreaId())
                .append("\",\"eventType\":\"")
                .append(event);
        if (TextUtils.isEmpty(eventInfo)) {
            jsonBuilder.append("\",\"eventInfo\":{}}");
        } else {
            jsonBuilder.append("\",\"eventInfo\":").append(eventInfo).append("}");
        }
        String json = jsonBuilder.toString();
        Request request = buildRequest(AgentUtils.getHeaders(time), baseUrl + AgentConstants.EVENT_PATH, json);
        enqueueRequest(request);
        if (isDebugEnabled()) {
            Log.w("TelneRexAgent", "自定义事件: " + json);
        }
    }

    /**
     * Posts the page path as uri, for example
     * {"domain":"d","areaId":"a","uri":"com.app.MainActivity"}.
     */
    private void reportPage(String pagePath, long timestamp) {
        String baseUrl = getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        String json = new StringBuilder("{")
                .append("\"domain\":\"")
                .append(getDomain())
                .append("\",\"areaId\":\"")
                .append(getAreaId())
                .append("\",\"uri\":\"")
                .append(pagePath)
                .append("\"}")
                .toString();
        Request request = buildRequest(AgentUtils.getHeaders(timestamp), baseUrl + AgentConstants.PAGE_PATH, json);
        enqueueRequest(request);
        if (isDebugEnabled()) {
            Log.w("TelneRexAgent", "进入页面: " + pagePath);
        }

    }

    /**
     * Runs on a background thread; a null page info drops the report, and any exception is printed
     * and the action is lost.
     */
    private void reportAction(View view, String action, long time) {
        try {
            String baseUrl = getBaseUrl();
            if (TextUtils.isEmpty(baseUrl)) {
                return;
            }
            // Index 0 becomes uri and index 1 becomes xpath.
            String[] pageInfo = ViewPathUtils.getPageInfo(view);
            if (null == pageInfo) {
                return;
            }
            // 生成json数据
            StringBuilder jsonBuilder = new StringBuilder("{")
                    .append("\"domain\":\"")
                    .append(getDomain())
                    .append("\",\"uri\":\"")
                    .append(pageInfo[0])
                    .append("\",\"actiontype\":\"")
                    .append(action)
                    .append("\",\"areaId\":\"")
                    .append(getAreaId())
                    .append("\",\"xpath\":\"")
                    .append(pageInfo[1]);

            // The position comes only from the direct parent, checked in order: PositionProvider,
            // then RecyclerView adapter position, then AdapterView position; other parents send no
            // position. Each opening quote is closed by the next append, for example
            // ..."xpath":"x","position":"3"}.
            ViewParent parent = view.getParent();
            if (parent instanceof PositionProvider) {
                jsonBuilder.append("\",\"position\":\"")
                        .append(((PositionProvider) parent).getPosition(view));
            } else if (parent instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) parent;
                jsonBuilder.append("\",\"position\":\"")
                        .append(recyclerView.getChildAdapterPosition(view));
            } else if (parent instanceof AdapterView) {
                AdapterView adapterView = (AdapterView) parent;
                jsonBuilder.append("\",\"position\":\"")
                        .append(adapterView.getPositionForView(view));
            }

            // Buttons and their subclasses also send their label as requestValue.
            if (view instanceof Button) {
                jsonBuilder.append("\",\"requestValue\":\"").append(((Button) view).getText().toString());
            }

            jsonBuilder.append("\"}");
            String json = jsonBuilder.toString();
            // 异步请求
            Request request = buildRequest(AgentUtils.getHeaders(time), baseUrl + AgentConstants.ACTION_PATH, json);
            enqueueRequest(request);
            if (isDebugEnabled()) {
                Log.e("TelneRexAgent", Thread.currentThread().getName()
                        + " ->  计算耗时: " + (System.currentTimeMillis() - time)
                        + "\n 页面地址: " + pageInfo[0]
                        + "\n 元素路径: " + pageInfo[1]
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends at most one visit per process. The flag is set before the request, so a visit that
     * still fails after its retries is never sent again. Latitude and longitude are written as
     * bare JSON numbers.
     */
    private void reportVisit(double latitude, double longitude, long time) {
        String baseUrl = getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        // 是否以记录
        if (mVisited) {
            return;
        } else {
            mVisited = true;
        }
        String json = new StringBuilder("{\"channelid\":\"")
                .append(getChannelId())
                .append("\",\"domain\":\"")
                .append(getDomain())
                .append("\",\"areaId\":\"")
                .append(getAreaId())
                .append("\",\"latitude\":")
                .append(latitude)
                .append(",\"longitude\":")
                .append(longitude)
                .append("}")
                .toString();
        Request request = buildRequest(AgentUtils.getHeaders(time), baseUrl + AgentConstants.VISIT_PATH, json);
        getHttpClient().newCall(request).enqueue(new Callback() {

            // The retry counter is shared across clones, giving up to three attempts.
            private int retries = 2;

            @Override
            public void onFailure(Call call, IOException e) {
                if (retries > 0) {
                    retries--;
                    call.clone().enqueue(this);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the unread response releases its connection.
                response.close();
            }
        });

        if (isDebugEnabled()) {
            Log.e("TelneRexAgent", "访问事件: " + latitude + ", " + longitude);
        }
    }

    /**
     * Sends and forgets: a failure is dropped without retry, and the response is closed unread.
     */
    private void enqueueRequest(Request request) {
        getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
    }

    /**
     * A null json makes a bodiless GET and anything else a JSON POST; headers must alternate names
     * and values.
     */
    private Request buildRequest(String[] headers, String url, @Nullable String json) {
        RequestBody body = null;
        String method = "GET";
        if (json != null) {
            body = RequestBody.create(AgentConstants.JSON_MEDIA_TYPE, json);
            method = "POST";
        }
        return new Request.Builder().url(url).headers(Headers.of(headers)).method(method, body).build();
    }

    /**
     * The timestamp is taken before the hand-off, so the client time reflects page entry, not when
     * the background task ran.
     */
    private void reportPageAsync(String pagePath) {
        long timestamp = System.currentTimeMillis();
        AsyncTask.execute(() -> reportPage(pagePath, timestamp));
    }

    /**
     * Built lazily on first use with connection-failure retries off, so only the callbacks that
     * count retries resend anything.
     */
    private OkHttpClient getHttpClient() {
        if (mHttpClient == null) {
            mHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10,
                    TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
        }
        return mHttpClient;
    }

    public static TelneRexAgentManager getInstance() {
        return INSTANCE;
    }

    boolean isDebugEnabled() {
        AgentProvider provider = mProvider;
        return null != provider && provider.isDebug();
    }

    /**
     * Unlike the track methods, this ignores the off switch, and the caller's callback handles the
     * response; with an empty base URL the callback is never invoked. projectId is inserted
     * without quotes, so it has to be valid JSON by itself, such as a number.
     */
    void reportPageEvent(String pagePath, String fragmentPath, Callback callback) {
        String baseUrl = getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        String json = new StringBuilder("{\"projectId\":")
                .append(getProjectId())
                .append(",\"domain\":\"")
                .append(getDomain())
                .append("\",\"areaId\":\"")
                .append(getAreaId())
                .append("\",\"pagePath\":\"")
                .append(pagePath)
                .append("\",\"pageName\":\"")
                .append(fragmentPath)
                .append("\",\"platformId\":1")
                .append("}")
                .toString();
        Request request = buildRequest(AgentUtils.getHeaders(System.currentTimeMillis()), baseUrl + AgentConstants.PAGE_EVENT_PATH, json);
        getHttpClient().newCall(request).enqueue(callback);
    }

    /**
     * Same shape as reportPageEvent, with xpath and name in place of pageName; the callback is
     * likewise skipped when the base URL is empty.
     */
    void reportViewEvent(String pagePath, String xpath, String name, Callback callback) {
        String baseUrl = getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        String json = new StringBuilder("{\"projectId\":")
                .append(getProjectId())
                .append(",\"domain\":\"")
                .append(getDomain())
                .append("\",\"areaId\":\"")
                .append(getAreaId())
                .append("\",\"pagePath\":\"")
                .append(pagePath)
                .append("\",\"xpath\":\"")
                .append(xpath)
                .append("\",\"name\":\"")
                .append(name)
                .append("\",\"platformId\":1")
                .append("}")
                .toString();
        Request request = buildRequest(AgentUtils.getHeaders(System.currentTimeMillis()), baseUrl + AgentConstants.VIEW_EVENT_PATH, json);
        getHttpClient().newCall(request).enqueue(callback);
    }

    /**
     * An activity page is identified by its fully qualified class name.
     */
    void trackActivity(Activity activity) {
        try {
            if (mClose == 1) {
                return;
            }
            if (activity instanceof TrackIgnored) {
                return;
            }
            String pagePath = activity.getClass().getName();
            reportPageAsync(pagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void trackEvent(String event, @Nullable String eventInfo) {
        if (mClose == 1) {
            return;
        }
        long time = System.currentTimeMillis();
        AsyncTask.execute(() -> reportEvent(event, eventInfo, time));
    }

    void trackFragment(Fragment fragment) {
        try {
            if (mClose == 1) {
                return;
            }
            if (fragment instanceof TrackIgnored) {
                return;
            }
            // Reports only fragments whose root view has a tag like "fgPath:home/list", which is
            // sent as "home/list"; a fragment with no view throws here and the error is only
            // printed.
            Object rootTag = fragment.getView().getTag();
            if (rootTag instanceof String && ((String) rootTag).startsWith(AgentConstants.FRAGMENT_TAG_PREFIX)) {
                reportPageAsync(((String) rootTag).replace(AgentConstants.FRAGMENT_TAG_PREFIX, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view reference goes to the background task, which reads its parent and text off the
     * calling thread; this path has no exception guard before the hand-off.
     */
    void trackView(View view, String type, boolean isFullLevel) {
        if (mClose == 1) {
            return;
        }
        if (view instanceof TrackIgnored) {
            return;
        }
        long targetTime = System.currentTimeMillis();
        AsyncTask.execute(() -> reportAction(view, type, targetTime));
    }

    /**
     * Entry point for the first-visit report; calls after a visit was sent still queue a task,
     * which returns at once.
     */
    public void trackVisit(double latitude, double longitude) {
        if (mClose == 1) {
            return;
        }
        long targetTime = System.currentTimeMillis();
        AsyncTask.execute(() -> reportVisit(latitude, longitude, targetTime));
    }

    public String getAreaId() {
        return mProvider == null ? null : mProvider.getAreaId();
    }

    public String getDomain() {
        return mProvider == null ? null : mProvider.getDomain();
    }

    /**
     * Created lazily once per process, so every request in one launch carries the same session id.
     */
    public String getSessionId() {
        if (mSessionId == null) {
            mSessionId = UUID.randomUUID().toString();
        }
        return mSessionId;
    }

    public String getToken() {
        return mProvider == null ? null : mProvider.getToken();
    }

    public String getUid() {
        return mProvider == null ? null : mProvider.getUid();
    }

    public String getUnionId() {
        return mProvider == null ? null : mProvider.getUnionId();
    }

    public String getUserAgent() {
        return mProvider == null ? null : mProvider.getUserAgent();
    }

    public String getAppVersion() {
        return mProvider == null ? null : mProvider.getAppVersion();
    }

    public String getBaseUrl() {
        return mProvider == null ? null : mProvider.getBaseUrl();
    }

    public String getChannelId() {
        return mProvider == null ? null : mProvider.getChannelId();
    }

    /**
     * Returns the Application rather than an activity, so the context lives as long as the
     * process.
     */
    public Context getContext() {
        return mProvider == null ? null : mProvider.getApplication();
    }

    public String getNetwork() {
        return mProvider == null ? null : mProvider.getNetwork();
    }

    public String getProjectId() {
        return mProvider == null ? null : mProvider.getProjectId();
    }

    public Activity getCurrentActivity() {
        return mProvider == null ? null : mProvider.getActivity();
    }

}
