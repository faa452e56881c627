/*
 * Wraps the inflated login layout and keeps typed references to its child views so callers avoid
 * repeated lookups. An instance comes either from inflate, which inflates
 * R.layout.activity_login_new and hands the result to bind, or from bind on a root the caller
 * already has. bind resolves each child by id in a fixed order and reaches the private constructor
 * only when every lookup succeeds, so a finished instance never holds a null field. All fields are
 * final and set once, so they stay tied to the single view tree they were read from.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.SeekBarVerification;
import com.renvitec.doctor.R;
import com.renvitec.ui.widget.SafetyEditText;
import com.renvitec.ui.widget.WMPasswordEditContainer;
import com.renvitec.ui.widget.WMTextTimeDown;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root view through
 * getRoot.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkTip;

  @NonNull
  public final SafetyEditText editTextPhone;

  @NonNull
  public final SafetyEditText editTextVerification;

  /**
   * Not found by id: bind assigns the root view itself here, so layoutContent and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final WMPasswordEditContainer passwordEditContainer;

  @NonNull
  public final SeekBarVerification seekBar;

  @NonNull
  public final View splitLinePhone;

  @NonNull
  public final View splitLineVerification;

  @NonNull
  public final TextView textViewAgreement;

  @NonNull
  public final ImageView textViewAppInfo;

  @NonNull
  public final TextView textViewChangeLoginMethod;

  @NonNull
  public final TextView textViewForgetPassword;

  @NonNull
  public final TextView textViewLogin;

  @NonNull
  public final TextView textViewOneLoginBtn;

  /**
   * Typed as CheckBox, so whatever the layout declares under R.id.textViewSelect must be a
   * CheckBox or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox textViewSelect;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final WMTextTimeDown textViewVerification;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed
   * its null check.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkTip,
      @NonNull SafetyEditText editTextPhone, @NonNull SafetyEditText editTextVerification,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutTop,
      @NonNull WMPasswordEditContainer passwordEditContainer, @NonNull SeekBarVerification seekBar,
      @NonNull View splitLinePhone, @NonNull View splitLineVerification, @NonNull TextView textViewAgreement,
      @NonNull ImageView textViewAppInfo, @NonNull TextView textViewChangeLoginMethod,
      @NonNull TextView textViewForgetPassword, @NonNull TextView textViewLogin,
      @NonNull TextView textViewOneLoginBtn, @NonNull CheckBox textViewSelect, @NonNull TextView textViewTitle,
      @NonNull WMTextTimeDown textViewVerification) {
    this.rootView = rootView;
    this.checkTip = checkTip;
    this.editTextPhone = editTextPhone;
    this.editTextVerification = editTextVerification;
    this.layoutContent = layoutContent;
    this.layoutTop = layoutTop;
    this.passwordEditContainer = passwordEditContainer;
    this.seekBar = seekBar;
    this.splitLinePhone = splitLinePhone;
    this.splitLineVerification = splitLineVerification;
    this.textViewAgreement = textViewAgreement;
    this.textViewAppInfo = textViewAppInfo;
    this.textViewChangeLoginMethod = textViewChangeLoginMethod;
    this.textViewForgetPassword = textViewForgetPassword;
    this.textViewLogin = textViewLogin;
    this.textViewOneLoginBtn = textViewOneLoginBtn;
    this.textViewSelect = textViewSelect;
    this.textViewTitle = textViewTitle;
    this.textViewVerification = textViewVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root receives no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true LayoutInflater would return the parent
    // instead of the layout's root; passing the parent still lets it build layout params that suit
    // that parent.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so when a lookup fails it still names the missing
    // view for the error path after the block.
    int id;
    // Each break leaves this labeled block before the constructor call and lands on the exception
    // below.
    missingId: {
      id = R.id.checkTip;
      ImageView checkTip = rootView.findViewById(id);
      if (checkTip == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      SafetyEditText editTextPhone = rootView.findViewById(id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextVerification;
      SafetyEditText editTextVerification = rootView.findViewById(id);
      if (editTextVerification == null) {
        break missingId;
      }

      // Cast without a lookup: a root that is not a ConstraintLayout throws ClassCastException
      // here, not the missing-view exception.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.layoutTop;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.password_edit_container;
      WMPasswordEditContainer passwordEditContainer = rootView.findViewById(id);
      if (passwordEditContainer == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBarVerification seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.splitLinePhone;
      View splitLinePhone = rootView.findViewById(id);
      if (splitLinePhone == null) {
        break missingId;
      }

      id = R.id.splitLineVerification;
      View splitLineVerification = rootView.findViewById(id);
      if (splitLineVerification == null) {
        break missingId;
      }

      id = R.id.textViewAgreement;
      TextView textViewAgreement = rootView.findViewById(id);
      if (textViewAgreement == null) {
        break missingId;
      }

      id = R.id.textViewAppInfo;
      ImageView textViewAppInfo = rootView.findViewById(id);
      if (textViewAppInfo == null) {
        break missingId;
      }

      id = R.id.textViewChangeLoginMethod;
      TextView textViewChangeLoginMethod = rootView.findViewById(id);
      if (textViewChangeLoginMethod == null) {
        break missingId;
      }

      id = R.id.textViewForgetPassword;
      TextView textViewForgetPassword = rootView.findViewById(id);
      if (textViewForgetPassword == null) {
        break missingId;
      }

      id = R.id.textViewLogin;
      TextView textViewLogin = rootView.findViewById(id);
      if (textViewLogin == null) {
        break missingId;
      }

      id = R.id.textViewOneLoginBtn;
      TextView textViewOneLoginBtn = rootView.findViewById(id);
      if (textViewOneLoginBtn == null) {
        break missingId;
      }

      id = R.id.textViewSelect;
      CheckBox textViewSelect = rootView.findViewById(id);
      if (textViewSelect == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewVerification;
      WMTextTimeDown textViewVerification = rootView.findViewById(id);
      if (textViewVerification == null) {
        break missingId;
      }

      // Reached only after all 17 lookups returned non-null; together with layoutContent that
      // fills all 18 public fields.
      return new ActivityLoginBinding((ConstraintLayout) rootView, checkTip, editTextPhone,
          editTextVerification, layoutContent, layoutTop, passwordEditContainer, seekBar,
          splitLinePhone, splitLineVerification, textViewAgreement, textViewAppInfo,
          textViewChangeLoginMethod, textViewForgetPassword, textViewLogin, textViewOneLoginBtn,
          textViewSelect, textViewTitle, textViewVerification);
    }
    // Turns the failing id into its full resource name for the message. Example: if checkTip and
    // editTextPhone are found but editTextVerification is not, id equals R.id.editTextVerification
    // at the break and the message ends with that name. Only the first missing view is reported,
    // because the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
