package com.renvitec.doctor.views.wemay.team;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kotlin no-argument callback that reports a failed team request to the activity.
 */
public final class MyTeamRefreshAction implements Function0<Unit> {
  public final MyTeamActivity activity;

  public MyTeamRefreshAction(MyTeamActivity myTeamActivity) {
    this.activity = myTeamActivity;
  }

  @Override
  public final Unit invoke() {
    activity.onRequestFailed();
    return Unit.INSTANCE;
  }
}
