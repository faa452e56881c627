/*
 * Gives typed access to the views of the activity_edit_info layout. inflate builds the tree and
 * hands its root to bind. bind finds the four required children by id, stops at the first one
 * absent, and either returns a holder of direct references or throws. Apart from those references,
 * the holder keeps no state.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class ActivityEditInfoBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final RelativeLayout defaultLayout;

  @androidx.annotation.NonNull
  public final EditText editText;

  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  @androidx.annotation.NonNull
  public final TextView textViewCount;

  private ActivityEditInfoBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull RelativeLayout defaultLayout, @androidx.annotation.NonNull EditText editText,
      @androidx.annotation.NonNull TopNavigation navigation,
      @androidx.annotation.NonNull TextView textViewCount) {
    this.root = rootView;
    this.defaultLayout = defaultLayout;
    this.editText = editText;
    this.navigation = navigation;
    this.textViewCount = textViewCount;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ActivityEditInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's XML layout params are not applied until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityEditInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the view itself; a true flag
    // with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityEditInfoBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so leaving the labelled block early keeps the id of the
    // view that was not found. The order checked is default_layout, edit_text, navigation,
    // text_view_count.
    missingId: {
      id = R.id.default_layout;
      RelativeLayout defaultLayout = rootView.findViewById(id);
      if (defaultLayout == null) {
        break missingId;
      }
      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }
      // This id comes from the R class of the com.telnerex.login package, not from this module's
      // R, so the layout must declare the navigation view with that package's id.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }
      id = R.id.text_view_count;
      TextView textViewCount = rootView.findViewById(id);
      if (textViewCount == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, otherwise this cast throws
      // ClassCastException.
      return new ActivityEditInfoBinding((LinearLayout) rootView, defaultLayout, editText,
          navigation, textViewCount);
    }
    // The resource name of the missing id makes the NullPointerException message point to the
    // exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
