/*
 * Binds the activity_doctor_business_card layout to four typed fields under a LinearLayout root.
 * The inflate overloads inflate the layout and pass the root to bind, which finds each view by id
 * in order and builds the binding only when all four are present. The first id that is not found
 * is named in a NullPointerException.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ActivityDoctorBusinessCardBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final AppCompatButton buttonConfirm;

  @androidx.annotation.NonNull
  public final AppCompatImageButton imageBack;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, after checking that none of the four views is null.
   */
  private ActivityDoctorBusinessCardBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull AppCompatButton buttonConfirm,
      @androidx.annotation.NonNull AppCompatImageButton imageBack,
      @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull TextView textTitle) {
    this.root = rootView;
    this.buttonConfirm = buttonConfirm;
    this.imageBack = imageBack;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ActivityDoctorBusinessCardBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityDoctorBusinessCardBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens solely through addView below.
    View root = inflater.inflate(R.layout.activity_doctor_business_card, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityDoctorBusinessCardBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view; the first missing one ends the block and is reported by name.
    int id;
    missingId: {
      // The casts to AppCompatButton and AppCompatImageButton require the layout to use those
      // classes or subclasses of them, or a ClassCastException is thrown rather than the
      // missing-id error.
      id = R.id.button_confirm;
      AppCompatButton buttonConfirm = (AppCompatButton) rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.image_back;
      AppCompatImageButton imageBack = (AppCompatImageButton) rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityDoctorBusinessCardBinding((LinearLayout) rootView, buttonConfirm,
          imageBack, recyclerView, textTitle);
    }
    // id is left at the failing lookup, so the message names exactly the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
