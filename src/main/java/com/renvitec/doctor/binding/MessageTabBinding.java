/*
 * Binds a tabbed screen layout: a ConstraintLayout root with a top bar of image and text views, a
 * FrameLayout banner, a RelativeLayout notice row, a TabLayout, a ViewPager2 and a divider View.
 * inflate parses the layout and hands the root to bind. bind looks up the 18 children one by one
 * in a fixed order and throws on the first ID it cannot find. The private constructor then stores
 * every reference. Three of the lookups use ID constants from other R classes, so both the layout
 * and those classes must keep matching IDs.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renvitec.doctor.R;
import com.renvitec.ui.imageview.round.RoundImageView;

/**
 * Holds the views of {@code layout/fragment_message_tab.xml} by ID.
 */
public final class MessageTabBinding implements androidx.viewbinding.ViewBinding {
  /**
   * bind casts the inflated root to ConstraintLayout, so the layout's top-level element must be
   * one.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imageViewFilter;

  @androidx.annotation.NonNull
  public final ImageView imageViewSearchPatient;

  /**
   * Declared as RoundImageView, so the view carrying this ID must be that class or a subclass of
   * it.
   */
  @androidx.annotation.NonNull
  public final RoundImageView imageViewTip;

  @androidx.annotation.NonNull
  public final ImageView imageViewToDo;

  @androidx.annotation.NonNull
  public final ImageView ivImStatus;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat layoutFilter;

  @androidx.annotation.NonNull
  public final FrameLayout layoutTip;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutTop;

  @androidx.annotation.NonNull
  public final RelativeLayout rlImStatusNotice;

  @androidx.annotation.NonNull
  public final TabLayout tabLayout;

  @androidx.annotation.NonNull
  public final TextView textViewFilter;

  @androidx.annotation.NonNull
  public final TextView textViewSyncStatus;

  @androidx.annotation.NonNull
  public final TextView textViewTipClose;

  @androidx.annotation.NonNull
  public final TextView textViewTitle;

  @androidx.annotation.NonNull
  public final TextView tvConnect;

  @androidx.annotation.NonNull
  public final TextView tvImNotice;

  @androidx.annotation.NonNull
  public final ViewPager2 viewPager;

  @androidx.annotation.NonNull
  public final View viewSplit;

