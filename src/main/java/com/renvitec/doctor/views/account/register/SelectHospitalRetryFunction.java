/*
 * Kotlin no-argument callback that calls onLocationFailure on the held hospital activity and
 * returns null.
 */
package com.renvitec.doctor.views.account.register;

import kotlin.jvm.functions.Function0;

public final class SelectHospitalRetryFunction implements Function0 {
  public final SelectHospitalActivity activity;

  public SelectHospitalRetryFunction(SelectHospitalActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    activity.onLocationFailure();
    return null;
  }
}
