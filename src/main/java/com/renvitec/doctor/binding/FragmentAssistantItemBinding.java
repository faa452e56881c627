/*
 * Binds the fragment_assistant_item layout, holding eighteen child views of a ConstraintLayout
 * root in final fields. The inflate overloads create the tree detached and pass its root to bind.
 * bind checks all eighteen ids one after another inside a labeled block, so a missing id ends the
 * block early and the exception names only that first id. The binding keeps every result, so
 * callers avoid walking the view tree again for each widget.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.renvitec.doctor.R;

public final class FragmentAssistantItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * FlexboxLayout comes from the Google flexbox library, so the layout must declare a view of that
   * class, or a subclass, under the flexBoxLayout id.
   */
  @androidx.annotation.NonNull
  public final FlexboxLayout flexBoxLayout;

  @androidx.annotation.NonNull
  public final ImageView imgServiceMark;

  @androidx.annotation.NonNull
  public final FrameLayout layoutRemarks;

  @androidx.annotation.NonNull
  public final TextView tvServiceComplete;

  @androidx.annotation.NonNull
  public final TextView tvServiceContent;

  @androidx.annotation.NonNull
  public final TextView tvServiceName;

  @androidx.annotation.NonNull
  public final TextView tvServicePay;

  @androidx.annotation.NonNull
  public final TextView tvServiceReceive;

  @androidx.annotation.NonNull
  public final TextView tvServiceRemarks;

  @androidx.annotation.NonNull
  public final TextView tvServiceState;

  @androidx.annotation.NonNull
  public final TextView tvServiceTime;

  @androidx.annotation.NonNull
  public final TextView tvServiceTitle;

  @androidx.annotation.NonNull
  public final TextView tvSetRemarks;

  @androidx.annotation.NonNull
  public final TextView tvSetTime;

  /**
   * The four fields typed as View accept any widget class with the matching id, unlike the typed
   * fields above.
   */
  @androidx.annotation.NonNull
  public final View viewClickContent;

  @androidx.annotation.NonNull
  public final View viewClickTitle;

  @androidx.annotation.NonNull
  public final View viewItemBg;

  @androidx.annotation.NonNull
  public final View viewLine;

  /**
   * The parameter order matches the field declarations and the order of the lookups in bind.
   * Eleven TextView parameters sit side by side, so an argument swapped between two of them
   * compiles without complaint.
   */
  private FragmentAssistantItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull FlexboxLayout flexBoxLayout,
      @androidx.annotation.NonNull ImageView imgServiceMark,
      @androidx.annotation.NonNull FrameLayout layoutRemarks,
      @androidx.annotation.NonNull TextView tvServiceComplete,
      @androidx.annotation.NonNull TextView tvServiceContent, @androidx.annotation.NonNull TextView tvServiceName,
      @androidx.annotation.NonNull TextView tvServicePay, @androidx.annotation.NonNull TextView tvServiceReceive,
      @androidx.annotation.NonNull TextView tvServiceRemarks, @androidx.annotation.NonNull TextView tvServiceState,
      @androidx.annotation.NonNull TextView tvServiceTime, @androidx.annotation.NonNull TextView tvServiceTitle,
      @androidx.annotation.NonNull TextView tvSetRemarks, @androidx.annotation.NonNull TextView tvSetTime,
      @androidx.annotation.NonNull View viewClickContent, @androidx.annotation.NonNull View viewClickTitle,
      @androidx.annotation.NonNull View viewItemBg, @androidx.annotation.NonNull View viewLine) {
    this.rootView = rootView;
    this.flexBoxLayout = flexBoxLayout;
    this.imgServiceMark = imgServiceMark;
    this.layoutRemarks = layoutRemarks;
    this.tvServiceComplete = tvServiceComplete;
    this.tvServiceContent = tvServiceContent;
    this.tvServiceName = tvServiceName;
    this.tvServicePay = tvServicePay;
    this.tvServiceReceive = tvServiceReceive;
    this.tvServiceRemarks = tvServiceRemarks;
    this.tvServiceState = tvServiceState;
    this.tvServiceTime = tvServiceTime;
    this.tvServiceTitle = tvServiceTitle;
    this.tvSetRemarks = tvSetRemarks;
    this.tvSetTime = tvSetTime;
    this.viewClickContent = viewClickContent;
    this.viewClickTitle = viewClickTitle;
    this.viewItemBg = viewItemBg;
    this.viewLine = viewLine;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentAssistantItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the root get no layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentAssistantItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root layout params from parent and
    // still returns the item's root. Attaching is done separately, and only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_assistant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentAssistantItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For each id, findViewById searches the subtree and returns null if the id is absent; the
    // block is left at the first null, and the later ids are not checked.
    missingId: {
      id = R.id.flexBoxLayout;
      FlexboxLayout flexBoxLayout = rootView.findViewById(id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      id = R.id.img_service_mark;
      ImageView imgServiceMark = rootView.findViewById(id);
      if (imgServiceMark == null) {
        break missingId;
      }

      id = R.id.layout_remarks;
      FrameLayout layoutRemarks = rootView.findViewById(id);
      if (layoutRemarks == null) {
        break missingId;
      }

      // The TextView lookups only test for null. Because findViewById is generic, an id that
      // belongs to a non-TextView widget fails with ClassCastException at the assignment, not with
      // the missing-view exception.
      id = R.id.tv_service_complete;
      TextView tvServiceComplete = rootView.findViewById(id);
      if (tvServiceComplete == null) {
        break missingId;
      }

      id = R.id.tv_service_content;
      TextView tvServiceContent = rootView.findViewById(id);
      if (tvServiceContent == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = rootView.findViewById(id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_pay;
      TextView tvServicePay = rootView.findViewById(id);
      if (tvServicePay == null) {
        break missingId;
      }

      id = R.id.tv_service_receive;
      TextView tvServiceReceive = rootView.findViewById(id);
      if (tvServiceReceive == null) {
        break missingId;
      }

      id = R.id.tv_service_remarks;
      TextView tvServiceRemarks = rootView.findViewById(id);
      if (tvServiceRemarks == null) {
        break missingId;
      }

      id = R.id.tv_service_state;
      TextView tvServiceState = rootView.findViewById(id);
      if (tvServiceState == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      TextView tvServiceTime = rootView.findViewById(id);
      if (tvServiceTime == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TextView tvServiceTitle = rootView.findViewById(id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_set_remarks;
      TextView tvSetRemarks = rootView.findViewById(id);
      if (tvSetRemarks == null) {
        break missingId;
      }

      id = R.id.tv_set_time;
      TextView tvSetTime = rootView.findViewById(id);
      if (tvSetTime == null) {
        break missingId;
      }

      // These four View-typed lookups can fail only through absence, never through a type
      // mismatch.
      id = R.id.view_click_content;
      View viewClickContent = rootView.findViewById(id);
      if (viewClickContent == null) {
        break missingId;
      }

      id = R.id.view_click_title;
      View viewClickTitle = rootView.findViewById(id);
      if (viewClickTitle == null) {
        break missingId;
      }

      id = R.id.view_item_bg;
      View viewItemBg = rootView.findViewById(id);
      if (viewItemBg == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a wrongly typed root would
      // raise ClassCastException.
      return new FragmentAssistantItemBinding((ConstraintLayout) rootView, flexBoxLayout,
          imgServiceMark, layoutRemarks, tvServiceComplete, tvServiceContent, tvServiceName,
          tvServicePay, tvServiceReceive, tvServiceRemarks, tvServiceState, tvServiceTime,
          tvServiceTitle, tvSetRemarks, tvSetTime, viewClickContent, viewClickTitle, viewItemBg,
          viewLine);
    }
    // For example, if both tv_set_time and view_line are absent, the message names only
    // tv_set_time, in its package:type/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
