/*
 * Binds a patient search result row: a ConstraintLayout root with an image and four text views for
 * label, name, selection and sex. inflate creates the row detached, adds it to parent only when
 * attachToParent is true, and always passes the new root to bind. bind fetches the five children
 * in declaration order. At the first missing one it throws a NullPointerException that names its
 * resource, so callers never receive a binding with a null field.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemSelectPatientSearchItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imageView;

  @androidx.annotation.NonNull
  public final TextView textViewLabel;

  @androidx.annotation.NonNull
  public final TextView textViewName;

  @androidx.annotation.NonNull
  public final TextView textViewSelect;

  @androidx.annotation.NonNull
  public final TextView textViewSex;

  /**
   * Private, so the only way to build a binding is through bind, after every child has been found.
   */
  private ItemSelectPatientSearchItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull TextView textViewLabel,
      @androidx.annotation.NonNull TextView textViewName, @androidx.annotation.NonNull TextView textViewSelect,
      @androidx.annotation.NonNull TextView textViewSex) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewLabel = textViewLabel;
    this.textViewName = textViewName;
    this.textViewSelect = textViewSelect;
    this.textViewSex = textViewSex;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemSelectPatientSearchItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemSelectPatientSearchItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the row itself rather than parent; attaching is done separately
    // so bind always receives the row. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_patient_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemSelectPatientSearchItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The block is left with break at the first null lookup. Because id is assigned just before
    // each search, it then names that view. For example, if textViewSelect is missing, three
    // lookups succeed and the error names textViewSelect.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewLabel;
      TextView textViewLabel = (TextView) rootView.findViewById(id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = (TextView) rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewSelect;
      TextView textViewSelect = (TextView) rootView.findViewById(id);
      if (textViewSelect == null) {
        break missingId;
      }

      id = R.id.textViewSex;
      TextView textViewSex = (TextView) rootView.findViewById(id);
      if (textViewSex == null) {
        break missingId;
      }

      // The root cast requires the row's top view to be a ConstraintLayout; any other type fails
      // with ClassCastException.
      return new ItemSelectPatientSearchItemBinding((ConstraintLayout) rootView, imageView,
          textViewLabel, textViewName, textViewSelect, textViewSex);
    }
    // getResourceName turns the remembered int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