  private MessageTabBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView imageViewFilter,
      @androidx.annotation.NonNull ImageView imageViewSearchPatient,
      @androidx.annotation.NonNull RoundImageView imageViewTip,
      @androidx.annotation.NonNull ImageView imageViewToDo, @androidx.annotation.NonNull ImageView ivImStatus,
      @androidx.annotation.NonNull LinearLayoutCompat layoutFilter,
      @androidx.annotation.NonNull FrameLayout layoutTip, @androidx.annotation.NonNull ConstraintLayout layoutTop,
      @androidx.annotation.NonNull RelativeLayout rlImStatusNotice, @androidx.annotation.NonNull TabLayout tabLayout,
      @androidx.annotation.NonNull TextView textViewFilter,
      @androidx.annotation.NonNull TextView textViewSyncStatus, @androidx.annotation.NonNull TextView textViewTipClose,
      @androidx.annotation.NonNull TextView textViewTitle, @androidx.annotation.NonNull TextView tvConnect,
      @androidx.annotation.NonNull TextView tvImNotice, @androidx.annotation.NonNull ViewPager2 viewPager,
      @androidx.annotation.NonNull View viewSplit) {
    this.rootView = rootView;
    this.imageViewFilter = imageViewFilter;
    this.imageViewSearchPatient = imageViewSearchPatient;
    this.imageViewTip = imageViewTip;
    this.imageViewToDo = imageViewToDo;
    this.ivImStatus = ivImStatus;
    this.layoutFilter = layoutFilter;
    this.layoutTip = layoutTip;
    this.layoutTop = layoutTop;
    this.rlImStatusNotice = rlImStatusNotice;
    this.tabLayout = tabLayout;
    this.textViewFilter = textViewFilter;
    this.textViewSyncStatus = textViewSyncStatus;
    this.textViewTipClose = textViewTipClose;
    this.textViewTitle = textViewTitle;
    this.tvConnect = tvConnect;
    this.tvImNotice = tvImNotice;
    this.viewPager = viewPager;
    this.viewSplit = viewSplit;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout_ attributes produce no
   * LayoutParams until the caller adds the view somewhere.
   */
  @androidx.annotation.NonNull
  public static MessageTabBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent only supplies LayoutParams. Passing true with a null
   * parent makes addView throw a NullPointerException.
   */
  @androidx.annotation.NonNull
  public static MessageTabBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree, so nesting depth does not matter. The first ID not
   * found in this order is the one named in the exception; for example, if both tv_connect and
   * view_split are absent, tv_connect is reported.
   */
  @androidx.annotation.NonNull
  public static MessageTabBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Every break skips the return at the end of this block and falls through to the throw. id
    // still holds the ID that failed.
    missingId: {
      id = R.id.imageViewFilter;
      ImageView imageViewFilter = rootView.findViewById(id);
      if (imageViewFilter == null) {
        break missingId;
      }

      id = R.id.imageViewSearchPatient;
      ImageView imageViewSearchPatient = rootView.findViewById(id);
      if (imageViewSearchPatient == null) {
        break missingId;
      }

      id = R.id.imageViewTip;
      // The generic findViewById casts at this assignment. A view with this ID but of another
      // class throws ClassCastException instead of leaving imageViewTip null.
      RoundImageView imageViewTip = rootView.findViewById(id);
      if (imageViewTip == null) {
        break missingId;
      }

      id = R.id.imageViewToDo;
      ImageView imageViewToDo = rootView.findViewById(id);
      if (imageViewToDo == null) {
        break missingId;
      }

      id = R.id.iv_im_status;
      ImageView ivImStatus = rootView.findViewById(id);
      if (ivImStatus == null) {
        break missingId;
      }

      // This ID comes from the com.renvitec.docwenzhou2 R class, not this module's R. Renaming or
      // removing it there changes what this lookup finds, even though the layout is this module's.
      id = com.renvitec.docwenzhou2.R.id.layoutFilter;
      LinearLayoutCompat layoutFilter = rootView.findViewById(id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      FrameLayout layoutTip = rootView.findViewById(id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.rl_im_status_notice;
      RelativeLayout rlImStatusNotice = rootView.findViewById(id);
      if (rlImStatusNotice == null) {
        break missingId;
      }

      // Also resolved through the com.renvitec.docwenzhou2 R class. The view in the layout must
      // carry that exact ID or the bind fails here.
      id = com.renvitec.docwenzhou2.R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textViewFilter;
      TextView textViewFilter = rootView.findViewById(id);
      if (textViewFilter == null) {
        break missingId;
      }

      id = R.id.textViewSyncStatus;
      TextView textViewSyncStatus = rootView.findViewById(id);
      if (textViewSyncStatus == null) {
        break missingId;
      }

      id = R.id.textViewTipClose;
      TextView textViewTipClose = rootView.findViewById(id);
      if (textViewTipClose == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = rootView.findViewById(id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_im_notice;
      TextView tvImNotice = rootView.findViewById(id);
      if (tvImNotice == null) {
        break missingId;
      }

      // Resolved through the com.telnerex.login R class. The ViewPager2 in this layout must use the
      // ID that module defines.
      id = com.telnerex.login.R.id.viewPager;
      // Typed as ViewPager2, so a view that has this ID but is another pager class fails the cast
      // here.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      // Only reached when no lookup came back null. The unchecked cast means a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new MessageTabBinding((ConstraintLayout) rootView, imageViewFilter,
          imageViewSearchPatient, imageViewTip, imageViewToDo, ivImStatus, layoutFilter, layoutTip,
          layoutTop, rlImStatusNotice, tabLayout, textViewFilter, textViewSyncStatus,
          textViewTipClose, textViewTitle, tvConnect, tvImNotice, viewPager, viewSplit);
    }
    // getResourceName gives the full "package:type/entry" name of the failing ID. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
