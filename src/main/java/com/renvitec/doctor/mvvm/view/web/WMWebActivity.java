/*
 * Hosts a web page for the app and answers its JS bridge calls. onCreate sets the page index,
 * builds the toolbar and attaches a WMWebView. It then registers each named provider in the
 * ProviderRegistry and the older named methods through WebRegisterProxyImpl, and only after that
 * loads the start address, so handlers exist before the page runs. Calls from the page enter
 * through handler, which tries the registry, then the older methods, then replies that the method
 * is undefined. Lifecycle states, activity results, share results and toolbar actions are passed
 * on to registered handlers, and a broadcast on ACTION_DESTROY finishes the container.
 */
package com.renvitec.doctor.mvvm.view.web;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvitec.base.entity.JsBridgeInfo;
import com.renvitec.base.util.JsonUtils2;
import com.renvitec.base.view2.PageIndexable;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.binding.ActivityWebWmBinding;
import com.renvitec.doctor.framework.ActivityStack;
import com.renvitec.doctor.mvvm.app.AppActivity;
import com.renvitec.doctor.mvvm.app.impl.WebRegisterProxyImpl;
import com.renvitec.doctor.mvvm.common.widget.WMWebView;
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret;
import com.renvitec.doctor.mvvm.v.web.jshandler.impl.TopMenusHandler;
import com.renvitec.doctor.mvvm.view.web.bridge.ActivityResultListener;
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler;
import com.renvitec.doctor.mvvm.view.web.bridge.ProviderRegistry;
import com.renvitec.doctor.mvvm.view.web.bridge.WebBridgeProvider;
import com.renvitec.doctor.mvvm.view.web.bridge.WebPageCallback;
import com.renvitec.doctor.mvvm.view.web.jshandler.impl.*;
import com.renvitec.doctor.third.share.ShareHandler;
import com.renvitec.doctor.third.share.callback.ShareCallback;
import com.renvitec.doctor.utils.PermissionRequest;
import com.renvitec.doctor.utils.RequestHeaderUtil;
import com.renvitec.doctor.utils.biz.PageIndexHelper;
import com.renvitec.doctor.widget.WebRightMenuPop;
import com.telnerex.jsbridge.BridgeHandler;
import com.telnerex.jsbridge.JsCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App 的网页容器: 承载 WMWebView (带 App 的请求头、Cookie 与 UA), 按名称注册 JS 桥方法 (ProviderRegistry),
 * 管理导航栏与页面栈序号 (PageIndexHelper)。
 */
