/*
 * Binds the activity_search_patient_result layout: a ClearableEditText, a FrameLayout, a
 * LinearLayout, a TabLayout, a TextView and a plain View under a ConstraintLayout root. The layout
 * resource and the ids come from three different R classes. Each lookup that does not use the
 * imported class names its class in full. Both inflate overloads call bind, which checks the six
 * ids in order and throws a NullPointerException naming the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.renvitec.docwenzhou2.R;
import com.renvitec.ui_library.widget.ClearableEditText;

public final class SearchPatientResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearableEditText editText;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewCancel;

  /**
   * Typed as plain View, so callers only get View operations on it without a cast.
   */
  @NonNull
  public final View viewDivider;

  private SearchPatientResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText editText, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout linearLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView textViewCancel, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.editText = editText;
    this.fragmentContainer = fragmentContainer;
    this.linearLayout = linearLayout;
    this.tabLayout = tabLayout;
    this.textViewCancel = textViewCancel;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPatientResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPatientResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is read from a different R class than the imported one. The parent here
    // only supplies layout parameters; the root is not attached yet.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_search_patient_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPatientResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // editText and tabLayout use the imported R class; the other four lookups qualify their R
      // class in full.
      id = R.id.editText;
      ClearableEditText editText = rootView.findViewById(R.id.editText);
      if (editText == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(com.renvitec.doctor.R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(com.renvitec.doctor.R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      // This id comes from yet another R class. It must equal the id the inflated layout actually
      // assigns, or the lookup returns null and bind throws.
      id = com.telnerex.login.R.id.textViewCancel;
      TextView textViewCancel = rootView.findViewById(com.telnerex.login.R.id.textViewCancel);
      if (textViewCancel == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.view_divider;
      View viewDivider = rootView.findViewById(com.renvitec.doctor.R.id.view_divider);
      if (viewDivider == null) {
        break missingId;
      }

      // Reaching here means all six children were found; a root that is not a ConstraintLayout
      // makes this cast throw.
      return new SearchPatientResultBinding((ConstraintLayout) rootView, editText,
          fragmentContainer, linearLayout, tabLayout, textViewCancel, viewDivider);
    }
    // id holds whichever R class's value was last assigned. getResourceName resolves it through
    // the root's resources, so the message shows the full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
