/*
 * Exposes the root ConstraintLayout and the single text field of a small layout so callers can
 * read or set the query without a lookup. Both inflate overloads end in bind, which throws with
 * the resource name when that view is absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.docwenzhou2.R;

/**
 * 搜索栏布局。
 *
 */
public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the view found under editText may be an EditText or any other
   * TextView subclass.
   */
  @NonNull
  public final TextView editText;

  private SearchViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is looked up in com.renvitec.doctor.R, while bind reads the view id from
    // com.renvitec.docwenzhou2.R, so both resource classes must agree on editText.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.layout_search_view, parent, false);
    // Attaching happens here, not in the inflater, so attachToParent true with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      TextView editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // Runs only after editText was found; the cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new SearchViewBinding((ConstraintLayout) rootView, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
