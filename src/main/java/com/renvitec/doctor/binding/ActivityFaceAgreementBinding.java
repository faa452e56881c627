/*
 * Binds the face-agreement layout: inflate builds the tree, and bind looks up twelve child views
 * in a fixed order and stores them with the ConstraintLayout root. The ids come from three
 * different R classes, so each lookup depends on its module's id matching the one in the layout.
 * If any lookup returns null, no binding is built; a NullPointerException names the first id that
 * was not found.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.docwenzhou2.R;

/**
 * 人脸识别协议页面
 */
public final class ActivityFaceAgreementBinding implements ViewBinding {
  /**
   * Root view, cast from the view passed to bind; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TopNavigation navigation;

  /**
   * Held as a plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View topDividerLine;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvFun1;

  @NonNull
  public final TextView tvFun2;

  @NonNull
  public final TextView tvFun3;

  @NonNull
  public final TextView tvSupportInfo;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; no field is ever
   * null.
   */
  private ActivityFaceAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStart, @NonNull CheckBox checkBox, @NonNull TopNavigation navigation,
      @NonNull View topDividerLine, @NonNull TextView tvAgreement, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvDesc3, @NonNull TextView tvFun1,
      @NonNull TextView tvFun2, @NonNull TextView tvFun3, @NonNull TextView tvSupportInfo) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.checkBox = checkBox;
    this.navigation = navigation;
    this.topDividerLine = topDividerLine;
    this.tvAgreement = tvAgreement;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvFun1 = tvFun1;
    this.tvFun2 = tvFun2;
    this.tvFun3 = tvFun3;
    this.tvSupportInfo = tvSupportInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.renvitec.doctor.R, while several ids come from the imported
    // com.renvitec.docwenzhou2.R.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_face_agreement, parent,
        false);
    // The view is added to parent only when attachToParent is true, which then requires a non-null
    // parent; otherwise parent only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceAgreementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, and the first null ends the block, so views after a missing
      // one are never looked up.
      id = R.id.btnStart;
      TextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // findViewById infers its return type from the assignment. If the id belongs to a view of
      // another class, this throws ClassCastException rather than reaching the missing-id report.
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // navigation is taken from com.telnerex.login.R, a third R class, so that module's id must
      // match the one used in the layout.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      // The fully qualified com.renvitec.doctor.R ids here and below must be left qualified; using
      // bare R would resolve them against docwenzhou2.
      id = com.renvitec.doctor.R.id.topDividerLine;
      View topDividerLine = rootView.findViewById(id);
      if (topDividerLine == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.tvDesc1;
      TextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.tvDesc2;
      TextView tvDesc2 = rootView.findViewById(id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.tvDesc3;
      TextView tvDesc3 = rootView.findViewById(id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tvFun1;
      TextView tvFun1 = rootView.findViewById(id);
      if (tvFun1 == null) {
        break missingId;
      }

      id = R.id.tvFun2;
      TextView tvFun2 = rootView.findViewById(id);
      if (tvFun2 == null) {
        break missingId;
      }

      id = R.id.tvFun3;
      TextView tvFun3 = rootView.findViewById(id);
      if (tvFun3 == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.tvSupportInfo;
      TextView tvSupportInfo = rootView.findViewById(id);
      if (tvSupportInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ActivityFaceAgreementBinding((ConstraintLayout) rootView, btnStart, checkBox,
          navigation, topDividerLine, tvAgreement, tvDesc1, tvDesc2, tvDesc3, tvFun1, tvFun2, tvFun3,
          tvSupportInfo);
    }
    // id holds the id that failed. For example, if every view up to tvDesc1 is found but tvDesc2
    // is not, the message names tvDesc2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
