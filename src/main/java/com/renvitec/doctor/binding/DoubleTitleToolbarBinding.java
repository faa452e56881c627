/*
 * Binds the frame_toolbar_double_title_view2 toolbar layout, giving typed access to its title, its
 * subtitle and the ivSubGo image under a RelativeLayout root. Both inflate overloads end in bind.
 * bind looks up the three ids in order and throws on the first one missing, so every field of a
 * returned binding is non-null.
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

public final class DoubleTitleToolbarBinding implements ViewBinding {

  @NonNull private final RelativeLayout root;

  @NonNull public final ImageView ivSubGo;

  @NonNull public final TextView textViewSubTitle;

  @NonNull public final TextView textViewTitle;

  private DoubleTitleToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSubGo,
      @NonNull TextView textViewSubTitle, @NonNull TextView textViewTitle) {
    this.root = rootView;
    this.ivSubGo = ivSubGo;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DoubleTitleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleTitleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the same path serves both attached and detached use.
    // Passing parent still lets the inflater derive layout params from it.
    View root = inflater.inflate(R.layout.frame_toolbar_double_title_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleTitleToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A break here carries control past the return to the throw below, with id naming the lookup
    // that failed. For example, a layout lacking textViewSubTitle reports that name even though
    // ivSubGo was found.
    missingId: {
      id = R.id.ivSubGo;
      ImageView ivSubGo = rootView.findViewById(id);
      if (ivSubGo == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = rootView.findViewById(id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new DoubleTitleToolbarBinding((RelativeLayout) rootView, ivSubGo, textViewSubTitle,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
