/*
 * Wraps the dialog_developer2 layout, a FrameLayout root with a button, a RecyclerView and a
 * TextView, and exposes each as a final field. inflate builds the tree and passes it to bind. bind
 * looks up the three views in turn and either returns the binding or throws, naming the first ID
 * it could not find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class DialogDeveloper2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Button buttonChange;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Bound to the view with ID tvPortalID.
   */
  @NonNull
  public final TextView portalIdText;

  private DialogDeveloper2Binding(@NonNull FrameLayout root, @NonNull Button buttonChange,
      @NonNull RecyclerView recycleView, @NonNull TextView tvPortalID) {
    this.root = root;
    this.buttonChange = buttonChange;
    this.recycleView = recycleView;
    this.portalIdText = tvPortalID;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDeveloper2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeveloper2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The view is added below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_developer2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeveloper2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonChange;
      Button buttonChange = rootView.findViewById(R.id.buttonChange);
      if (buttonChange == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tvPortalID;
      TextView tvPortalID = rootView.findViewById(R.id.tvPortalID);
      if (tvPortalID == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind must get the top view of dialog_developer2 or
      // another view of that type.
      return new DialogDeveloper2Binding((FrameLayout) rootView, buttonChange, recycleView,
          tvPortalID);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
