/*
 * Wraps an inflated service-record item layout with eighteen named children: a flexbox container,
 * an image, a frame for remarks, eleven text views and four plain views. inflate produces the tree
 * and hands it to bind. bind checks every id in a fixed order and stops at the first one with no
 * view, throwing an exception that names it. Only when all eighteen resolve does it build the
 * immutable wrapper, whose root is the outer ConstraintLayout. Nothing here reads or writes view
 * content; that is left to whoever holds the binding.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.renvitec.doctor.R;

public final class FragmentAssistantItemCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flexBoxLayout;

  @NonNull
  public final ImageView imgServiceMark;

  @NonNull
  public final FrameLayout layoutRemarks;

  @NonNull
  public final TextView tvServiceComplete;

  @NonNull
  public final TextView tvServiceContent;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServicePay;

  @NonNull
  public final TextView tvServiceReceive;

  @NonNull
  public final TextView tvServiceRemarks;

  @NonNull
  public final TextView tvServiceState;

  @NonNull
  public final TextView tvServiceTime;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final TextView tvSetRemarks;

  @NonNull
  public final TextView tvSetTime;

  @NonNull
  public final View viewClickContent;

  @NonNull
  public final View viewClickTitle;

  @NonNull
  public final View viewItemBg;

  @NonNull
  public final View viewLine;

  /**
   * Receives the views in the same order bind looks them up. Eleven parameters share the type
   * TextView, so the order of arguments in bind is the only thing keeping each field tied to the
   * right view.
   */
  private FragmentAssistantItemCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexBoxLayout, @NonNull ImageView imgServiceMark,
      @NonNull FrameLayout layoutRemarks, @NonNull TextView tvServiceComplete,
      @NonNull TextView tvServiceContent, @NonNull TextView tvServiceName,
      @NonNull TextView tvServicePay, @NonNull TextView tvServiceReceive,
      @NonNull TextView tvServiceRemarks, @NonNull TextView tvServiceState,
      @NonNull TextView tvServiceTime, @NonNull TextView tvServiceTitle,
      @NonNull TextView tvSetRemarks, @NonNull TextView tvSetTime, @NonNull View viewClickContent,
      @NonNull View viewClickTitle, @NonNull View viewItemBg, @NonNull View viewLine) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistantItemCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and never attaches. The result has no layout
    // params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistantItemCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the return value is the item root. When attachToParent is
    // true, addView below does the attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_assistant_item_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistantItemCompleteBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The declared FlexboxLayout type makes findViewById cast the result. A view of another
      // class under this id throws ClassCastException instead of reaching the missing-view path.
      id = R.id.flexBoxLayout;
      FlexboxLayout flexBoxLayout = rootView.findViewById(id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      // The layout ids from here on use underscores, and each field name is the same words in
      // camel case, e.g. img_service_mark becomes imgServiceMark. Renaming an id therefore changes
      // the matching field name that callers use.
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

      // The last four lookups are typed as plain View, so any view class in the layout satisfies
      // them and no cast can fail.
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

      // The root cast requires rootView to be a ConstraintLayout; any other class throws
      // ClassCastException.
      return new FragmentAssistantItemCompleteBinding((ConstraintLayout) rootView, flexBoxLayout,
          imgServiceMark, layoutRemarks, tvServiceComplete, tvServiceContent, tvServiceName,
          tvServicePay, tvServiceReceive, tvServiceRemarks, tvServiceState, tvServiceTime,
          tvServiceTitle, tvSetRemarks, tvSetTime, viewClickContent, viewClickTitle, viewItemBg,
          viewLine);
    }
    // Since id is assigned just before each lookup and the block exits at the first failure, id
    // names exactly the view that was absent. Later ids are never checked, so a layout missing
    // several views reports only the earliest in this order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
