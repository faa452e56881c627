/*
 * Wraps the fragment_today_doctor layout in typed fields for its two no-result images, the group
 * around them, a commit area, the list and its refresh container. Both inflate overloads end in
 * bind, which checks six child ids in a fixed order and either returns a fully populated binding
 * or throws naming the first absent view. The root must be a ConstraintLayout, because bind casts
 * it to that type.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class FragmentTodayDoctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupNotSendNoResult;

  @NonNull
  public final ImageView imageCanSendNoResult;

  @NonNull
  public final ImageView imageNotSendNoResult;

  /**
   * A nested ConstraintLayout inside the root, found by id layoutCommit.
   */
  @NonNull
  public final ConstraintLayout layoutCommit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperRefreshLayout refreshLayout;

  private FragmentTodayDoctorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNotSendNoResult, @NonNull ImageView imageViewCanSendNoResult,
      @NonNull ImageView imageViewNotSendNoResult, @NonNull ConstraintLayout layoutCommit,
      @NonNull RecyclerView recyclerView, @NonNull SuperRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.groupNotSendNoResult = groupNotSendNoResult;
    this.imageCanSendNoResult = imageViewCanSendNoResult;
    this.imageNotSendNoResult = imageViewNotSendNoResult;
    this.layoutCommit = layoutCommit;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the next step so the view is
    // not added twice.
    View root = inflater.inflate(R.layout.fragment_today_doctor, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayDoctorBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // Each id assignment precedes its lookup, so when a break happens id holds the view that was
      // missing. If groupNotSendNoResult is absent, for example, the message names that id and the
      // later ids are never checked.
      id = R.id.groupNotSendNoResult;
      Group groupNotSendNoResult = rootView.findViewById(R.id.groupNotSendNoResult);
      if (groupNotSendNoResult == null) {
        break missingId;
      }

      id = R.id.imageViewCanSendNoResult;
      ImageView imageViewCanSendNoResult = rootView.findViewById(R.id.imageViewCanSendNoResult);
      if (imageViewCanSendNoResult == null) {
        break missingId;
      }

      id = R.id.imageViewNotSendNoResult;
      ImageView imageViewNotSendNoResult = rootView.findViewById(R.id.imageViewNotSendNoResult);
      if (imageViewNotSendNoResult == null) {
        break missingId;
      }

      id = R.id.layoutCommit;
      ConstraintLayout layoutCommit = rootView.findViewById(R.id.layoutCommit);
      if (layoutCommit == null) {
        break missingId;
      }

      // The last two lookups take their ids from the com.renvitec.docwenzhou2 R class, not this
      // module's R.
      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(com.renvitec.docwenzhou2.R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.refreshLayout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(com.renvitec.docwenzhou2.R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires that the view passed to
      // bind is a ConstraintLayout.
      return new FragmentTodayDoctorBinding((ConstraintLayout) rootView, groupNotSendNoResult,
          imageViewCanSendNoResult, imageViewNotSendNoResult, layoutCommit, recyclerView,
          refreshLayout);
    }
    // Reached only through a break, and the message carries the resource name of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
