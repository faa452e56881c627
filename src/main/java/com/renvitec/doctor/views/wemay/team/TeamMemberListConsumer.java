package com.renvitec.doctor.views.wemay.team;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin callback that hands a loaded member list to the activity; the argument is cast to
 * ArrayList, so any other type fails with ClassCastException.
 */
public final class TeamMemberListConsumer implements Function1 {
  public final TeamMemberActivity activity;

  public TeamMemberListConsumer(TeamMemberActivity teamMemberActivity) {
    this.activity = teamMemberActivity;
  }

  @Override
  public final Object invoke(Object it) {
    activity.onMembersLoaded((ArrayList) it);
    return null;
  }
}
