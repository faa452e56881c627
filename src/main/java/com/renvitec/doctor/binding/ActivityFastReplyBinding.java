/*
 * Builds the quick-reply screen from its layout and exposes sixteen of its views as final fields,
 * among them the navigation bar, the refresh layout, two lists, the add controls and the
 * empty-state group. Both inflate overloads pass the new tree to bind. bind resolves each view by
 * id in field order and constructs the holder only when every lookup succeeds, so a caller either
 * gets all views non-null or gets an exception naming the first absent one.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.renvitec.docwenzhou2.R;
import com.renvitec.ui.shadow.fanghai.ShapeLinearLayout;

/**
 * 快捷回复
 *
 */
public final class ActivityFastReplyBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, and only after the cast in bind has confirmed it is a
   * ConstraintLayout; getRoot returns this same instance every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout clTags;

  /**
   * 为空
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView imageViewEmpty;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ShapeLinearLayout llAdd;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView tagsRecycler;

  @NonNull
  public final TextView textExtend;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final TextView textOrder;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final ImageView tvAddFlag;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view;
   * the fields therefore never hold null.
   */
  private ActivityFastReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clTags, @NonNull Group groupEmpty, @NonNull ImageView imageViewEmpty,
      @NonNull ImageView imgBack, @NonNull ShapeLinearLayout llAdd, @NonNull TopNavigation navigation,
      @NonNull RecyclerView recyclerView, @NonNull SuperRefreshLayout refreshLayout,
      @NonNull RecyclerView tagsRecycler, @NonNull TextView textExtend, @NonNull TextView textMore,
      @NonNull TextView textOrder, @NonNull TextView textTitle, @NonNull TextView textViewEmpty,
      @NonNull TextView tvAdd, @NonNull ImageView tvAddFlag) {
    this.rootView = rootView;
    this.clTags = clTags;
    this.groupEmpty = groupEmpty;
    this.imageViewEmpty = imageViewEmpty;
    this.imgBack = imgBack;
    this.llAdd = llAdd;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tagsRecycler = tagsRecycler;
    this.textExtend = textExtend;
    this.textMore = textMore;
    this.textOrder = textOrder;
    this.textTitle = textTitle;
    this.textViewEmpty = textViewEmpty;
    this.tvAdd = tvAdd;
    this.tvAddFlag = tvAddFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, so callers that will add
    // it to a ViewGroup should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.renvitec.doctor.R, while the ids below mix the docwenzhou2, doctor
    // and login resource classes, so each id has to resolve to the same value the layout uses.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_fast_reply, parent, false);
    // Attaching is done here rather than by the inflater, so a true attachToParent with a null
    // parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastReplyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is read after the labeled block only when a break
    // left it pointing at the view that was not found.
    int id;
    missingId: {
      id = R.id.cl_tags;
      // findViewById searches rootView and its descendants, and its result is cast to the declared
      // type. A view that has this id but a different class therefore raises ClassCastException
      // here instead of breaking out to the missing-id message.
      RelativeLayout clTags = rootView.findViewById(id);
      if (clTags == null) {
        break missingId;
      }

      id = R.id.groupEmpty;
      // A ConstraintLayout Group applies its visibility to every view it references, so this one
      // handle shows or hides those views together.
      Group groupEmpty = rootView.findViewById(id);
      if (groupEmpty == null) {
        break missingId;
      }

      // This id is read from com.renvitec.doctor.R, not the docwenzhou2 R imported at the top.
      id = com.renvitec.doctor.R.id.imageViewEmpty;
      ImageView imageViewEmpty = rootView.findViewById(id);
      if (imageViewEmpty == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llAdd;
      ShapeLinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      // navigation and tvAdd take their ids from com.telnerex.login.R, so the layout must tag
      // those views with exactly those ids for the lookup to succeed.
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

      id = R.id.tagsRecycler;
      RecyclerView tagsRecycler = rootView.findViewById(id);
      if (tagsRecycler == null) {
        break missingId;
      }

      id = R.id.textExtend;
      TextView textExtend = rootView.findViewById(id);
      if (textExtend == null) {
        break missingId;
      }

      id = R.id.textMore;
      TextView textMore = rootView.findViewById(id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.textOrder;
      TextView textOrder = rootView.findViewById(id);
      if (textOrder == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.textViewEmpty;
      TextView textViewEmpty = rootView.findViewById(id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = com.telnerex.login.R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.tvAddFlag;
      ImageView tvAddFlag = rootView.findViewById(id);
      if (tvAddFlag == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast assumes rootView is the
      // ConstraintLayout at the top of the layout and throws ClassCastException otherwise.
      return new ActivityFastReplyBinding((ConstraintLayout) rootView, clTags, groupEmpty,
          imageViewEmpty, imgBack, llAdd, navigation, recyclerView, refreshLayout, tagsRecycler,
          textExtend, textMore, textOrder, textTitle, textViewEmpty, tvAdd, tvAddFlag);
    }
    // getResourceName turns the failing id into its package:type/entry form, so the message names
    // the view the layout lacks rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
