/*
 * Binds the choose-patient activity layout to typed references, so callers reach its views without
 * doing their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up nine views in a fixed order and stops at the first one that is absent,
 * throwing with that view's resource name. The private constructor stores the root and every bound
 * view once, as final fields that are never reassigned.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.renvitec.docwenzhou2.R;

public final class ActivityChoosePatientBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout ceilingLayout;

  @androidx.annotation.NonNull
  public final Group groupBottomView;

  @androidx.annotation.NonNull
  public final ImageView imageViewSelect;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat llBottom;

  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final SuperRefreshLayout refreshLayout;

  @androidx.annotation.NonNull
  public final TextView textView;

  @androidx.annotation.NonNull
  public final TextView textViewConfirm;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so none of these
   * fields is ever null.
   */
  private ActivityChoosePatientBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull LinearLayout ceilingLayout,
      @androidx.annotation.NonNull Group groupBottomView, @androidx.annotation.NonNull ImageView imageViewSelect,
      @androidx.annotation.NonNull LinearLayoutCompat llBottom, @androidx.annotation.NonNull TopNavigation navigation,
      @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull SuperRefreshLayout refreshLayout,
      @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull TextView textViewConfirm) {
    this.rootView = rootView;
    this.ceilingLayout = ceilingLayout;
    this.groupBottomView = groupBottomView;
    this.imageViewSelect = imageViewSelect;
    this.llBottom = llBottom;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textView = textView;
    this.textViewConfirm = textViewConfirm;
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityChoosePatientBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout params, so they
    // are dropped.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityChoosePatientBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attaching is
    // done separately below. When attachToParent is true, parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_choose_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityChoosePatientBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id at the id that failed.
    // For example, if ceilingLayout is absent, id still holds R.id.ceilingLayout and no later view
    // is searched.
    missingId: {
      // The ids here come from several generated R classes; a lookup succeeds only if that value
      // is the id assigned to a view in this layout.
      id = R.id.ceilingLayout;
      LinearLayout ceilingLayout = rootView.findViewById(id);
      if (ceilingLayout == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.groupBottomView;
      Group groupBottomView = rootView.findViewById(id);
      if (groupBottomView == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.imageViewSelect;
      ImageView imageViewSelect = rootView.findViewById(id);
      if (imageViewSelect == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.ll_bottom;
      LinearLayoutCompat llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewConfirm;
      TextView textViewConfirm = rootView.findViewById(id);
      if (textViewConfirm == null) {
        break missingId;
      }

      return new ActivityChoosePatientBinding((ConstraintLayout) rootView, ceilingLayout,
          groupBottomView, imageViewSelect, llBottom, navigation, recyclerView, refreshLayout,
          textView, textViewConfirm);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view. An
    // id these resources cannot name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
