/*
 * Callback interface with two hooks, each given a URL string, one for going back and one for going
 * forward.
 */
package com.renvitec.doctor.mvvm.common.widget;

public interface UrlHistoryListener {
    void onGoBack(String url);

    void onGoForward(String url);
}
