/*
 * Binds the guide set-password layout: bind finds the password input, submit button, skip text and
 * agreement link by id and wraps them with the LinearLayout root. inflate creates the tree first
 * and can add it to a parent.
 */
package com.telnerex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.renvitec.ui.widget.WMPasswordEditContainer;
import com.telnerex.login.R;

/** Binding for guide_set_password. */
public final class GuideSetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WMPasswordEditContainer passwordInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView userAgreementLink;

  private GuideSetPasswordBinding(@NonNull LinearLayout rootView, @NonNull WMPasswordEditContainer passwordInput, @NonNull Button submitButton, @NonNull TextView skipButton, @NonNull TextView userAgreementLink) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
    this.skipButton = skipButton;
    this.userAgreementLink = userAgreementLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated on its own and added by hand so that bind receives it, not the parent.
    // A true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.guide_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSetPasswordBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the thrown message names the first view that was not found.
    int id;
    missingId: {
      // Lookups run in the order password_input, submit_button, skip_button, user_agreement_link
      // and stop at the first miss.
      id = R.id.password_input;
      WMPasswordEditContainer passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.skip_button;
      TextView skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }
      id = R.id.user_agreement_link;
      TextView userAgreementLink = rootView.findViewById(id);
      if (userAgreementLink == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails this cast.
      return new GuideSetPasswordBinding((LinearLayout) rootView, passwordInput, submitButton, skipButton, userAgreementLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with its full resource name, such as
    // com.telnerex.login:id/skip_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
