/*
 * Binds the fragment_patient_list_group layout, whose FrameLayout root holds a refresh layout, a
 * recycler view, an empty-state text, a header ConstraintLayout and several text and image views.
 * The imported R here is com.renvitec.docwenzhou2.R, while the layout and three ids are spelled
 * with com.renvitec.doctor.R. bind checks the eight ids in a fixed order inside a labeled block
 * and throws a NullPointerException naming the first absent one. Only when all are found does it
 * build the binding, so every public field is non-null.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.renvitec.docwenzhou2.R;

/**
 * 患者列表（分组）
 */
public final class PatientListGroupBinding implements ViewBinding {

  @NonNull private final FrameLayout root;

  @NonNull public final ConstraintLayout ceilingLayout;

  @NonNull public final TextView emptyTextView;

  /**
   * imageEdit is typed as a TextView, so the view carrying that id must be a TextView or a
   * subclass of it.
   */
  @NonNull public final TextView imageEdit;

  @NonNull public final ImageView imageView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SuperRefreshLayout refreshLayout;

  @NonNull public final TextView textView;

  @NonNull public final TextView textViewCount;

  private PatientListGroupBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout ceilingLayout, @NonNull TextView emptyTextView,
      @NonNull TextView imageEdit, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull SuperRefreshLayout refreshLayout,
      @NonNull TextView textView, @NonNull TextView textViewCount) {
    this.root = rootView;
    this.ceilingLayout = ceilingLayout;
    this.emptyTextView = emptyTextView;
    this.imageEdit = imageEdit;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textView = textView;
    this.textViewCount = textViewCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PatientListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.renvitec.doctor.R. parent only supplies layout params, and addView
    // attaches the root when asked.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.fragment_patient_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientListGroupBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.ceilingLayout;
      ConstraintLayout ceilingLayout = rootView.findViewById(id);
      if (ceilingLayout == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = rootView.findViewById(id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.imageEdit;
      TextView imageEdit = rootView.findViewById(id);
      if (imageEdit == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The view carrying refreshLayout is assigned to a SuperRefreshLayout, so that view must be
      // of this type.
      id = R.id.refreshLayout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = rootView.findViewById(id);
      if (textViewCount == null) {
        break missingId;
      }

      return new PatientListGroupBinding((FrameLayout) rootView, ceilingLayout, emptyTextView,
          imageEdit, imageView, recyclerView, refreshLayout, textView, textViewCount);
    }
    // For instance, a layout with every view but textViewCount passes seven lookups and ends here
    // with id equal to textViewCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
