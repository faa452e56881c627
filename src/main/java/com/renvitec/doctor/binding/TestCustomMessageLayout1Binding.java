/*
 * Binds the test_custom_message_layout1 layout, a LinearLayout root with one required TextView,
 * through the same path as the other bindings: inflate builds the tree, and bind resolves the
 * child and throws if it is absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class TestCustomMessageLayout1Binding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootLayout;

  /**
   * Filled from the view with id test_custom_message_tv.
   */
  @androidx.annotation.NonNull
  public final TextView customMessageText;

  private TestCustomMessageLayout1Binding(@androidx.annotation.NonNull LinearLayout rootLayout,
      @androidx.annotation.NonNull TextView customMessageText) {
    this.rootLayout = rootLayout;
    this.customMessageText = customMessageText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @androidx.annotation.NonNull
  public static TestCustomMessageLayout1Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TestCustomMessageLayout1Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; attaching it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.test_custom_message_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TestCustomMessageLayout1Binding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // The only required lookup, so the exception below can only name this id.
      id = R.id.test_custom_message_tv;
      TextView customMessageText = (TextView) rootView.findViewById(id);
      if (customMessageText == null) {
        break missingId;
      }

      // The top element must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new TestCustomMessageLayout1Binding((LinearLayout) rootView, customMessageText);
    }
    // getResourceName gives the readable package:id/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
