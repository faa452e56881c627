/*
 * Wraps the item_search_disease_type layout, whose root is itself a TextView, so the binding holds
 * only that root and looks up no child views. Both inflate overloads build the view and pass it to
 * bind, which checks for null and casts.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemSearchDiseaseTypeBinding implements ViewBinding {
  /**
   * The whole item is this single TextView, which getRoot returns.
   */
  @NonNull
  private final TextView rootView;

  private ItemSearchDiseaseTypeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchDiseaseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchDiseaseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached here; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_search_disease_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchDiseaseTypeBinding bind(@NonNull View rootView) {
    // This explicit check fails with the message "rootView" when null is passed, before the cast
    // is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the view passed in to be a TextView; any other view type fails with
    // ClassCastException.
    return new ItemSearchDiseaseTypeBinding((TextView) rootView);
  }
}
