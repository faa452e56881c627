/*
 * Binds the activity_get_beans layout's top navigation and RecyclerView to typed fields. inflate
 * parses the layout and passes its root to bind. bind looks up the two children in order and
 * builds the binding, or throws naming the first child it could not find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.telnerex.login.R;

public final class ActivityGetBeansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityGetBeansBinding(@NonNull LinearLayout rootView,
      @NonNull TopNavigation navigation, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetBeansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetBeansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind expects, with parent
    // used only for layout params.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_get_beans, parent, false);
    // A true flag with a null parent fails with NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetBeansBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A lookup failure breaks out here with id left on that view: if navigation is missing,
    // recycler_view is never searched and the message names navigation.
    missingId: {
      id = R.id.navigation;
      TopNavigation navigation = rootView.findViewById(R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(com.renvitec.doctor.R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind must receive this layout's root, not a child
      // or another layout.
      return new ActivityGetBeansBinding((LinearLayout) rootView, navigation, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
