/*
 * Binds the activity_private_chat_txactivity layout to typed fields: a ConstraintLayout root
 * holding a fragment container, a constraint Group, several nested layouts and six TextViews.
 * inflate parses the layout and hands its root to bind, which looks up thirteen children in a
 * fixed order. bind stops at the first child that is absent and throws a NullPointerException
 * naming it. One of the fourteen public fields, rootLayout, is not a child but the root view
 * itself, so it and getRoot return the same object.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ActivityPrivateChatTxactivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  /**
   * A ConstraintLayout Group is found by id like any other view, and bind fails if it is absent
   * even though it draws nothing itself.
   */
  @NonNull
  public final Group groupWaitLayout;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final LinearLayoutCompat layoutChatEnd;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final LinearLayoutCompat llGiveNowLayout;

  @NonNull
  public final LinearLayoutCompat llReceiveTips;

  /**
   * Same instance as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textViewAccepts;

  @NonNull
  public final TextView textViewQuit;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView tvChatStatus;

  @NonNull
  public final TextView tvCustomGiven;

  @NonNull
  public final TextView tvWaitTips;

  /**
   * Private, so within this class bind is the only path that builds an instance, and only after
   * every child has been found.
   */
  private ActivityPrivateChatTxactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragment, @NonNull Group groupWaitLayout,
      @NonNull ConstraintLayout layoutBottom, @NonNull LinearLayoutCompat layoutChatEnd,
      @NonNull LinearLayout layoutTip, @NonNull LinearLayoutCompat llGiveNowLayout,
      @NonNull LinearLayoutCompat llReceiveTips, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textViewAccepts, @NonNull TextView textViewQuit,
      @NonNull TextView textViewTime, @NonNull TextView tvChatStatus,
      @NonNull TextView tvCustomGiven, @NonNull TextView tvWaitTips) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.groupWaitLayout = groupWaitLayout;
    this.layoutBottom = layoutBottom;
    this.layoutChatEnd = layoutChatEnd;
    this.layoutTip = layoutTip;
    this.llGiveNowLayout = llGiveNowLayout;
    this.llReceiveTips = llReceiveTips;
    this.rootLayout = rootLayout;
    this.textViewAccepts = textViewAccepts;
    this.textViewQuit = textViewQuit;
    this.textViewTime = textViewTime;
    this.tvChatStatus = tvChatStatus;
    this.tvCustomGiven = tvCustomGiven;
    this.tvWaitTips = tvWaitTips;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateChatTxactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is used for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateChatTxactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, with parent only supplying
    // layout params.
    View root = inflater.inflate(R.layout.activity_private_chat_txactivity, parent, false);
    // attachToParent true with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateChatTxactivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is reassigned before each lookup so that on a break it names the view that failed; if
    // layoutBottom is missing, the message names layoutBottom and the remaining ten lookups never
    // run.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = rootView.findViewById(R.id.fragment);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.groupWaitLayout;
      Group groupWaitLayout = rootView.findViewById(R.id.groupWaitLayout);
      if (groupWaitLayout == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = rootView.findViewById(R.id.layoutBottom);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutChatEnd;
      LinearLayoutCompat layoutChatEnd = rootView.findViewById(R.id.layoutChatEnd);
      if (layoutChatEnd == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      LinearLayout layoutTip = rootView.findViewById(R.id.layoutTip);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.ll_give_now_layout;
      LinearLayoutCompat llGiveNowLayout = rootView.findViewById(R.id.ll_give_now_layout);
      if (llGiveNowLayout == null) {
        break missingId;
      }

      id = R.id.llReceiveTips;
      LinearLayoutCompat llReceiveTips = rootView.findViewById(R.id.llReceiveTips);
      if (llReceiveTips == null) {
        break missingId;
      }

      // No lookup and no id change here, because the root itself is rootLayout; this step cannot
      // raise the missing-view exception, and a later missing view is still reported by its own
      // id.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textViewAccepts;
      TextView textViewAccepts = rootView.findViewById(R.id.textViewAccepts);
      if (textViewAccepts == null) {
        break missingId;
      }

      id = R.id.textViewQuit;
      TextView textViewQuit = rootView.findViewById(R.id.textViewQuit);
      if (textViewQuit == null) {
        break missingId;
      }

      id = R.id.text_view_time;
      TextView textViewTime = rootView.findViewById(R.id.text_view_time);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.tvChatStatus;
      TextView tvChatStatus = rootView.findViewById(R.id.tvChatStatus);
      if (tvChatStatus == null) {
        break missingId;
      }

      id = R.id.tv_custom_given;
      TextView tvCustomGiven = rootView.findViewById(R.id.tv_custom_given);
      if (tvCustomGiven == null) {
        break missingId;
      }

      id = R.id.tvWaitTips;
      TextView tvWaitTips = rootView.findViewById(R.id.tvWaitTips);
      if (tvWaitTips == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootLayout; the cast requires a
      // ConstraintLayout root, otherwise ClassCastException is thrown.
      return new ActivityPrivateChatTxactivityBinding((ConstraintLayout) rootView, fragment,
          groupWaitLayout, layoutBottom, layoutChatEnd, layoutTip, llGiveNowLayout, llReceiveTips,
          rootLayout, textViewAccepts, textViewQuit, textViewTime, tvChatStatus, tvCustomGiven,
          tvWaitTips);
    }
    // Reached only through a break, with id set to the last attempted lookup; getResourceName
    // gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
