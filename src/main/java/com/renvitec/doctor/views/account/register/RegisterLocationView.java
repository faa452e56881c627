/*
 * Contract for a view told when location data has loaded.
 */
package com.renvitec.doctor.views.account.register;

import com.renvitec.base.view2.MvpView;

public interface RegisterLocationView extends MvpView {
  void onLocationLoaded();
}
