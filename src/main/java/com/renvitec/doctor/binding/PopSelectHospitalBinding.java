/*
 * Binds the pop_select_hospital layout, a FrameLayout holding a MaxHeightRecyclerView and a plain
 * View. inflate creates the layout and passes its root to bind, which finds both children or
 * throws naming the first missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.docwenzhou2.R;
import com.renvitec.ui.widget.MaxHeightRecyclerView;

public final class PopSelectHospitalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final View view;

  private PopSelectHospitalBinding(@NonNull FrameLayout rootView,
      @NonNull MaxHeightRecyclerView recyclerView, @NonNull View view) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id carries the full com.renvitec.doctor prefix because the unqualified R in this
    // file is the imported com.renvitec.docwenzhou2 class.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.pop_select_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectHospitalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This id resolves through the imported docwenzhou2 R, while the view id below names the
      // doctor R. The layout must carry the ids from those classes for both lookups to succeed.
      id = R.id.recyclerView;
      MaxHeightRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a FrameLayout.
      return new PopSelectHospitalBinding((FrameLayout) rootView, recyclerView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
