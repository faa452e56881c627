/*
 * Web screen that shows one news item. start passes the item id and title as extras, and
 * loadInitialUrl ignores the URL it is given and fetches the detail through the view model
 * instead. The observed result pairs the request outcome with optional share data. On success, the
 * outcome's message text is loaded into the web view as the page address, and share data, when
 * present, enables the share menu.
 */
package com.renvitec.doctor.views.wemay.message.typemessage;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvitec.base.entity.ShareModel;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.view.web.WMWebActivity;
import com.renvitec.doctor.mvvm.vm.news.VMNewsDetail;
import com.renvitec.doctor.third.share.ShareHandler;
import com.renvitec.net.base.HttpInfo;

import kotlin.Pair;

public class NewsDetailActivity extends WMWebActivity {

    /**
     * 页面跳转工具
     */
    public static void start(Activity context, String newsId, String title) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected String getUmengActivityName() {
        return "资讯详情";
    }

    @Override
    protected boolean isTagMenuEnabled() {
        return true;
    }

    @Override
    protected void loadInitialUrl(String initialUrl) {
        Intent intent = getIntent();
        String id = intent.getStringExtra("newsId");
        String title = intent.getStringExtra("title");

        topNavigation.setTitle(title);
        // The loading dialog opened here closes only once a non-null result arrives; a null
        // emission leaves it showing.
        loadingDialog(true);
        VMNewsDetail vm = new ViewModelProvider(this).get(VMNewsDetail.class);
        vm.getNewsDetail(id).observe(this, new Observer<Pair<HttpInfo, ShareModel>>() {
            // Returns true for every item, so each menu click is reported as handled, but only the
            // share item does anything.
            private boolean handleMenuItem(MenuItem item) {
                if (item.getItemId() == R.id.item_share) {
                    if (shareHandler != null) {
                        shareHandler.shareByType(1);
                    }
                }
                return true;
            }

            @Override
            public void onChanged(Pair<HttpInfo, ShareModel> input) {
                if (input == null) return;
                loadingDialog(false);

                if (!input.getFirst().isSuccess()) {
                    showToastView(3, input.getFirst().getMessage());
                } else {
                    if (input.getSecond() != null) {
                        shareHandler = new ShareHandler(NewsDetailActivity.this, input.getSecond());

                        // The share menu is inflated only when this resource flag is true, while
                        // the click listener below is set either way.
                        if (getResources().getBoolean(R.bool.multi_product_open_share_functions)) {
                            topNavigation.inflateMenu(R.menu.share_menu);
                        }
                        topNavigation.setOnMenuItemClickListener(
                                item -> handleMenuItem(item)
                        );
                    }

                    if (webView != null) {
                        webView.loadUrl(input.getFirst().getMessage());
                    }
                }
            }
        });
    }
}
