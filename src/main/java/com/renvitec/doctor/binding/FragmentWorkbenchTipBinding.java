/*
 * Binds an action text view and a tip text view that a layout adds directly into an existing
 * container. inflateInto adds the layout's children into the caller's parent and passes that
 * parent to bind, which looks up both ids. The parent then serves as the binding's root.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

import java.util.Objects;

public final class FragmentWorkbenchTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewTip;

  private FragmentWorkbenchTipBinding(@NonNull View rootView, @NonNull TextView textViewAction,
      @NonNull TextView textViewTip) {
    this.rootView = rootView;
    this.textViewAction = textViewAction;
    this.textViewTip = textViewTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchTipBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaching inflation adds the views to parent itself, so no separate root view is created for
    // this layout.
    inflater.inflate(R.layout.fragment_workbench_tip, parent);
    // Binding the parent relies on findViewById searching its subtree; an id already used
    // elsewhere under parent could be matched first.
    return bind(parent);
  }

  @NonNull
  public static FragmentWorkbenchTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.textViewAction;
      TextView textViewAction = rootView.findViewById(id);
      if (textViewAction == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.textViewTip;
      TextView textViewTip = rootView.findViewById(id);
      if (textViewTip == null) {
        break missingId;
      }

      // The root kept is whatever view was searched, with no cast, so any view type is accepted as
      // root.
      return new FragmentWorkbenchTipBinding(rootView, textViewAction, textViewTip);
    }
    // id is the id of the lookup that failed, turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
