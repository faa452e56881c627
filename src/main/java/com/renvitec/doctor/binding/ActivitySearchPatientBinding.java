/*
 * Inflates the activity_search_patient layout, or wraps a view inflated from it, and exposes seven
 * of its child views through final public fields. Both inflate overloads delegate to bind, which
 * either returns a binding whose fields are all non-null or throws. The root must be a
 * ConstraintLayout because bind casts it to one.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class ActivitySearchPatientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperRefreshLayout refreshLayout;

  @NonNull
  public final TextView textViewCancel;

  private ActivitySearchPatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText editText,
      @NonNull ConstraintLayout emptyLayout, @NonNull ImageView imageView2,
      @NonNull RecyclerView recyclerView, @NonNull SuperRefreshLayout refreshLayout,
      @NonNull TextView textViewCancel) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.editText = editText;
    this.emptyLayout = emptyLayout;
    this.imageView = imageView2;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textViewCancel = textViewCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false for attachToRoot keeps LayoutInflater returning the inflated root instead of parent;
    // parent is still passed so its layout params apply to the root.
    View root = inflater.inflate(R.layout.activity_search_patient, parent, false);
    // A true flag needs a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPatientBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null and jump past the return with id still holding that view's
    // id, so a layout missing several views reports only the first in this order, here
    // constraintLayout before editText.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.editText;
      EditText editText = (EditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = (ConstraintLayout) rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      // Stored in the field imageView, so the field name differs from the layout id imageView2 it
      // is found by.
      id = R.id.imageView2;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.refreshLayout;
      SuperRefreshLayout refreshLayout = (SuperRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.telnerex.login.R.id.textViewCancel;
      TextView textViewCancel = (TextView) rootView.findViewById(id);
      if (textViewCancel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ActivitySearchPatientBinding((ConstraintLayout) rootView, constraintLayout,
          editText, emptyLayout, imageView, recyclerView, refreshLayout, textViewCancel);
    }
    // getResourceName yields the id's full package:type/entry name for the message; it throws
    // Resources.NotFoundException if the id itself is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
