/*
 * Binds a footer layout that references no child views by id, so the binding holds only the
 * inflated root as a RelativeLayout.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class RecyclerNurseHomeEmptyFooterBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  private RecyclerNurseHomeEmptyFooterBinding(@androidx.annotation.NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RecyclerNurseHomeEmptyFooterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RecyclerNurseHomeEmptyFooterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.recycler_nurse_home_empty_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RecyclerNurseHomeEmptyFooterBinding bind(@androidx.annotation.NonNull View rootView) {
    // bind has no ids to check, so it can fail in only two ways: a null root, reported here, or a
    // root that is not a RelativeLayout, which makes the cast throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecyclerNurseHomeEmptyFooterBinding((RelativeLayout) rootView);
  }
}
