/*
 * Binds one consult-order row layout whose root is a FrameLayout and exposes thirty-four of its
 * child views as final fields: an image, containers, custom flow, grid and skeleton layouts, text
 * fields and plain views. Callers either use an inflate overload or call bind on a view that is
 * already inflated. Every path ends in bind, which looks up each child in a fixed order. It then
 * either builds the binding through the private constructor or throws, naming the first id it did
 * not find. The binding holds only view references and keeps no other state.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.flow.FlowLayout;
import com.renvitec.doctor.mvvm.common.widget.flow.GridLayout;
import com.renvitec.doctor.widget.SkeletonLayout;

public final class QuickConsultOrdersItemBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final NestedScrollView data;

  @NonNull
  public final GridLayout imgs;

  @NonNull
  public final ConstraintLayout patientInfo;

  @NonNull
  public final FlowLayout purpose;

  @NonNull
  public final LinearLayout records;

  @NonNull
  public final SkeletonLayout shimmer;

  @NonNull
  public final TextView disease;

  @NonNull
  public final TextView diseaseLabel;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final TextView diseaseText;

  @NonNull
  public final TextView diseaseTitle;

  @NonNull
  public final TextView healthInfo;

  @NonNull
  public final TextView healthInfoLabel;

  @NonNull
  public final TextView images;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView purposeTitle;

  /**
   * These fields are typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view13;

  @NonNull
  public final View view14;

  @NonNull
  public final View view15;

  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * Arguments are positional, and most share the type TextView or View, so a reordering here or in
   * the call from bind still compiles but wires fields to the wrong views; both lists must stay in
   * the same order.
   */
  private QuickConsultOrdersItemBinding(@NonNull FrameLayout root, @NonNull ImageView headIcon,
      @NonNull NestedScrollView data, @NonNull GridLayout imgs, @NonNull ConstraintLayout patientInfo,
      @NonNull FlowLayout purpose, @NonNull LinearLayout records, @NonNull SkeletonLayout shimmer,
      @NonNull TextView disease, @NonNull TextView diseaseLabel, @NonNull TextView name, @NonNull TextView subTitle,
      @NonNull TextView tip, @NonNull TextView descTitle, @NonNull TextView diseaseText, @NonNull TextView diseaseTitle,
      @NonNull TextView healthInfo, @NonNull TextView healthInfoLabel, @NonNull TextView images,
      @NonNull TextView price, @NonNull TextView purposeTitle, @NonNull View view0, @NonNull View view1,
      @NonNull View view10, @NonNull View view11, @NonNull View view13, @NonNull View view14, @NonNull View view15,
      @NonNull View view2, @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7,
      @NonNull View view8, @NonNull View view9) {
    this.root = root;
    this.headIcon = headIcon;
    this.data = data;
    this.imgs = imgs;
    this.patientInfo = patientInfo;
    this.purpose = purpose;
    this.records = records;
    this.shimmer = shimmer;
    this.disease = disease;
    this.diseaseLabel = diseaseLabel;
    this.name = name;
    this.subTitle = subTitle;
    this.tip = tip;
    this.descTitle = descTitle;
    this.diseaseText = diseaseText;
    this.diseaseTitle = diseaseTitle;
    this.healthInfo = healthInfo;
    this.healthInfoLabel = healthInfoLabel;
    this.images = images;
    this.price = price;
    this.purposeTitle = purposeTitle;
    this.view0 = view0;
    this.view1 = view1;
    this.view10 = view10;
    this.view11 = view11;
    this.view13 = view13;
    this.view14 = view14;
    this.view15 = view15;
    this.view2 = view2;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  /**
   * Returns the outermost FrameLayout, the view to hand to whatever hosts the row; its children
   * are reached through the fields.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static QuickConsultOrdersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickConsultOrdersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching happens on
    // the next line, and attachToParent true with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_quick_consult_orders_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not check the children; bind does, so a layout lacking any of these ids
    // inflates fine and then throws here.
    return bind(root);
  }

  @NonNull
  public static QuickConsultOrdersItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of that view for the error message.
    int id;
    // Lookups run in this order and stop at the first miss: a break jumps past the return to the
    // throw, with id still holding the id just searched. For example, if tv_price is absent but
    // every earlier lookup succeeds, id is R.id.tv_price and the message ends with that resource
    // name.
    missingId: {
      id = R.id.imageViewHeadIcon;
      ImageView headIcon = rootView.findViewById(R.id.imageViewHeadIcon);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.layout_data;
      NestedScrollView data = rootView.findViewById(R.id.layout_data);
      if (data == null) {
        break missingId;
      }

      id = R.id.layout_imgs;
      // findViewById casts to the declared type, so the view with this id must be the app's own
      // flow GridLayout, not the framework GridLayout, or the assignment throws
      // ClassCastException.
      GridLayout imgs = rootView.findViewById(R.id.layout_imgs);
      if (imgs == null) {
        break missingId;
      }

      id = R.id.layoutPatientInfo;
      ConstraintLayout patientInfo = rootView.findViewById(R.id.layoutPatientInfo);
      if (patientInfo == null) {
        break missingId;
      }

      id = R.id.layout_purpose;
      FlowLayout purpose = rootView.findViewById(R.id.layout_purpose);
      if (purpose == null) {
        break missingId;
      }

      id = R.id.layout_records;
      LinearLayout records = rootView.findViewById(R.id.layout_records);
      if (records == null) {
        break missingId;
      }

      id = R.id.layout_shimmer;
      // By the same cast rule, layout_shimmer must be a SkeletonLayout and layout_purpose the
      // app's FlowLayout.
      SkeletonLayout shimmer = rootView.findViewById(R.id.layout_shimmer);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.textViewDisease;
      TextView disease = rootView.findViewById(R.id.textViewDisease);
      if (disease == null) {
        break missingId;
      }

      id = R.id.textViewDiseaseLabel;
      TextView diseaseLabel = rootView.findViewById(R.id.textViewDiseaseLabel);
      if (diseaseLabel == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView name = rootView.findViewById(R.id.textViewName);
      if (name == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView subTitle = rootView.findViewById(R.id.textViewSubTitle);
      if (subTitle == null) {
        break missingId;
      }

      // This one lookup resolves its id through com.renvitec.docwenzhou2.R; every other lookup
      // here uses com.renvitec.doctor.R.
      id = com.renvitec.docwenzhou2.R.id.textViewTip;
      TextView tip = rootView.findViewById(com.renvitec.docwenzhou2.R.id.textViewTip);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      TextView descTitle = rootView.findViewById(R.id.tv_desc_title);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.tv_disease;
      TextView diseaseText = rootView.findViewById(R.id.tv_disease);
      if (diseaseText == null) {
        break missingId;
      }

      id = R.id.tv_disease_title;
      TextView diseaseTitle = rootView.findViewById(R.id.tv_disease_title);
      if (diseaseTitle == null) {
        break missingId;
      }

      id = R.id.tvHealthInfo;
      TextView healthInfo = rootView.findViewById(R.id.tvHealthInfo);
      if (healthInfo == null) {
        break missingId;
      }

      id = R.id.tvHealthInfoLabel;
      TextView healthInfoLabel = rootView.findViewById(R.id.tvHealthInfoLabel);
      if (healthInfoLabel == null) {
        break missingId;
      }

      id = R.id.tvImages;
      TextView images = rootView.findViewById(R.id.tvImages);
      if (images == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = rootView.findViewById(R.id.tv_price);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_purpose_title;
      TextView purposeTitle = rootView.findViewById(R.id.tv_purpose_title);
      if (purposeTitle == null) {
        break missingId;
      }

      // From here on the lookups need only a View, so any widget class carrying these ids passes;
      // only presence is checked.
      id = R.id.view0;
      View view0 = rootView.findViewById(R.id.view0);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = rootView.findViewById(R.id.view10);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = rootView.findViewById(R.id.view11);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view13;
      View view13 = rootView.findViewById(R.id.view13);
      if (view13 == null) {
        break missingId;
      }

      id = R.id.view14;
      View view14 = rootView.findViewById(R.id.view14);
      if (view14 == null) {
        break missingId;
      }

      id = R.id.view15;
      View view15 = rootView.findViewById(R.id.view15);
      if (view15 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(R.id.view4);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(R.id.view5);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(R.id.view6);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(R.id.view7);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = rootView.findViewById(R.id.view8);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = rootView.findViewById(R.id.view9);
      if (view9 == null) {
        break missingId;
      }

      // The root given to bind must itself be a FrameLayout, or this cast throws
      // ClassCastException even after every lookup has succeeded.
      return new QuickConsultOrdersItemBinding((FrameLayout) rootView, headIcon, data, imgs,
          patientInfo, purpose, records, shimmer, disease, diseaseLabel, name, subTitle, tip,
          descTitle, diseaseText, diseaseTitle, healthInfo, healthInfoLabel, images, price,
          purposeTitle, view0, view1, view10, view11, view13, view14, view15, view2, view4, view5,
          view6, view7, view8, view9);
    }
    // Reached only through a break in the block above; getResourceName turns the numeric id into a
    // readable resource name, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
