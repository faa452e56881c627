/*
 * Empty view interface that extends MvpView and adds no methods of its own.
 */
package com.renvitec.doctor.views.home;

import com.renvitec.base.view2.MvpView;

public interface HomeBaseView extends MvpView {
}
