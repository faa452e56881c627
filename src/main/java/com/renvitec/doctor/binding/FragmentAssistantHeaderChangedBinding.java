/*
 * Binds the fragment_assistant_header_changed layout, exposing three image views and three text
 * views numbered 0 to 2 along with the ConstraintLayout at its root. inflate builds the tree and
 * hands it to bind, which looks up the six numbered views by id in order and throws naming the
 * first one missing. The root is stored twice, as root and as viewHeader0, so both fields point to
 * the same object.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentAssistantHeaderChangedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imgChangedHeader0;

  @NonNull
  public final ImageView imgChangedHeader1;

  @NonNull
  public final ImageView imgChangedHeader2;

  @NonNull
  public final TextView tvChangedHeader0;

  @NonNull
  public final TextView tvChangedHeader1;

  @NonNull
  public final TextView tvChangedHeader2;

  /**
   * Filled from the root itself rather than by an id lookup, so it is the object getRoot returns
   * and any change made through one is seen through the other.
   */
  @NonNull
  public final ConstraintLayout viewHeader0;

  private FragmentAssistantHeaderChangedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgChangedHeader0, @NonNull ImageView imgChangedHeader1,
      @NonNull ImageView imgChangedHeader2, @NonNull TextView tvChangedHeader0,
      @NonNull TextView tvChangedHeader1, @NonNull TextView tvChangedHeader2,
      @NonNull ConstraintLayout viewHeader0) {
    this.root = rootView;
    this.imgChangedHeader0 = imgChangedHeader0;
    this.imgChangedHeader1 = imgChangedHeader1;
    this.imgChangedHeader2 = imgChangedHeader2;
    this.tvChangedHeader0 = tvChangedHeader0;
    this.tvChangedHeader1 = tvChangedHeader1;
    this.tvChangedHeader2 = tvChangedHeader2;
    this.viewHeader0 = viewHeader0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAssistantHeaderChangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistantHeaderChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_assistant_header_changed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistantHeaderChangedBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw past this block, so several missing views still produce
    // one exception naming the first.
    missingId: {
      id = R.id.img_changed_header0;
      ImageView imgChangedHeader0 = rootView.findViewById(id);
      if (imgChangedHeader0 == null) {
        break missingId;
      }

      id = R.id.img_changed_header1;
      ImageView imgChangedHeader1 = rootView.findViewById(id);
      if (imgChangedHeader1 == null) {
        break missingId;
      }

      id = R.id.img_changed_header2;
      ImageView imgChangedHeader2 = rootView.findViewById(id);
      if (imgChangedHeader2 == null) {
        break missingId;
      }

      id = R.id.tv_changed_header0;
      TextView tvChangedHeader0 = rootView.findViewById(id);
      if (tvChangedHeader0 == null) {
        break missingId;
      }

      id = R.id.tv_changed_header1;
      TextView tvChangedHeader1 = rootView.findViewById(id);
      if (tvChangedHeader1 == null) {
        break missingId;
      }

      id = R.id.tv_changed_header2;
      TextView tvChangedHeader2 = rootView.findViewById(id);
      if (tvChangedHeader2 == null) {
        break missingId;
      }

      // No lookup here: the root is the view, so this step has no id to report, and a root that is
      // not a ConstraintLayout throws ClassCastException on this line before the return is
      // reached.
      ConstraintLayout viewHeader0 = (ConstraintLayout) rootView;

      return new FragmentAssistantHeaderChangedBinding((ConstraintLayout) rootView,
          imgChangedHeader0, imgChangedHeader1, imgChangedHeader2, tvChangedHeader0,
          tvChangedHeader1, tvChangedHeader2, viewHeader0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
