/*
 * Binds the item_user_info layout, whose root is a FrameLayout holding fourteen views. They are a
 * modify button with its background view, container and group; a logo and its background image; an
 * arrow; a background image; a top ConstraintLayout; and five text views, one of them a
 * BorderTextView. inflate creates the tree and passes its root to bind. bind finds each id in a
 * fixed order and builds the instance only when all fourteen are present. If any one is absent,
 * binding stops with a NullPointerException that names the first id not found.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.ui.imageview.round.RoundImageView;
import com.renvitec.ui.textview.BorderTextView;

public final class ItemUserInfo implements ViewBinding {
  /**
   * The root here is a FrameLayout, so getRoot returns FrameLayout and bind casts the root view to
   * it. A layout whose top view is another class fails that cast.
   */
  @androidx.annotation.NonNull
  private final FrameLayout root;

  @androidx.annotation.NonNull
  public final Button btnModify;

  /**
   * Typed as plain View, so any view class under btn_modify_bg satisfies the lookup; the only
   * check is that it is non-null.
   */
  @androidx.annotation.NonNull
  public final View btnModifyBg;

  /**
   * btnModifyContainer and llTop are ConstraintLayouts found by id inside the FrameLayout root.
   * They are not the root itself.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout btnModifyContainer;

  @androidx.annotation.NonNull
  public final RoundImageView imageLogo;

  @androidx.annotation.NonNull
  public final RoundImageView imageLogoBg;

  @androidx.annotation.NonNull
  public final ImageView ivArrowRight;

  @androidx.annotation.NonNull
  public final RoundImageView ivBg;

  @androidx.annotation.NonNull
  public final ConstraintLayout llTop;

  /**
   * Found by id like any other child. The binding only stores it and does not touch the views it
   * groups.
   */
  @androidx.annotation.NonNull
  public final Group modifyGroup;

  @androidx.annotation.NonNull
  public final TextView textJobTitle;

  @androidx.annotation.NonNull
  public final TextView textName;

  @androidx.annotation.NonNull
  public final BorderTextView tvCertificationMark;

  @androidx.annotation.NonNull
  public final TextView tvHospitalAndDepartment;

  @androidx.annotation.NonNull
  public final TextView tvNoInHospital;

  /**
   * Only bind calls this constructor, and it passes the views in the same order as the field
   * declarations.
   */
  private ItemUserInfo(@androidx.annotation.NonNull FrameLayout root,
      @androidx.annotation.NonNull Button btnModify, @androidx.annotation.NonNull View btnModifyBg,
      @androidx.annotation.NonNull ConstraintLayout btnModifyContainer,
      @androidx.annotation.NonNull RoundImageView imageLogo,
      @androidx.annotation.NonNull RoundImageView imageLogoBg,
      @androidx.annotation.NonNull ImageView ivArrowRight, @androidx.annotation.NonNull RoundImageView ivBg,
      @androidx.annotation.NonNull ConstraintLayout llTop, @androidx.annotation.NonNull Group modifyGroup,
      @androidx.annotation.NonNull TextView textJobTitle, @androidx.annotation.NonNull TextView textName,
      @androidx.annotation.NonNull BorderTextView tvCertificationMark,
      @androidx.annotation.NonNull TextView tvHospitalAndDepartment,
      @androidx.annotation.NonNull TextView tvNoInHospital) {
    this.root = root;
    this.btnModify = btnModify;
    this.btnModifyBg = btnModifyBg;
    this.btnModifyContainer = btnModifyContainer;
    this.imageLogo = imageLogo;
    this.imageLogoBg = imageLogoBg;
    this.ivArrowRight = ivArrowRight;
    this.ivBg = ivBg;
    this.llTop = llTop;
    this.modifyGroup = modifyGroup;
    this.textJobTitle = textJobTitle;
    this.textName = textName;
    this.tvCertificationMark = tvCertificationMark;
    this.tvHospitalAndDepartment = tvHospitalAndDepartment;
    this.tvNoInHospital = tvNoInHospital;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemUserInfo inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is then added to it with
   * addView. If an id is absent, the root stays attached to parent when bind throws.
   */
  @androidx.annotation.NonNull
  public static ItemUserInfo inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemUserInfo bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The ids are checked in alphabetical order of their names, so when several are absent, the
      // error names the one earliest in that order. For example, with both iv_bg and text_name
      // absent, binding breaks at iv_bg and the message names iv_bg.
      id = R.id.btn_modify;
      Button btnModify = rootView.findViewById(id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.btn_modify_bg;
      // With the declared type View, findViewById accepts whatever view class the layout puts
      // under btn_modify_bg.
      View btnModifyBg = rootView.findViewById(id);
      if (btnModifyBg == null) {
        break missingId;
      }

      id = R.id.btn_modify_container;
      ConstraintLayout btnModifyContainer = rootView.findViewById(id);
      if (btnModifyContainer == null) {
        break missingId;
      }

      id = R.id.image_logo;
      RoundImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.image_logo_bg;
      RoundImageView imageLogoBg = rootView.findViewById(id);
      if (imageLogoBg == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      RoundImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.modify_group;
      Group modifyGroup = rootView.findViewById(id);
      if (modifyGroup == null) {
        break missingId;
      }

      id = R.id.text_job_title;
      TextView textJobTitle = rootView.findViewById(id);
      if (textJobTitle == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.tv_certification_mark;
      // This lookup needs a BorderTextView under tv_certification_mark. A plain TextView there
      // would fail the assignment with ClassCastException rather than the missing-view exception.
      BorderTextView tvCertificationMark = rootView.findViewById(id);
      if (tvCertificationMark == null) {
        break missingId;
      }

      id = R.id.tv_hospital_and_department;
      TextView tvHospitalAndDepartment = rootView.findViewById(id);
      if (tvHospitalAndDepartment == null) {
        break missingId;
      }

      id = R.id.tv_no_in_hospital;
      TextView tvNoInHospital = rootView.findViewById(id);
      if (tvNoInHospital == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The FrameLayout cast happens last, after
      // every child has been found.
      return new ItemUserInfo((FrameLayout) rootView, btnModify, btnModifyBg, btnModifyContainer,
          imageLogo, imageLogoBg, ivArrowRight, ivBg, llTop, modifyGroup, textJobTitle, textName,
          tvCertificationMark, tvHospitalAndDepartment, tvNoInHospital);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
