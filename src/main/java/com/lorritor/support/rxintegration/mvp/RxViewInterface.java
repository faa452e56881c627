package com.lorritor.support.rxintegration.mvp;

/**
 * What a presenter may ask of its view: a loading state and toasts.
 */
public interface RxViewInterface {

    enum ToastType {
        DEFAULT, SUCCESS, ERROR, WARNING
    }

    void showLoading();

    void dismissLoading();

    void showToast(ToastType type, String msg);
}
