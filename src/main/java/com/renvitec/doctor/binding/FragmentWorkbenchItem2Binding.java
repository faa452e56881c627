/*
 * Binds the fragment_workbench_item_2 layout, a RelativeLayout with three ImageViews and a name
 * TextView, to typed fields. Both inflate overloads end in bind, which resolves the children in
 * field order: hot image, icon, red hint, then name. If all four exist, bind returns an instance
 * holding them with the root. Otherwise it throws naming the first ID not found, so a layout
 * missing both the icon and the name reports only the icon.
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

public final class FragmentWorkbenchItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imageViewHot;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewRedHint;

  @NonNull
  public final TextView textViewName;

  private FragmentWorkbenchItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewHot, @NonNull ImageView imageViewIcon, @NonNull ImageView imageViewRedHint,
      @NonNull TextView textViewName) {
    this.root = rootView;
    this.imageViewHot = imageViewHot;
    this.imageViewIcon = imageViewIcon;
    this.imageViewRedHint = imageViewRedHint;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWorkbenchItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkbenchItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment, if any, happens in the next step
    // through addView.
    View root = inflater.inflate(R.layout.fragment_workbench_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkbenchItem2Binding bind(@NonNull View rootView) {
    // Starts unassigned, but every path that reaches the throw below has first set it inside the
    // labeled block, which Java's definite-assignment rules require.
    int id;
    missingId: {
      id = R.id.image_view_hot;
      ImageView imageViewHot = rootView.findViewById(id);
      if (imageViewHot == null) {
        break missingId;
      }

      id = R.id.image_view_icon;
      ImageView imageViewIcon = rootView.findViewById(id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.image_view_red_hint;
      ImageView imageViewRedHint = rootView.findViewById(id);
      if (imageViewRedHint == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      return new FragmentWorkbenchItem2Binding((RelativeLayout) rootView, imageViewHot, imageViewIcon, imageViewRedHint, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
