package com.renvitec.doctor.framework;

import com.lorritor.support.rxintegration.mvp.RxViewInterface;

/**
 * Presenter base of the older screens: holds the view it answers to.
 */
public class BasePresenter {

    /**
     * Fixed at construction; getView returns this same instance.
     */
    protected final RxViewInterface view;

    public BasePresenter(RxViewInterface view) {
        this.view = view;
    }

    public RxViewInterface getView() {
        return view;
    }
}
