/*
 * Binds the set-password layout: inflate builds the view tree, and bind looks up the four required
 * views by id. bind returns a binding holding them with the LinearLayout root, or throws if any
 * view is missing.
 */
package com.telnerex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.renvitec.ui.widget.WMPasswordEditContainer;
import com.telnerex.login.R;

/** Binding for activity_set_password. */
public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout oldPasswordContainer;

  @NonNull
  public final WMPasswordEditContainer oldPasswordInput;

  @NonNull
  public final WMPasswordEditContainer newPasswordInput;

  @NonNull
  public final Button submitButton;

  private ActivitySetPasswordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout oldPasswordContainer, @NonNull WMPasswordEditContainer oldPasswordInput, @NonNull WMPasswordEditContainer newPasswordInput, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.oldPasswordContainer = oldPasswordContainer;
    this.oldPasswordInput = oldPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so bind gets the inflated root rather than
    // the parent that inflate returns when attaching. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so a failed lookup names the view that is missing.
    int id;
    // Each break leaves the block for the throw below; reaching the end of the block means all
    // four views were found.
    missingId: {
      id = R.id.old_password_container;
      LinearLayout oldPasswordContainer = rootView.findViewById(id);
      if (oldPasswordContainer == null) {
        break missingId;
      }
      id = R.id.old_password_input;
      WMPasswordEditContainer oldPasswordInput = rootView.findViewById(id);
      if (oldPasswordInput == null) {
        break missingId;
      }
      id = R.id.new_password_input;
      WMPasswordEditContainer newPasswordInput = rootView.findViewById(id);
      if (newPasswordInput == null) {
        break missingId;
      }
      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }
      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySetPasswordBinding((LinearLayout) rootView, oldPasswordContainer, oldPasswordInput, newPasswordInput, submitButton);
    }
    // The resource name reads as package:id/name, such as com.telnerex.login:id/submit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
