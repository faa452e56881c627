package com.renvitec.doctor.views.wemay.team;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin no-argument callback that reports a failed team request to the activity; it always
 * returns null in place of Unit.
 */
public final class MyTeamRefreshAction implements Function0 {
  public final MyTeamActivity activity;

  public MyTeamRefreshAction(MyTeamActivity myTeamActivity) {
    this.activity = myTeamActivity;
  }

  @Override
  public final Object invoke() {
    activity.onRequestFailed();
    return null;
  }
}
