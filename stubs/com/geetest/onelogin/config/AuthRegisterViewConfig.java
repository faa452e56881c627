// Stand-in for Geetest OneLogin's custom auth view (com.geetest.onelogin, not served): the view and its root id, kept.
package com.geetest.onelogin.config;

import android.view.View;

public class AuthRegisterViewConfig {

    public final View view;
    public final int rootViewId;

    private AuthRegisterViewConfig(Builder builder) {
        view = builder.view;
        rootViewId = builder.rootViewId;
    }

    public static class Builder {
        private View view;
        private int rootViewId;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
