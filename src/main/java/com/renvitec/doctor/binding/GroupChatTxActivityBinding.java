/*
 * Gives typed access to the views of the activity_group_chat_txactivity layout, whose root is a
 * ConstraintLayout. inflate builds that tree and passes its root to bind. bind looks up thirteen
 * children by id, stops at the first absent one and reports it by resource name; otherwise it
 * hands every reference to the private constructor. The root is stored twice, as the private
 * rootView returned by getRoot and as the public rootConstraintLayout, and both hold the same
 * object.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class GroupChatTxActivityBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout fragment;

  /**
   * A ConstraintLayout Group draws nothing itself. Its visibility is applied to every view it
   * references, so visibility set directly on those views can be overridden by the group.
   */
  @androidx.annotation.NonNull
  public final Group groupWaitLayout;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutBottom;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat layoutChatEnd;

  @androidx.annotation.NonNull
  public final LinearLayout layoutTip;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat llGiveNowLayout;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat llReceiveTips;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same instance that
   * getRoot returns.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout rootConstraintLayout;

  @androidx.annotation.NonNull
  public final TextView textViewAccepts;

  @androidx.annotation.NonNull
  public final TextView textViewQuit;

  @androidx.annotation.NonNull
  public final TextView tvChatStatus;

  @androidx.annotation.NonNull
  public final TextView tvCustomGiven;

  @androidx.annotation.NonNull
  public final TextView tvDeathLine;

  @androidx.annotation.NonNull
  public final TextView tvWaitTips;

  /**
   * Private, and called only from bind after every lookup came back non-null. The root arrives
   * twice, as rootView and as rootConstraintLayout.
   */
  private GroupChatTxActivityBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull FrameLayout fragment,
      @androidx.annotation.NonNull Group groupWaitLayout,
      @androidx.annotation.NonNull ConstraintLayout layoutBottom,
      @androidx.annotation.NonNull LinearLayoutCompat layoutChatEnd,
      @androidx.annotation.NonNull LinearLayout layoutTip,
      @androidx.annotation.NonNull LinearLayoutCompat llGiveNowLayout,
      @androidx.annotation.NonNull LinearLayoutCompat llReceiveTips,
      @androidx.annotation.NonNull ConstraintLayout rootConstraintLayout,
      @androidx.annotation.NonNull TextView textViewAccepts,
      @androidx.annotation.NonNull TextView textViewQuit, @androidx.annotation.NonNull TextView tvChatStatus,
      @androidx.annotation.NonNull TextView tvCustomGiven, @androidx.annotation.NonNull TextView tvDeathLine,
      @androidx.annotation.NonNull TextView tvWaitTips) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.groupWaitLayout = groupWaitLayout;
    this.layoutBottom = layoutBottom;
    this.layoutChatEnd = layoutChatEnd;
    this.layoutTip = layoutTip;
    this.llGiveNowLayout = llGiveNowLayout;
    this.llReceiveTips = llReceiveTips;
    this.rootConstraintLayout = rootConstraintLayout;
    this.textViewAccepts = textViewAccepts;
    this.textViewQuit = textViewQuit;
    this.tvChatStatus = tvChatStatus;
    this.tvCustomGiven = tvCustomGiven;
    this.tvDeathLine = tvDeathLine;
    this.tvWaitTips = tvWaitTips;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static GroupChatTxActivityBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Inflating with attachToRoot false still lets
   * parent shape the root's layout parameters, and it keeps inflate returning the layout root that
   * bind needs.
   */
  @androidx.annotation.NonNull
  public static GroupChatTxActivityBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_chat_txactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and must be a ConstraintLayout; both casts below throw
   * ClassCastException otherwise.
   */
  @androidx.annotation.NonNull
  public static GroupChatTxActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each break leaves id set to the view that was not found and skips the return, landing on the
    // error code after the block.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.groupWaitLayout;
      Group groupWaitLayout = rootView.findViewById(id);
      if (groupWaitLayout == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutChatEnd;
      LinearLayoutCompat layoutChatEnd = rootView.findViewById(id);
      if (layoutChatEnd == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      LinearLayout layoutTip = rootView.findViewById(id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.ll_give_now_layout;
      LinearLayoutCompat llGiveNowLayout = rootView.findViewById(id);
      if (llGiveNowLayout == null) {
        break missingId;
      }

      id = R.id.llReceiveTips;
      LinearLayoutCompat llReceiveTips = rootView.findViewById(id);
      if (llReceiveTips == null) {
        break missingId;
      }

      // This cast runs before the later lookups, so a root of the wrong class fails here even when
      // the remaining views exist.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.textViewAccepts;
      TextView textViewAccepts = rootView.findViewById(id);
      if (textViewAccepts == null) {
        break missingId;
      }

      id = R.id.textViewQuit;
      TextView textViewQuit = rootView.findViewById(id);
      if (textViewQuit == null) {
        break missingId;
      }

      id = R.id.tvChatStatus;
      TextView tvChatStatus = rootView.findViewById(id);
      if (tvChatStatus == null) {
        break missingId;
      }

      id = R.id.tv_custom_given;
      TextView tvCustomGiven = rootView.findViewById(id);
      if (tvCustomGiven == null) {
        break missingId;
      }

      id = R.id.tvDeathLine;
      TextView tvDeathLine = rootView.findViewById(id);
      if (tvDeathLine == null) {
        break missingId;
      }

      id = R.id.tvWaitTips;
      TextView tvWaitTips = rootView.findViewById(id);
      if (tvWaitTips == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups pass. Arguments are positional and several share
      // the TextView type, so reordering them compiles but binds the wrong views.
      return new GroupChatTxActivityBinding((ConstraintLayout) rootView, fragment, groupWaitLayout,
          layoutBottom, layoutChatEnd, layoutTip, llGiveNowLayout, llReceiveTips,
          rootConstraintLayout, textViewAccepts, textViewQuit, tvChatStatus, tvCustomGiven,
          tvDeathLine, tvWaitTips);
    }
    // getResourceName supplies the id's package:type/entry name for the message, and it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
