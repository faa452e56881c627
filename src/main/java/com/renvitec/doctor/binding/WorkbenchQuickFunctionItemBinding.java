/*
 * Binds a quick-function item on the workbench: a ConstraintLayout root with two image views, a
 * RedPointView and a text label. Both inflate overloads inflate the row detached, add it to parent
 * only when asked, and pass it to bind. bind looks up the four children in order; the first one
 * missing ends the lookups and causes a NullPointerException carrying that view's resource name.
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
import com.renvitec.ui.widget.RedPointView;

public final class WorkbenchQuickFunctionItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imageView;

  @androidx.annotation.NonNull
  public final ImageView imageViewIcon;

  @androidx.annotation.NonNull
  public final RedPointView redPoint;

  @androidx.annotation.NonNull
  public final TextView textView;

  private WorkbenchQuickFunctionItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull ImageView imageViewIcon,
      @androidx.annotation.NonNull RedPointView redPoint, @androidx.annotation.NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewIcon = imageViewIcon;
    this.redPoint = redPoint;
    this.textView = textView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static WorkbenchQuickFunctionItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WorkbenchQuickFunctionItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout inflated here is fragment_workbench_quick_function_item, whose name differs from
    // this class's. bind checks only ids and the root type, so it accepts any view tree with these
    // four ids under a ConstraintLayout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_workbench_quick_function_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static WorkbenchQuickFunctionItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it names the missing view. For example,
    // if redPoint is absent, the two image lookups succeed and the error names redPoint.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = (ImageView) rootView.findViewById(id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.redPoint;
      // RedPointView comes from the ui widget package. If a view of another type sits at this id,
      // the cast throws ClassCastException instead of the missing-view error.
      RedPointView redPoint = (RedPointView) rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root cast requires a ConstraintLayout at
      // the top of the layout.
      return new WorkbenchQuickFunctionItemBinding((ConstraintLayout) rootView, imageView,
          imageViewIcon, redPoint, textView);
    }
    // getResourceName turns the failed int id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
