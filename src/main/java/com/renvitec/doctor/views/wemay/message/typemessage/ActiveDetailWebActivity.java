/*
 * Shows a web page for an activity detail and, when four share values come with it, adds a share
 * menu to the top bar. start packs the title, URL and share array into the intent. loadInitialUrl
 * loads the URL and then calls initShareMenu, which reads the array back and routes share clicks
 * to a ShareHandler.
 */
package com.renvitec.doctor.views.wemay.message.typemessage;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.renvitec.base.entity.ShareModel;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.view.web.WMWebActivity;
import com.renvitec.doctor.third.share.ShareHandler;

public class ActiveDetailWebActivity extends WMWebActivity {

    /**
     * @param shareParams 0 分享标题，1 分享内容，2 分享图片，3 分享链接
     */
    public static void start(Activity context, String title, String url, String[] shareParams) {
        Intent intent = new Intent(context, ActiveDetailWebActivity.class);
        intent.putExtra("bundle_key_title", title);
        intent.putExtra("bundle_key_url", url);
        intent.putExtra("shareParams", shareParams);
        context.startActivity(intent);
    }

    private void initShareMenu() {
        String[] params = getIntent().getStringArrayExtra("shareParams");
        // An array that is missing or does not have exactly four entries means no share handler,
        // no click listener and no menu.
        if (params == null || params.length != 4) {
            return;
        }
        ShareModel shareModel = new ShareModel(params[0], params[1], params[2], params[3]);
        shareHandler = new ShareHandler(this, shareModel);
        // The click listener is set even when the bool resource below keeps the share menu from
        // being inflated.
        topNavigation.setOnMenuItemClickListener(item -> this.onShareMenuItemClick(item));
        if (getResources().getBoolean(R.bool.multi_product_open_share_functions)) {
            topNavigation.inflateMenu(R.menu.share_menu);
        }
    }

    private boolean onShareMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.item_share && shareHandler != null) {
            shareHandler.shareByType(1);
        }
        // Returns true for every menu item, so each click counts as handled, including clicks on
        // items other than the share item.
        return true;
    }


    @Override
    protected void loadInitialUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
        // The share menu is set up only after the URL is handed to the web view, and only on this
        // initial load.
        initShareMenu();
    }

    @Override
    protected String getUmengActivityName() {
        return "活动详情";
    }

    @Override
    protected boolean isTagMenuEnabled() {
        return true;
    }
}
