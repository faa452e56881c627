/*
 * Binds the dialog_sort_guide layout, a RelativeLayout root with a plain View and two TextViews.
 * bind looks up centerP, tips and tvYes in that order and throws on the first absent one;
 * otherwise it returns the binding. Both inflate overloads end in bind.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogSortGuideBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final View centerP;

  @androidx.annotation.NonNull
  public final TextView tips;

  @androidx.annotation.NonNull
  public final TextView tvYes;

  private DialogSortGuideBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull View centerP, @androidx.annotation.NonNull TextView tips,
      @androidx.annotation.NonNull TextView tvYes) {
    this.rootView = rootView;
    this.centerP = centerP;
    this.tips = tips;
    this.tvYes = tvYes;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogSortGuideBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogSortGuideBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_sort_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogSortGuideBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.centerP;
      // Typed as plain View, so any widget carrying this ID passes; tips and tvYes must be
      // TextViews or the assignment throws ClassCastException.
      View centerP = rootView.findViewById(R.id.centerP);
      if (centerP == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(R.id.tips);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = rootView.findViewById(R.id.tvYes);
      if (tvYes == null) {
        break missingId;
      }

      // All three were found; the root must be a RelativeLayout for this cast.
      return new DialogSortGuideBinding((RelativeLayout) rootView, centerP, tips, tvYes);
    }
    // id still holds the ID of the lookup that returned null, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
