/*
 * Adds no members, so implementers get only what RxViewInterface declares.
 */
package com.renvitec.base.view2;

import com.lorritor.support.rxintegration.mvp.RxViewInterface;

public interface MvpView extends RxViewInterface {

}
