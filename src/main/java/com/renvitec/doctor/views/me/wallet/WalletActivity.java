/*
 * Shows the wallet web page with a pay token attached. A loading dialog stays up while VMWallet
 * fetches the token, and each token the observer receives loads the intent's "url" extra with the
 * token map as extra HTTP headers. The toolbar is hidden.
 */
package com.renvitec.doctor.views.me.wallet;

import androidx.lifecycle.ViewModelProvider;

import com.renvitec.doctor.mvvm.view.web.WMWebActivity;
import com.renvitec.doctor.mvvm.vm.service.VMWallet;

import java.util.Map;

/**
 * 名称：WalletActivity
 * <br>描述：钱包页面
 */
public class WalletActivity extends WMWebActivity {
    @Override
    protected void loadInitialUrl(String url) {
        loadingDialog(true);
        new ViewModelProvider(this)
                .get(VMWallet.class)
                .fetchPayToken()
                .observe(this, token -> {
                    loadWalletUrl(token);
                });
    }

    private void loadWalletUrl(Map<String, String> token) {
        // The dialog is closed before the null check, so it is dismissed even when there is no web
        // view to load into.
        loadingDialog(false);
        if (webView != null) {
            webView.loadUrl(getIntent().getStringExtra("url"), token);
        }
    }



    @Override
    protected String getUmengActivityName() {
        return "我的钱包";
    }

    @Override
    protected boolean isToolbarHidden() {
        return true;
    }
}
