/*
 * Inflates or wraps the activity_album layout and exposes its LinearLayout root plus four required
 * child views as final fields. A caller either passes a LayoutInflater to inflate, which builds
 * the view tree and hands its root to bind, or passes an already inflated tree straight to bind.
 * bind looks up each child by ID and throws a NullPointerException naming the first ID it cannot
 * find. Because the constructor runs only after every lookup succeeds, a returned binding never
 * holds a null view.
 */
package com.renvitec.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.R;
import com.renvitec.base.widget.TopNavigation;

public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionMenuItemView menuOk;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RecyclerView recycleViewFolder;

  @NonNull
  public final TopNavigation toolBar;

  private ActivityAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull ActionMenuItemView menuOk, @NonNull RecyclerView recycleView,
      @NonNull RecyclerView recycleViewFolder, @NonNull TopNavigation toolBar) {
    this.rootView = rootView;
    this.menuOk = menuOk;
    this.recycleView = recycleView;
    this.recycleViewFolder = recycleViewFolder;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it only supplies layout params
    // for the root. Attaching, when requested, happens separately through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the ID
    // that failed. For example, if menu_ok is found but recycle_view is not, id equals
    // R.id.recycle_view when the block exits.
    missingId: {
      id = R.id.menu_ok;
      ActionMenuItemView menuOk = (ActionMenuItemView) rootView.findViewById(id);
      if (menuOk == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.recycle_view_folder;
      RecyclerView recycleViewFolder = (RecyclerView) rootView.findViewById(id);
      if (recycleViewFolder == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      TopNavigation toolBar = (TopNavigation) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The root of activity_album must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAlbumBinding((LinearLayout) rootView, menuOk, recycleView,
          recycleViewFolder, toolBar);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/recycle_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
