/*
 * Binds a LinearLayout row that has two text views, text1 and text2, and exposes them as final
 * fields. Inflation and binding follow a single sequence: create the root detached, optionally add
 * it to the parent, then resolve text1 before text2 by ID.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;

public final class ChildItemTwoTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Only bind calls this, after confirming both text views exist.
   */
  private ChildItemTwoTextBinding(@NonNull LinearLayout root, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.root = root;
    this.text1 = text1;
    this.text2 = text2;
  }

  /**
   * The return type is narrowed to LinearLayout, so no cast is needed for layout-specific calls.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChildItemTwoTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildItemTwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the inflated root itself, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.child_item_two_text, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a true flag with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildItemTwoTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root of the supplied view is not a
      // LinearLayout.
      return new ChildItemTwoTextBinding((LinearLayout) rootView, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view in lookup order: text1 if it is absent, otherwise text2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
