/*
 * Exposes the views of the activity_see_doctor_detail layout as final fields, with a
 * NestedScrollView as the root. inflate loads the layout, optionally attaches it to a parent, and
 * hands the root to bind. bind finds all fifteen required views by id and constructs the binding,
 * or throws naming the first missing view. getRoot gives the caller the scroll view to attach or
 * show.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class SeeDoctorDetailBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the given root to that class; getRoot returns
   * this same instance.
   */
  @androidx.annotation.NonNull
  private final NestedScrollView rootView;

  @androidx.annotation.NonNull
  public final RecyclerView imgRecyclerView;

  @androidx.annotation.NonNull
  public final LinearLayout llImageContainer;

  /**
   * Typed LinearLayout, so the view under this id must be a LinearLayout or subclass, or the
   * lookup in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final LinearLayout rlSubContent1;

  /**
   * Looked up under the id topNavigation, from another package's R class, rather than the
   * navigation id used in the other bindings here.
   */
  @androidx.annotation.NonNull
  public final TopNavigation topNavigation;

  @androidx.annotation.NonNull
  public final TextView tvDepartmentNameValue;

  @androidx.annotation.NonNull
  public final TextView tvDiagnoseNameValue;

  @androidx.annotation.NonNull
  public final TextView tvDiagnoseRetDesc;

  @androidx.annotation.NonNull
  public final TextView tvDoctorNameValue;

  @androidx.annotation.NonNull
  public final TextView tvHospitalNameValue;

  @androidx.annotation.NonNull
  public final TextView tvImageTitle;

  @androidx.annotation.NonNull
  public final TextView tvInHospitalDateValue;

  @androidx.annotation.NonNull
  public final TextView tvIsStayHospital;

  @androidx.annotation.NonNull
  public final TextView tvOutHospitalDateValue;

  @androidx.annotation.NonNull
  public final TextView tvSeeDateValue;

  @androidx.annotation.NonNull
  public final TextView tvSubName2;

  /**
   * Private and called only from bind once all fifteen lookups have succeeded, so each field is a
   * non-null view.
   */
  private SeeDoctorDetailBinding(@androidx.annotation.NonNull NestedScrollView rootView,
      @androidx.annotation.NonNull RecyclerView imgRecyclerView,
      @androidx.annotation.NonNull LinearLayout llImageContainer,
      @androidx.annotation.NonNull LinearLayout rlSubContent1,
      @androidx.annotation.NonNull TopNavigation topNavigation,
      @androidx.annotation.NonNull TextView tvDepartmentNameValue,
      @androidx.annotation.NonNull TextView tvDiagnoseNameValue,
      @androidx.annotation.NonNull TextView tvDiagnoseRetDesc,
      @androidx.annotation.NonNull TextView tvDoctorNameValue,
      @androidx.annotation.NonNull TextView tvHospitalNameValue,
      @androidx.annotation.NonNull TextView tvImageTitle,
      @androidx.annotation.NonNull TextView tvInHospitalDateValue,
      @androidx.annotation.NonNull TextView tvIsStayHospital,
      @androidx.annotation.NonNull TextView tvOutHospitalDateValue,
      @androidx.annotation.NonNull TextView tvSeeDateValue, @androidx.annotation.NonNull TextView tvSubName2) {
    this.rootView = rootView;
    this.imgRecyclerView = imgRecyclerView;
    this.llImageContainer = llImageContainer;
    this.rlSubContent1 = rlSubContent1;
    this.topNavigation = topNavigation;
    this.tvDepartmentNameValue = tvDepartmentNameValue;
    this.tvDiagnoseNameValue = tvDiagnoseNameValue;
    this.tvDiagnoseRetDesc = tvDiagnoseRetDesc;
    this.tvDoctorNameValue = tvDoctorNameValue;
    this.tvHospitalNameValue = tvHospitalNameValue;
    this.tvImageTitle = tvImageTitle;
    this.tvInHospitalDateValue = tvInHospitalDateValue;
    this.tvIsStayHospital = tvIsStayHospital;
    this.tvOutHospitalDateValue = tvOutHospitalDateValue;
    this.tvSeeDateValue = tvSeeDateValue;
    this.tvSubName2 = tvSubName2;
  }

  @Override
  @androidx.annotation.NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching; the root gets no container layout params, and the
   * caller places it.
   */
  @androidx.annotation.NonNull
  public static SeeDoctorDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SeeDoctorDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the scroll view itself. A non-null parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_see_doctor_detail, parent, false);
    // Attaching is done here by hand; with attachToParent true a null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths, attached or not, build the binding through the same bind.
    return bind(root);
  }

  /**
   * Works on any root holding these ids, not only one from inflate, but the root must be a
   * NestedScrollView for the final cast.
   */
  @androidx.annotation.NonNull
  public static SeeDoctorDetailBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view, skipping the
    // return so that control reaches the throw.
    missingId: {
      id = R.id.imgRecyclerView;
      RecyclerView imgRecyclerView = rootView.findViewById(R.id.imgRecyclerView);
      if (imgRecyclerView == null) {
        break missingId;
      }

      id = R.id.llImageContainer;
      LinearLayout llImageContainer = rootView.findViewById(R.id.llImageContainer);
      if (llImageContainer == null) {
        break missingId;
      }

      id = R.id.rlSubContent1;
      LinearLayout rlSubContent1 = rootView.findViewById(R.id.rlSubContent1);
      if (rlSubContent1 == null) {
        break missingId;
      }

      // Unlike the ids around it, this one is taken from another package's R class; it matches
      // only a view with that same id value.
      id = com.renvitec.docwenzhou2.R.id.topNavigation;
      TopNavigation topNavigation = rootView.findViewById(com.renvitec.docwenzhou2.R.id.topNavigation);
      if (topNavigation == null) {
        break missingId;
      }

      id = R.id.tvDepartmentNameValue;
      TextView tvDepartmentNameValue = rootView.findViewById(R.id.tvDepartmentNameValue);
      if (tvDepartmentNameValue == null) {
        break missingId;
      }

      id = R.id.tvDiagnoseNameValue;
      TextView tvDiagnoseNameValue = rootView.findViewById(R.id.tvDiagnoseNameValue);
      if (tvDiagnoseNameValue == null) {
        break missingId;
      }

      id = R.id.tvDiagnoseRetDesc;
      TextView tvDiagnoseRetDesc = rootView.findViewById(R.id.tvDiagnoseRetDesc);
      if (tvDiagnoseRetDesc == null) {
        break missingId;
      }

      id = R.id.tvDoctorNameValue;
      TextView tvDoctorNameValue = rootView.findViewById(R.id.tvDoctorNameValue);
      if (tvDoctorNameValue == null) {
        break missingId;
      }

      id = R.id.tvHospitalNameValue;
      TextView tvHospitalNameValue = rootView.findViewById(R.id.tvHospitalNameValue);
      if (tvHospitalNameValue == null) {
        break missingId;
      }

      id = R.id.tvImageTitle;
      TextView tvImageTitle = rootView.findViewById(R.id.tvImageTitle);
      if (tvImageTitle == null) {
        break missingId;
      }

      id = R.id.tvInHospitalDateValue;
      TextView tvInHospitalDateValue = rootView.findViewById(R.id.tvInHospitalDateValue);
      if (tvInHospitalDateValue == null) {
        break missingId;
      }

      id = R.id.tvIsStayHospital;
      TextView tvIsStayHospital = rootView.findViewById(R.id.tvIsStayHospital);
      if (tvIsStayHospital == null) {
        break missingId;
      }

      id = R.id.tvOutHospitalDateValue;
      TextView tvOutHospitalDateValue = rootView.findViewById(R.id.tvOutHospitalDateValue);
      if (tvOutHospitalDateValue == null) {
        break missingId;
      }

      id = R.id.tvSeeDateValue;
      TextView tvSeeDateValue = rootView.findViewById(R.id.tvSeeDateValue);
      if (tvSeeDateValue == null) {
        break missingId;
      }

      // Last lookup: if tvSubName2 is missing, all fourteen earlier views were found, yet no
      // binding is returned.
      id = R.id.tvSubName2;
      TextView tvSubName2 = rootView.findViewById(R.id.tvSubName2);
      if (tvSubName2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a NestedScrollView.
      return new SeeDoctorDetailBinding((NestedScrollView) rootView, imgRecyclerView, llImageContainer,
          rlSubContent1, topNavigation, tvDepartmentNameValue, tvDiagnoseNameValue, tvDiagnoseRetDesc,
          tvDoctorNameValue, tvHospitalNameValue, tvImageTitle, tvInHospitalDateValue, tvIsStayHospital,
          tvOutHospitalDateValue, tvSeeDateValue, tvSubName2);
    }
    // Example: if tvIsStayHospital is absent, id still holds its constant, and getResourceName
    // gives a name of the form package:id/tvIsStayHospital for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; any views after it are not checked before the
    // throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
