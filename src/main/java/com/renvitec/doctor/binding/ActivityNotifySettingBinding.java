/*
 * Inflates the activity_notify_setting layout, or wraps a view already inflated from it, and keeps
 * direct references to one navigation bar, three switches and three text views in final public
 * fields. Both inflate overloads end in bind, the only place an instance is built, so every field
 * is non-null once an object exists. bind casts the root to ConstraintLayout, so the layout's
 * top-level view must be one.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.telnerex.login.R;

public final class ActivityNotifySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final SwitchCompat switchCompatActivity;

  @NonNull
  public final SwitchCompat switchCompatNews;

  @NonNull
  public final SwitchCompat switchQuickConsult;

  @NonNull
  public final TextView textQuickConsult;

  @NonNull
  public final TextView textViewActivity;

  @NonNull
  public final TextView textViewNews;

  /**
   * Private so that bind, which has already null-checked each view, is the only way to build an
   * instance.
   */
  private ActivityNotifySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopNavigation navigation, @NonNull SwitchCompat switchCompatActivity,
      @NonNull SwitchCompat switchCompatNews, @NonNull SwitchCompat switchQuickConsult,
      @NonNull TextView textQuickConsult, @NonNull TextView textViewActivity,
      @NonNull TextView textViewNews) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.switchCompatActivity = switchCompatActivity;
    this.switchCompatNews = switchCompatNews;
    this.switchQuickConsult = switchQuickConsult;
    this.textQuickConsult = textQuickConsult;
    this.textViewActivity = textViewActivity;
    this.textViewNews = textViewNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while false for attachToRoot makes
    // LayoutInflater return the inflated root rather than the parent, which is what bind needs.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_notify_setting, parent, false);
    // Attachment is done by hand instead; a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifySettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The seven lookups run in fixed order and break out of this labeled block at the first null,
    // leaving id set to that view's id; the block returns only when all are found.
    missingId: {
      id = R.id.navigation;
      TopNavigation navigation = (TopNavigation) rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.switchCompatActivity;
      SwitchCompat switchCompatActivity = (SwitchCompat) rootView.findViewById(id);
      if (switchCompatActivity == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.switchCompatNews;
      SwitchCompat switchCompatNews = (SwitchCompat) rootView.findViewById(id);
      if (switchCompatNews == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.switch_quick_consult;
      SwitchCompat switchQuickConsult = (SwitchCompat) rootView.findViewById(id);
      if (switchQuickConsult == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.text_quick_consult;
      TextView textQuickConsult = (TextView) rootView.findViewById(id);
      if (textQuickConsult == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.textViewActivity;
      TextView textViewActivity = (TextView) rootView.findViewById(id);
      if (textViewActivity == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.textViewNews;
      TextView textViewNews = (TextView) rootView.findViewById(id);
      if (textViewNews == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new ActivityNotifySettingBinding((ConstraintLayout) rootView, navigation,
          switchCompatActivity, switchCompatNews, switchQuickConsult, textQuickConsult,
          textViewActivity, textViewNews);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
