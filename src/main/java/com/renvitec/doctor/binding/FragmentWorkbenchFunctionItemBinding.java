/*
 * Wraps the fragment_workbench_function_item layout, a ConstraintLayout root with two image views,
 * a RedPointView and a text view, as final fields. inflate builds the tree and passes it to bind.
 * bind looks up imageView, imageViewIcon, redPoint and textView in that order, then either returns
 * the binding or throws, naming the first ID it could not find.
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
import com.renvitec.ui.widget.RedPointView;

import androidx.viewbinding.ViewBinding;

public final class FragmentWorkbenchFunctionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound to imageView; icon below is bound to imageViewIcon, so the two are distinct views and
   * cannot be swapped.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icon;

  /**
   * Bound to redPoint. Because it is typed as RedPointView, the view under that ID must be one, or
   * the lookup's cast fails.
   */
  @NonNull
  public final RedPointView redPointView;

  /**
   * Bound to textView.
   */
  @NonNull
  public final TextView label;

  private FragmentWorkbenchFunctionItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageView, @NonNull ImageView imageViewIcon,
      @NonNull RedPointView redPoint, @NonNull TextView textView) {
    this.root = root;
    this.image = imageView;
    this.icon = imageViewIcon;
    this.redPointView = redPoint;
    this.label = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWorkbenchFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkbenchFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The view is added below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_workbench_function_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkbenchFunctionItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = rootView.findViewById(R.id.imageViewIcon);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.redPoint;
      RedPointView redPoint = rootView.findViewById(R.id.redPoint);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must get this layout's top view or another
      // ConstraintLayout that holds these IDs.
      return new FragmentWorkbenchFunctionItemBinding((ConstraintLayout) rootView, imageView,
          imageViewIcon, redPoint, textView);
    }
    // Reached only through a break, with id still naming the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
