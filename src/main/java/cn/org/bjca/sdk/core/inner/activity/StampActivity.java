/*
 * Lets the user draw a stamp on a bundled HTML page inside a WebView and upload it. onCreate loads
 * that page and reads clientId and userId from the intent. The page calls savePicture through the
 * "android" JavaScript bridge with a base64 image, and StampModel saves it for that client and
 * user. On success the screen closes; on failure the error is shown as a toast. The back key, the
 * header back button and the home menu item all clear StampModel before finishing.
 */
package cn.org.bjca.sdk.core.inner.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.model.StampModel;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.ResUtil;

public class StampActivity extends BaseYwxActivity {
    /**
     * 用户ID
     */
    private String mUserId;
    /**
     * Appid
     */
    private String mClientId;
    /**
     * H5
     */
    private WebView mWebView;

    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.mActivity = this;
        setContentView(ResUtil.getLayoutId(this, "mo_ywx_module_activity_stamp"));
        initHeaderView();
        mWebView = findViewById(getId("mo_module_ywq_id_stamp_web"));
        initWebView();
        mWebView.loadUrl("file:///android_asset/ywxStamp/stamp_draw.html");
        Intent intent = getIntent();
        // Either id is null if its extra is missing, and it is passed to StampModel.save
        // unchanged.
        mClientId = intent.getStringExtra("clientId");
        mUserId = intent.getStringExtra("userId");
    }

    /**
     * 初始化WebView
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        if (mWebView == null) {
            return;
        }
        WebSettings webSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This setting is static and affects every WebView in the process; it is on only when
            // the app is built as debuggable.
            mWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // JavaScript must be on, or the drawing page and the bridge call to savePicture cannot
        // run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("UTF-8");

        //一律拒绝从file scheme URL中加载内容
        webSettings.setAllowFileAccess(false);
        //禁止file URL中的脚本访问其他来源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        //关闭应用缓存
        webSettings.setAppCacheEnabled(false);
        //禁止WebView保存密码
        webSettings.setSavePassword(false);
        //禁止缩放
        webSettings.setSupportZoom(false);
        // Exposes this activity to the page as window.android; from API 17 on, the page can call
        // only methods marked @JavascriptInterface.
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setFocusableInTouchMode(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Setting a default WebViewClient keeps page navigation inside this WebView instead of
        // handing it to a browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getHeaderCustomLayoutId() {
        return ResUtil.getLayoutId(this, "mo_ywx_module_actionbar_stamp");
    }


    public void goBack(View v) {
        // Clears StampModel state before leaving; every exit path here does the same.
        StampModel.getInstance().clear();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling without calling super, so the same cleanup runs
        // before finishing.
        StampModel.getInstance().clear();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            StampModel.getInstance().clear();
            finish();
        }
        // Returns true for every item, so all menu items count as handled.
        return true;
    }

    @JavascriptInterface
    public void savePicture(String base64Image) {
        DialogUtils.showLoading(this);
        StampModel.getInstance().save(base64Image, mClientId, mUserId, new INet() {
            @Override
            public void callback(NetBean result) {
                // The loading dialog is closed for both outcomes before the result is checked.
                DialogUtils.closeLoading();
                if (result.check()) {
                    mActivity.finish();
                } else {
                    showToast(result.getMessage());
                }
            }
        });
    }
}
