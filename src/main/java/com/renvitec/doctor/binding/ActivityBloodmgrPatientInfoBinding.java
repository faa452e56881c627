/*
 * Gives typed access to the views of the patient-info screen layout. Both inflate overloads build
 * the view tree from that layout resource and hand its root to bind. bind looks up eighteen child
 * views by id and stores them in public final fields. A binding therefore exists only once every
 * listed view has been found; otherwise bind stops with an exception naming the first id that
 * failed. The object holds no other state, and getRoot returns the same root view that was passed
 * to bind.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class ActivityBloodmgrPatientInfoBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, whose return type is narrowed to RelativeLayout for
   * callers that need the concrete type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bloodServiceTitle;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ImageView imageViewHead;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RelativeLayout rlBloodMgr;

  @NonNull
  public final RelativeLayout rlChartMgr;

  @NonNull
  public final RelativeLayout rlSugarMgr;

  @NonNull
  public final RelativeLayout rlUsername;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewHealth;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewRemark;

  @NonNull
  public final TextView tvBloodReadState;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor only copies references and checks nothing itself.
   */
  private ActivityBloodmgrPatientInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bloodServiceTitle, @NonNull Button buttonNext,
      @NonNull ImageView imageViewHead, @NonNull ImageView ivArrow,
      @NonNull TopNavigation navigation, @NonNull RelativeLayout rlBloodMgr,
      @NonNull RelativeLayout rlChartMgr, @NonNull RelativeLayout rlSugarMgr,
      @NonNull RelativeLayout rlUsername, @NonNull ScrollView scrollView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textViewDesc,
      @NonNull TextView textViewHealth, @NonNull TextView textViewLabel,
      @NonNull TextView textViewName, @NonNull TextView textViewRemark,
      @NonNull TextView tvBloodReadState) {
    this.rootView = rootView;
    this.bloodServiceTitle = bloodServiceTitle;
    this.buttonNext = buttonNext;
    this.imageViewHead = imageViewHead;
    this.ivArrow = ivArrow;
    this.navigation = navigation;
    this.rlBloodMgr = rlBloodMgr;
    this.rlChartMgr = rlChartMgr;
    this.rlSugarMgr = rlSugarMgr;
    this.rlUsername = rlUsername;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textViewDesc = textViewDesc;
    this.textViewHealth = textViewHealth;
    this.textViewLabel = textViewLabel;
    this.textViewName = textViewName;
    this.textViewRemark = textViewRemark;
    this.tvBloodReadState = tvBloodReadState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodmgrPatientInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodmgrPatientInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the parent produce the root's
    // LayoutParams without adding the root to it.
    View root = inflater.inflate(R.layout.activity_bloodmgr_patient_info, parent, false);
    // Attaching by hand means inflate always returns the layout's own root rather than the parent,
    // which is what bind's cast expects; attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example one passed to setContentView.
   * findViewById searches rootView and its descendants, and the lookups run in field order so the
   * error names the earliest missing view: if textView1 and textViewName are both absent, the
   * message names textView1.
   */
  @NonNull
  public static ActivityBloodmgrPatientInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bloodServiceTitle;
      TextView bloodServiceTitle = rootView.findViewById(id);
      if (bloodServiceTitle == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.imageViewHead;
      ImageView imageViewHead = rootView.findViewById(id);
      if (imageViewHead == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // navigation uses the id from com.telnerex.login R, so the layout has to use that library's id
      // for the TopNavigation.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.rlBloodMgr;
      RelativeLayout rlBloodMgr = rootView.findViewById(id);
      if (rlBloodMgr == null) {
        break missingId;
      }

      id = R.id.rlChartMgr;
      RelativeLayout rlChartMgr = rootView.findViewById(id);
      if (rlChartMgr == null) {
        break missingId;
      }

      id = R.id.rlSugarMgr;
      RelativeLayout rlSugarMgr = rootView.findViewById(id);
      if (rlSugarMgr == null) {
        break missingId;
      }

      id = R.id.rlUsername;
      RelativeLayout rlUsername = rootView.findViewById(id);
      if (rlUsername == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textViewDesc;
      TextView textViewDesc = rootView.findViewById(id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textViewHealth;
      TextView textViewHealth = rootView.findViewById(id);
      if (textViewHealth == null) {
        break missingId;
      }

      id = R.id.textViewLabel;
      TextView textViewLabel = rootView.findViewById(id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewRemark;
      TextView textViewRemark = rootView.findViewById(id);
      if (textViewRemark == null) {
        break missingId;
      }

      id = R.id.tvBloodReadState;
      TextView tvBloodReadState = rootView.findViewById(id);
      if (tvBloodReadState == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a root of another type fails here with
      // ClassCastException even though every lookup succeeded.
      return new ActivityBloodmgrPatientInfoBinding((RelativeLayout) rootView, bloodServiceTitle,
          buttonNext, imageViewHead, ivArrow, navigation, rlBloodMgr, rlChartMgr, rlSugarMgr,
          rlUsername, scrollView, textView1, textView2, textViewDesc, textViewHealth, textViewLabel,
          textViewName, textViewRemark, tvBloodReadState);
    }
    // getResourceName turns the saved int id into its full package, type and entry name, so the
    // message says which view is absent rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
