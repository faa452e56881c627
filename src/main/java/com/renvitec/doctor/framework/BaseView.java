package com.renvitec.doctor.framework;

import com.lorritor.support.rxintegration.mvp.RxViewInterface;

/**
 * A screen a presenter talks to (loading state and toasts); the feature views add their own calls.
 */
public interface BaseView extends RxViewInterface {
}
