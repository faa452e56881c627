package com.renvitec.doctor.views.wemay.team;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin no-argument callback that forwards a failure to the activity's onError; it always returns
 * null, which stands for Unit here.
 */
public final class TeamMemberRefreshAction implements Function0 {
  public final TeamMemberActivity activity;

  public TeamMemberRefreshAction(TeamMemberActivity teamMemberActivity) {
    this.activity = teamMemberActivity;
  }

  @Override
  public final Object invoke() {
    activity.onError();
    return null;
  }
}
