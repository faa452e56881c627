/*
 * Binds pop_patient_info, inflated from com.renvitec.doctor.R, to a FrameLayout root and a
 * RecyclerView child. bind performs a single id lookup. backgroundView is not looked up but is the
 * root itself, so root and backgroundView are the same object.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.docwenzhou2.R;

/**
 * {@link ViewBinding} class for layout pop_patient_info.xml.
 */
public final class PopPatientInfoBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final FrameLayout root;

  @androidx.annotation.NonNull
  public final FrameLayout backgroundView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  private PopPatientInfoBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull FrameLayout backgroundView,
      @androidx.annotation.NonNull RecyclerView recyclerView) {
    this.root = rootView;
    // Holds the same reference as root, so changes made through it apply to the view returned by
    // getRoot.
    this.backgroundView = backgroundView;
    this.recyclerView = recyclerView;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static PopPatientInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PopPatientInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.pop_patient_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PopPatientInfoBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException here
      // rather than reaching the missing-id path.
      FrameLayout backgroundView = (FrameLayout) rootView;
      // This id resolves through com.renvitec.docwenzhou2.R, the import of this file, while the
      // layout comes from com.renvitec.doctor.R.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PopPatientInfoBinding((FrameLayout) rootView, backgroundView, recyclerView);
    }
    // Only the recyclerView lookup can break out, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
