// Stand-in for Geetest OneLogin's auth-page theme (com.geetest.onelogin, not served): the settings the app makes, kept.
package com.geetest.onelogin.config;

/**
 * Unlike Geetest OneLogin, which styles its auth page from these settings, this stub keeps only
 * the privacy clauses and ignores every other builder argument.
 */
public class OneLoginThemeConfig {

    public final String[] privacyClauses;

    private OneLoginThemeConfig(Builder builder) {
        privacyClauses = builder.privacyClauses;
    }

    public static class Builder {
        private String[] privacyClauses = new String[0];

        public Builder setPrivacyUnCheckedToastText(boolean show, String text) {
            return this;
        }

        public Builder setAuthNavLayout(int color, int height, boolean transparent, boolean hidden) {
            return this;
        }

        public Builder setPrivacyClauseText(String name1, String url1, String name2, String url2, String name3, String url3) {
            privacyClauses = new String[]{name1, url1, name2, url2, name3, url3};
            return this;
        }

        public Builder setStatusBar(int color, int navigationColor, boolean lightColor) {
            return this;
        }

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig(this);
        }
    }
}
