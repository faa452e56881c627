/*
 * Binds a layout with a ConstraintLayout root that holds a list, a divider view and a text view,
 * and stores each as a final field. inflate builds the tree from the layout and passes it to bind.
 * bind finds the three children in order and returns the binding or throws an exception naming the
 * first missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.docwenzhou2.R;

public final class TeamChatPluginExternalBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Held as a plain View, so any view type carrying the divider id passes bind without a cast
   * failure.
   */
  @androidx.annotation.NonNull
  public final View shadowDivider;

  @androidx.annotation.NonNull
  public final TextView tvMore;

  private TeamChatPluginExternalBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @androidx.annotation.NonNull View shadowDivider,
      @androidx.annotation.NonNull TextView tvMore) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.shadowDivider = shadowDivider;
    this.tvMore = tvMore;
  }

  @androidx.annotation.NonNull
  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TeamChatPluginExternalBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TeamChatPluginExternalBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout id is taken from a fully qualified package rather than the imported id constants.
    // The tree is inflated without attaching, and addView below attaches it only on request.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.layout_team_new_chat_plugin_external, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TeamChatPluginExternalBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // This lookup uses the imported package's id constants while the next two use fully
      // qualified ones, so the list must carry the imported id. id is set before each lookup so a
      // break leaves it naming the missing view.
      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.shadowDivider;
      View shadowDivider = rootView.findViewById(com.renvitec.doctor.R.id.shadowDivider);
      if (shadowDivider == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.tvMore;
      TextView tvMore = rootView.findViewById(com.renvitec.doctor.R.id.tvMore);
      if (tvMore == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new TeamChatPluginExternalBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, recyclerView, shadowDivider,
          tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
