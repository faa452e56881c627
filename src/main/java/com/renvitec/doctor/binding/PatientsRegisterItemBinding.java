/*
 * Keeps typed references to the five child views of R.layout.activity_patients_register_item,
 * whose root must be a RelativeLayout. An instance comes from inflate, which inflates the layout
 * and passes it to bind, or from bind on an existing root. bind checks the five ids in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class PatientsRegisterItemBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageHead;

  /**
   * A TextView found by R.id.liner_labels; bind requires that type under this id.
   */
  @NonNull
  public final TextView linerLabels;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textViewSex;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private PatientsRegisterItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageHead,
      @NonNull TextView linerLabels, @NonNull TextView textName, @NonNull TextView textTime,
      @NonNull TextView textViewSex) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.linerLabels = linerLabels;
    this.textName = textName;
    this.textTime = textTime;
    this.textViewSex = textViewSex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientsRegisterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientsRegisterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout's root rather than the parent; a
    // given parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_patients_register_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientsRegisterItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the constructor and goes to the exception after this block, with id naming
    // the failed lookup.
    missingId: {
      id = R.id.image_head;
      ImageView imageHead = rootView.findViewById(id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.liner_labels;
      TextView linerLabels = rootView.findViewById(id);
      if (linerLabels == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textViewSex;
      TextView textViewSex = rootView.findViewById(id);
      if (textViewSex == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new PatientsRegisterItemBinding((RelativeLayout) rootView, imageHead, linerLabels,
          textName, textTime, textViewSex);
    }
    // Example: if image_head and liner_labels are found but text_name is not, the message ends
    // with the resource name for R.id.text_name and the last two lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