@Route(path = "/web/WMWebActivity")
public class WMWebActivity extends AppActivity implements BridgeHandler, WebViewDelegate, WebPropsProvider,
        ShareCallback, WMWebView.Interceptor, TopNavigation.ToolbarPopMenuListener,
        NavTitleRemoveHandler.ToolbarListener {

    /**
     * Intent extra keys: the URL and inject flag are read in onCreate, the title in initNavigation
     * and the int tag in isTagMenuEnabled.
     */
    public static final String KEY_URL = "bundle_key_url";
    public static final String KEY_TITLE = "bundle_key_title";
    public static final String KEY_INJECT_LIFE = "bundle_key_inject_life";
    public static final String KEY_TAG = "bundle_key_tag";
    /**
     * Read as a string in onCreate and handed unchanged to WMWebView.ready with the inject flag;
     * the launch helpers here never set it.
     */
    public static final String KEY_HEADER_TYPE = "webHeaderType";
    /**
     * 其他页面 (如商品搜索) 发出此广播时关闭所有网页容器
     */
    public static final String ACTION_DESTROY = "WMWebActivity_destory";
    /**
     * Request code that marks the file chooser result; onActivityResult checks it before any other
     * code.
     */
    private static final int FILE_CHOOSER_CODE = 0x2a1;
    /**
     * 页面经 WebRegisterProxyImpl 处理的旧版具名方法
     */
    private static final List<String> NAMED_METHODS = Arrays.asList(
            "eidtChPrescription", "shareMyLive", "onRefPrescriptionOK", "showQRCodeGuide", "saveImage");

    /**
     * Created in onCreate and set to null in onDestroy, so the null checks below turn late calls
     * into no-ops.
     */
    protected WMWebView webView;
    protected TopNavigation topNavigation;
    protected ShareHandler shareHandler;
    /**
     * recognizeIDCard 的回调, 在相机识别结果返回时回传给页面
     */
    public JsCallback idCardCallback;

    private ActivityWebWmBinding binding;
    /**
     * One registry per activity: it maps bridge names to providers and holds the result and
     * lifecycle listeners collected in addProvider; it is cleared in onDestroy.
     */
    private final ProviderRegistry registry = new ProviderRegistry();
    /**
     * Serves the older named methods; handler falls back to it only after the registry declines a
     * call.
     */
    private WebRegisterProxyImpl bridgeHost;
    /**
     * Keeps the latest permission request so onRequestPermissionsResult can hand it the result;
     * each new request replaces the previous one.
     */
    private PermissionRequest permissionRequest;
    /**
     * The WebView's pending file chooser callback, set to null once answered so each callback is
     * answered only once.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Title from the launch intent; when non-empty it stays, and page titles from onReceiveTitle
     * are ignored.
     */
    private String fixedTitle;

    /**
     * Finishes this container when ACTION_DESTROY arrives; registered in onCreate and unregistered
     * in onDestroy.
     */
    private final BroadcastReceiver destroyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Builds the intent shared by the start helpers. Flags of 0 leave the intent's flags
     * untouched, and any other value replaces them. A context that is not an Activity also gets
     * FLAG_ACTIVITY_NEW_TASK, which Android needs to start an activity from outside an activity.
     * For example, an application context with flags 0 yields an intent whose only flag is
     * NEW_TASK.
     */
    public static Intent buildLaunchIntent(Context context, String title, String url, int flags, boolean inject2Life) {
        Intent intent = new Intent(context, WMWebActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_INJECT_LIFE, inject2Life);
        if (flags != 0) {
            intent.setFlags(flags);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * inject2Life travels as KEY_INJECT_LIFE and reaches WMWebView.ready in onCreate.
     */
    public static void start(Context context, String title, String url, int flags, boolean inject2Life) {
        // No context or no address opens nothing.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        context.startActivity(buildLaunchIntent(context, title, url, flags, inject2Life));
    }

    /**
     * Another name for start, with the same arguments and checks.
     */
    public static void launch(Context context, String title, String url, int flags, boolean inject2Life) {
        start(context, title, url, flags, inject2Life);
    }

    /**
     * Like start but adds KEY_TAG; a tag above zero makes isTagMenuEnabled true, so H5 toolbar
     * menus survive new page loads.
     */
    public static void startWithTag(Context context, String title, String url, int flags, boolean inject2Life, int tag) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        context.startActivity(buildLaunchIntent(context, title, url, flags, inject2Life).putExtra(KEY_TAG, tag));
    }

    /**
     * Starts the container for a result under requestCode; a null activity or empty address starts
     * nothing.
     */
    public static void startForResult(Activity activity, String title, String url, int flags, boolean inject2Life, int requestCode) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        activity.startActivityForResult(buildLaunchIntent(activity, title, url, flags, inject2Life), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebWmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // If the previous activity in the stack keeps page indexes it is passed in, so this page's
        // index follows it; any other activity is passed as null.
        Activity previous = ActivityStack.getInstance().getPreviousActivity();
        PageIndexHelper.INSTANCE.assignPageIndex(this, previous instanceof PageIndexable ? (PageIndexable) previous : null);

        // Navigation is set up before the bridge because the nav providers receive topNavigation,
        // and the WebView is created before initBridge because every provider receives it.
        initNavigation();
        boolean inject2Life = getIntent().getBooleanExtra(KEY_INJECT_LIFE, false);
        webView = WMWebView.with(this)
                .attach(binding.layoutContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .ready(inject2Life, getIntent().getStringExtra(KEY_HEADER_TYPE))
                .setInterceptor(this);
        // Long-press handling is bound only on API 24 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            WMWebLongClickManager.INSTANCE.bindLongClick(this, webView);
        }
        initBridge();
        // Registered as not exported, so other apps cannot deliver ACTION_DESTROY to it.
        ContextCompat.registerReceiver(this, destroyReceiver, new IntentFilter(ACTION_DESTROY), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The page loads last, after all bridge handlers are registered.
        loadInitialUrl(getIntent().getStringExtra(KEY_URL));
    }

    /**
     * Hides the toolbar when a subclass asks and shows the launch title if one was given; an empty
     * title leaves page titles in charge.
     */
    private void initNavigation() {
        topNavigation = binding.toolBar;
        if (isToolbarHidden()) {
            topNavigation.setVisibility(View.GONE);
        }
        fixedTitle = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(fixedTitle)) {
            topNavigation.setTitle(fixedTitle);
        }
        topNavigation.setOnToolbarPopMenuListener(this);
    }

    /**
     * 注册所有 JS 桥方法: 新版按提供者注册, 旧版具名方法交给 WebRegisterProxyImpl
     */
    private void initBridge() {
        // Each name is the string the page passes to handler; stopBack, shareShowBroad and
        // addNavCenterEvent are also looked up by name later in this class, so renaming one means
        // changing those lookups too.
        addProvider("baseNewCmd", new BaseNewCmdActor(this, webView));
        addProvider("reqLogout", new LogoutActor(this, webView));
        addProvider("popTo", new PopToActor(this, webView));
        addProvider("fnWaitH5Call", new WaitH5CallHandler(this, webView));
        addProvider("navigation", new NavigationHandler(this, webView));
        addProvider("getLatitudeAndLongitudeInfo", new LocationHandler(this, webView));
        addProvider("recognizeIDCard", new RecognizeIdCardHandler(this, webView));
        addProvider("submitTheCer", new SubmitCerHandler(this, webView));
        addProvider("loginPageToHomePage", new LoginToHomeHandler(this, webView));
        addProvider("GetDeviceId", new DeviceIdHandler(this, webView));
        addProvider("invokeFaceRecognition", new FaceJsProvider(this, webView));
        addProvider("shareShowBroad", new ShareJsProvider(this, webView));
        addProvider("choosePatient", new ChoosePatientProvider(this, webView, this));
        addProvider("stopBack", new StopBackProvider(this, webView));
        addProvider("chooseUploadImg", new ChooseUploadImgActor(this, webView));
        addProvider("addNavCenterEvent", new AddNavCenterActor(this, webView, topNavigation));
        addProvider("delNavCenterEvent", new DelNavCenterActor(this, webView, topNavigation, this));
        addProvider("addNavRightEvent", new AddNavRightActor(this, webView, topNavigation));
        // Runs after every provider is added, so registration covers the whole set.
        registry.registerAll();
        // When the addNavCenterEvent handler is a TopMenusHandler, it also listens to the
        // WebView's URL history.
        JsBridgeHandler topMenus = registry.getProvider("addNavCenterEvent");
        if (topMenus instanceof TopMenusHandler) {
            webView.setUrlHisListener((TopMenusHandler) topMenus);
        }

        bridgeHost = new WebRegisterProxyImpl(this);
        bridgeHost.bindWebView(webView);
        // Arrays.asList gives a fixed-size list, so the names are copied into an ArrayList for
        // setPermissions, which takes a mutable list.
        bridgeHost.setPermissions(new ArrayList<>(NAMED_METHODS));
        // By the WebBridgeHost contract this registers the names collected by setPermissions on
        // the WebView, so it has to come after setPermissions.
        bridgeHost.onDestroyBridge();
    }

    /**
     * Registers the provider under its name, then asks it for a handler and adds that handler as a
     * result listener, a lifecycle listener or both, depending on which interfaces it implements.
     */
    private void addProvider(String name, WebBridgeProvider<?> provider) {
        registry.addProvider(name, provider);
        JsBridgeHandler handler = provider.createJsBridgeHandler();
        if (handler instanceof ActivityResultListener) {
            registry.addResultListener((ActivityResultListener) handler);
        }
        if (handler instanceof WebPageCallback) {
            registry.addLifecycleListener((WebPageCallback) handler);
        }
    }

    /**
     * 加载起始页面, 带上 App 的请求头 (Cookie 由 WMWebView 写入)
     */
    protected void loadInitialUrl(String url) {
        // Does nothing before the WebView exists or for an empty address.
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url, RequestHeaderUtil.buildHeaders());
        }
    }

    /**
     * Subclasses return true to hide the toolbar; it is checked once, in initNavigation.
     */
    protected boolean isToolbarHidden() {
        return false;
    }

    /**
     * 带标记打开的页面保留导航栏菜单, 否则每次加载新页面时清空 H5 添加的菜单
     */
    protected boolean isTagMenuEnabled() {
        // A missing tag reads as 0, so by default menus are cleared on each load.
        return getIntent().getIntExtra(KEY_TAG, 0) > 0;
    }

    public ProviderRegistry getPageRegCenter() {
        return registry;
    }

    @Override
    public ProviderRegistry getProps() {
        return registry;
    }

    @Override
    public WMWebView getWebView() {
        return webView;
    }

    /**
     * 页面调用 App 方法的入口: 先找注册的提供者, 再找旧版具名方法, 都没有时回复方法未定义
     */
    @Override
    public void handler(String handlerName, String data, JsCallback function) {
        // A null name skips the registry. A provider whose handleCall returns false lets the call
        // fall through to the older named methods. If those decline too and a callback exists, the
        // page gets a JSON StandardH5V2Ret built from HANDLER_NAME_UNDEFINED (code 1002) and the
        // name. For example, an unknown name "foo" ends with that 1002 reply; without a callback
        // nothing is sent.
        if (handlerName != null && registry.hasProvider(handlerName)) {
            JsBridgeHandler handler = registry.getProvider(handlerName);
            if (handler != null && handler.handleCall(handlerName, data, function)) {
                return;
            }
        }
        if (bridgeHost != null && bridgeHost.shareWebExecNativeFunc(handlerName, data, function)) {
            return;
        }
        if (function != null) {
            function.onCallBack(JsonUtils2.toJson(new StandardH5V2Ret<String>(BridgeErrorEnum.HANDLER_NAME_UNDEFINED, handlerName, null)));
        }
    }

    /**
     * 交给页面自己注册的同名 JS 方法处理
     */
    public void dispatchToPage(String handlerName, String data, JsCallback result) {
        // Does nothing once the WebView is destroyed.
        if (webView != null) {
            webView.callHandler(handlerName, data, result);
        }
    }

    /**
     * Each call builds a new PermissionRequest and stores it, so the result forwarded by
     * onRequestPermissionsResult reaches only the latest request.
     */
    public void requestPermissions2(String[] permissions, PermissionRequest.PermissionCallback callback) {
        permissionRequest = PermissionRequest.forActivity(this);
        permissionRequest.checkPermissions(permissions).requestPermissions3(callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser result is handled first and returns early, so it never reaches the registry,
        // the older methods or the share handler; parseResult turns it into the Uri array the
        // WebView expects.
        if (requestCode == FILE_CHOOSER_CODE) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                filePathCallback = null;
            }
            return;
        }
        // The ID card result is taken only while a callback is waiting; otherwise it falls through
        // like any other code. On success every extra is copied as a string, keeping null values.
        // A cancelled or empty result sends errorCode -1 with a cancel message, and the callback
        // is cleared after one reply.
        if (requestCode == RecognizeIdCardActor.ID_CARD_REQUEST_CODE && idCardCallback != null) {
            // The recognised fields come back as string extras and go to the page as one JSON object.
            Map<String, String> fields = new HashMap<>();
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                for (String key : data.getExtras().keySet()) {
                    Object value = data.getExtras().get(key);
                    fields.put(key, value == null ? null : String.valueOf(value));
                }
            } else {
                fields.put("errorCode", "-1");
                fields.put("errorMsg", "识别取消");
            }
            idCardCallback.onCallBack(JsonUtils2.toJson(fields));
            idCardCallback = null;
            return;
        }
        // Other results go to the registry's result listeners, then the older methods, then the
        // share handler, in that order.
        registry.dispatchActivityResult(requestCode, resultCode, data);
        if (bridgeHost != null) {
            bridgeHost.onActivityResultHandled(requestCode, resultCode, data);
        }
        ShareHandler.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is resolved in order: a page that registered stopBack for the current address
        // handles it; then the press ends if hiddenVideo returns true; then the WebView goes back
        // a page; otherwise the activity closes. For example, with two pages of history and no
        // stopBack, the first press returns to the earlier page.
        String url = webView == null ? null : webView.getUrl();
        JsBridgeHandler stopBack = registry.getProvider("stopBack");
        if (stopBack instanceof StopBackHandler && ((StopBackHandler) stopBack).hasCallback(url)) {
            // The page asked to handle back itself.
            ((StopBackHandler) stopBack).interceptCallback(url);
            return;
        }
        if (webView != null && webView.hiddenVideo()) {
            return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            // Showing close after going back lets the user leave the whole container in one tap
            // through onNavigationClick(true).
            topNavigation.showCloseButton();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // Lifecycle listeners get the state name after the WebView itself has resumed.
        registry.dispatchLifeState("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        registry.dispatchLifeState("onPause");
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered first, and lifecycle listeners hear onDestroy while they
        // are still registered, before the registry is cleared.
        unregisterReceiver(destroyReceiver);
        registry.dispatchLifeState("onDestroy");
        registry.clear();
        if (webView != null) {
            // The field is set to null so the null checks in back handling, loading and toolbar
            // callbacks do nothing after teardown.
            webView.onDestroy();
            webView = null;
        }
        super.onDestroy();
    }

    /* WebViewDelegate */

    @Override
    public boolean shouldHandleUrl(String urlPattern) {
        // True when the current address or an earlier history entry contains urlPattern; a
        // destroyed WebView or an empty pattern gives false.
        if (webView == null || TextUtils.isEmpty(urlPattern)) {
            return false;
        }
        return findHistoryIndex(urlPattern) > -1;
    }

    @Override
    public void handleUrlInActivity(Activity activity, WMWebView webView, String url) {
        if (webView == null) {
            return;
        }
        // Goes back through this page's history to the newest entry that holds the address.
        int target = findHistoryIndex(url);
        // Only a move backwards happens, so a match at the current index leaves the page as is.
        // For example, target 1 with current index 3 calls goBackOrForward(-2).
        int current = webView.copyBackForwardList().getCurrentIndex();
        if (target > -1 && target < current) {
            webView.goBackOrForward(target - current);
        }
    }

    /**
     * Scans the history from the current index down to 0 and returns the first entry, which is the
     * newest, whose address contains urlPattern as a substring. If none matches but the live
     * address does, it returns the current index, raised to 0 if negative; otherwise it returns
     * -1. It reads the webView field, so callers check that first. Example: history [a/list,
     * a/detail, a/pay] at index 2 with pattern "list" returns 0.
     */
    private int findHistoryIndex(String urlPattern) {
        String current = webView.getUrl();
        WebBackForwardList history = webView.copyBackForwardList();
        for (int i = history.getCurrentIndex(); i >= 0; i--) {
            if (history.getItemAtIndex(i) != null && history.getItemAtIndex(i).getUrl() != null
                    && history.getItemAtIndex(i).getUrl().contains(urlPattern)) {
                return i;
            }
        }
        return current != null && current.contains(urlPattern) ? Math.max(history.getCurrentIndex(), 0) : -1;
    }

    /* ShareCallback: 分享结果回传给 shareShowBroad 的调用者 */

    @Override
    public void onShareSuccess(String shareType) {
        // Share outcomes go back to the page through the shareShowBroad handler: success uses code
        // 0 and failure 1003.
        notifyShareResult(BridgeErrorEnum.SUCC.getCode(), shareType, "分享成功");
    }

    @Override
    public void onShareFailed(String shareType) {
        notifyShareResult(BridgeErrorEnum.NATIVE_INNER_ERROR.getCode(), shareType, "分享失败");
    }

    private void notifyShareResult(int code, String shareType, String message) {
        // Nothing is sent if the shareShowBroad handler is not a ShareJsHandler.
        JsBridgeHandler share = registry.getProvider("shareShowBroad");
        if (share instanceof ShareJsHandler) {
            ((ShareJsHandler) share).notifyShareResult(code, shareType, message);
        }
    }

    /* WMWebView.Interceptor */

    @Override
    public void onReceiveTitle(String title) {
        if (TextUtils.isEmpty(fixedTitle) && topNavigation != null) {
            topNavigation.setTitle(title);
        }
    }

    @Override
    public void onLoading(boolean isLoading, String url) {
        // Only the start of a load clears the toolbar menu, dropping items H5 added on the
        // previous page, unless the activity was opened with a tag.
        if (isLoading && !isTagMenuEnabled() && topNavigation != null) {
            topNavigation.getMenu().clear();
        }
    }

    @Override
    public void onError(View view, String url, int errorCode) {
        // The page is left as it is; only a toast with the error code is shown.
        showToastView(3, "页面加载失败(" + errorCode + ")");
    }

    @Override
    public void onError() {
    }

    @Override
    public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {
        // A chooser still pending gets null first, so the earlier request is finished before the
        // new callback replaces it. The chooser accepts any openable file, and its result returns
        // in onActivityResult under FILE_CHOOSER_CODE.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER_CODE);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // The single-file form reuses the multi-file chooser and hands back the first chosen Uri,
        // or null when nothing was chosen.
        onShowFileChooser(webView, uris -> uploadFile.onReceiveValue(uris == null || uris.length == 0 ? null : uris[0]));
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Downloads are handed to the system browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The download starts only when some app can view the address; otherwise it is silently
        // ignored.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /* 导航栏 */

    @Override
    public void onNavigationClick(boolean isClose) {
        // The close button finishes the container at once; the back arrow goes through
        // onBackPressed, so stopBack and web history still apply.
        if (isClose) {
            finish();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onTitleViewClick(View v) {
    }

    @Override
    public void onCustomAction(String action) {
        // A right-side nav item names the page's JS handler to call.
        if (!TextUtils.isEmpty(action) && webView != null) {
            // No data and no callback are passed to the page handler.
            webView.callHandler(action, null, null);
        }
    }

    @Override
    public void onPopMenuItems(View v, List<JsBridgeInfo.Nav.Action> action) {
        if (action != null && !action.isEmpty() && webView != null) {
            // The list is copied before the popup gets it.
            new WebRightMenuPop(this, webView, new ArrayList<>(action)).showAsDropDown(v);
        }
    }

    @Override
    public void onTitleRemoved() {
        // When H5 removes the center title, the center menu handler is asked to release its state.
        JsBridgeHandler topMenus = registry.getProvider("addNavCenterEvent");
        if (topMenus instanceof TopMenusHandler) {
            ((TopMenusHandler) topMenus).release();
        }
    }
}
