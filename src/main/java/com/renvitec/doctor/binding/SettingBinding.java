/*
 * Binds the activity_setting layout, whose root is a FrameLayout, to an object holding a final
 * field for each of 27 views: a portal button and edit field, an upgrade section, a dev menu
 * container, a top navigation bar, a switch and 21 text views. The inflate methods build the tree
 * and pass its root to bind, which resolves every id in one fixed pass and builds the object only
 * once all 27 are found. Every lookup is required, so a layout that leaves out any one of these
 * views, even a single label, makes bind throw rather than return.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, through the private constructor, and never change their view
 * references afterwards.
 */
public final class SettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Button buttonPortal;

  @NonNull
  public final EditText editPortal;

  @NonNull
  public final ConstraintLayout layoutUpgrade;

  /**
   * Whatever view carries llDevMenu must be a LinearLayout or subclass, because bind assigns the
   * lookup result to this type.
   */
  @NonNull
  public final LinearLayout llDevMenu;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final SwitchCompat switchCompatNoDisturbing;

  @NonNull
  public final TextView textAbout;

  @NonNull
  public final TextView textAgreement;

  @NonNull
  public final TextView textHideAgreement;

  @NonNull
  public final TextView textLogout;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final TextView textViewCancellation;

  @NonNull
  public final TextView textViewCancellationLabel;

  @NonNull
  public final TextView textViewCurrentVersion;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewNoDisturbing;

  @NonNull
  public final TextView textViewNoDisturbingTip;

  @NonNull
  public final TextView textViewPassword;

  @NonNull
  public final TextView textViewPasswordLabel;

  @NonNull
  public final TextView textViewUpgradeVersion;

  @NonNull
  public final TextView tvAuthMgr;

  @NonNull
  public final TextView tvCert;

  @NonNull
  public final TextView tvH5Debug;

  @NonNull
  public final TextView tvH5Scan;

  @NonNull
  public final TextView tvHonghuDev;

  @NonNull
  public final TextView tvPrivacySetting;

  @NonNull
  public final TextView tvSelectServer;

  /**
   * The parameter order must match the argument order in bind's return; most parameters share the
   * TextView type, so two swapped arguments would still compile and put views into the wrong
   * fields.
   */
  private SettingBinding(@NonNull FrameLayout rootView, @NonNull Button buttonPortal,
      @NonNull EditText editPortal, @NonNull ConstraintLayout layoutUpgrade, @NonNull LinearLayout llDevMenu,
      @NonNull TopNavigation navigation, @NonNull SwitchCompat switchCompatNoDisturbing,
      @NonNull TextView textAbout, @NonNull TextView textAgreement, @NonNull TextView textHideAgreement,
      @NonNull TextView textLogout, @NonNull TextView textNotify, @NonNull TextView textViewCancellation,
      @NonNull TextView textViewCancellationLabel, @NonNull TextView textViewCurrentVersion,
      @NonNull TextView textViewLabel, @NonNull TextView textViewNoDisturbing,
      @NonNull TextView textViewNoDisturbingTip, @NonNull TextView textViewPassword,
      @NonNull TextView textViewPasswordLabel, @NonNull TextView textViewUpgradeVersion,
      @NonNull TextView tvAuthMgr, @NonNull TextView tvCert, @NonNull TextView tvH5Debug, @NonNull TextView tvH5Scan,
      @NonNull TextView tvHonghuDev, @NonNull TextView tvPrivacySetting, @NonNull TextView tvSelectServer) {
    this.root = rootView;
    this.buttonPortal = buttonPortal;
    this.editPortal = editPortal;
    this.layoutUpgrade = layoutUpgrade;
    this.llDevMenu = llDevMenu;
    this.navigation = navigation;
    this.switchCompatNoDisturbing = switchCompatNoDisturbing;
    this.textAbout = textAbout;
    this.textAgreement = textAgreement;
    this.textHideAgreement = textHideAgreement;
    this.textLogout = textLogout;
    this.textNotify = textNotify;
    this.textViewCancellation = textViewCancellation;
    this.textViewCancellationLabel = textViewCancellationLabel;
    this.textViewCurrentVersion = textViewCurrentVersion;
    this.textViewLabel = textViewLabel;
    this.textViewNoDisturbing = textViewNoDisturbing;
    this.textViewNoDisturbingTip = textViewNoDisturbingTip;
    this.textViewPassword = textViewPassword;
    this.textViewPasswordLabel = textViewPasswordLabel;
    this.textViewUpgradeVersion = textViewUpgradeVersion;
    this.tvAuthMgr = tvAuthMgr;
    this.tvCert = tvCert;
    this.tvH5Debug = tvH5Debug;
    this.tvH5Scan = tvH5Scan;
    this.tvHonghuDev = tvHonghuDev;
    this.tvPrivacySetting = tvPrivacySetting;
    this.tvSelectServer = tvSelectServer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root typed as FrameLayout, so callers get FrameLayout methods without casting,
    // while ViewBinding itself only promises a View.
    return root;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into layout params, so the
    // caller must supply params when adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself; parent is only used for the root's layout params, and
    // addView below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out to the throw, skipping the rest, so only the first missing view
    // in this order is reported even when several are absent.
    missingId: {
      id = R.id.buttonPortal;
      // findViewById is generic, so its result is cast to the local's declared type; a view with
      // this id but the wrong class, for example a plain TextView where a Button is expected,
      // throws ClassCastException instead of taking the missing-view path.
      Button buttonPortal = rootView.findViewById(id);
      if (buttonPortal == null) {
        break missingId;
      }

      id = R.id.editPortal;
      EditText editPortal = rootView.findViewById(id);
      if (editPortal == null) {
        break missingId;
      }

      id = R.id.layout_upgrade;
      ConstraintLayout layoutUpgrade = rootView.findViewById(id);
      if (layoutUpgrade == null) {
        break missingId;
      }

      id = R.id.llDevMenu;
      LinearLayout llDevMenu = rootView.findViewById(id);
      if (llDevMenu == null) {
        break missingId;
      }

      // This id comes from the com.telnerex.login resource class. The layout must tag the navigation
      // view with that same id, or the lookup returns null.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      // SwitchCompat comes from appcompat; a platform Switch in the layout is not a subclass of it
      // and would throw ClassCastException here.
      id = R.id.switchCompatNoDisturbing;
      SwitchCompat switchCompatNoDisturbing = rootView.findViewById(id);
      if (switchCompatNoDisturbing == null) {
        break missingId;
      }

      id = R.id.text_about;
      TextView textAbout = rootView.findViewById(id);
      if (textAbout == null) {
        break missingId;
      }

      id = R.id.text_agreement;
      TextView textAgreement = rootView.findViewById(id);
      if (textAgreement == null) {
        break missingId;
      }

      id = R.id.text_hide_agreement;
      TextView textHideAgreement = rootView.findViewById(id);
      if (textHideAgreement == null) {
        break missingId;
      }

      id = R.id.text_logout;
      TextView textLogout = rootView.findViewById(id);
      if (textLogout == null) {
        break missingId;
      }

      id = R.id.text_notify;
      TextView textNotify = rootView.findViewById(id);
      if (textNotify == null) {
        break missingId;
      }

      // Label and value views such as textViewCancellation and textViewCancellationLabel are
      // separate required ids; dropping only the label from the layout still makes bind fail.
      id = R.id.textViewCancellation;
      TextView textViewCancellation = rootView.findViewById(id);
      if (textViewCancellation == null) {
        break missingId;
      }

      id = R.id.textViewCancellationLabel;
      TextView textViewCancellationLabel = rootView.findViewById(id);
      if (textViewCancellationLabel == null) {
        break missingId;
      }

      id = R.id.textViewCurrentVersion;
      TextView textViewCurrentVersion = rootView.findViewById(id);
      if (textViewCurrentVersion == null) {
        break missingId;
      }

      id = R.id.textViewLabel;
      TextView textViewLabel = rootView.findViewById(id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.textViewNoDisturbing;
      TextView textViewNoDisturbing = rootView.findViewById(id);
      if (textViewNoDisturbing == null) {
        break missingId;
      }

      id = R.id.textViewNoDisturbingTip;
      TextView textViewNoDisturbingTip = rootView.findViewById(id);
      if (textViewNoDisturbingTip == null) {
        break missingId;
      }

      id = R.id.textViewPassword;
      TextView textViewPassword = rootView.findViewById(id);
      if (textViewPassword == null) {
        break missingId;
      }

      id = R.id.textViewPasswordLabel;
      TextView textViewPasswordLabel = rootView.findViewById(id);
      if (textViewPasswordLabel == null) {
        break missingId;
      }

      id = R.id.textViewUpgradeVersion;
      TextView textViewUpgradeVersion = rootView.findViewById(id);
      if (textViewUpgradeVersion == null) {
        break missingId;
      }

      id = R.id.tvAuthMgr;
      TextView tvAuthMgr = rootView.findViewById(id);
      if (tvAuthMgr == null) {
        break missingId;
      }

      id = R.id.tvCert;
      TextView tvCert = rootView.findViewById(id);
      if (tvCert == null) {
        break missingId;
      }

      // A view set to gone is still found by findViewById, so hiding these entries in the layout
      // keeps bind working, while removing them makes it throw.
      id = R.id.tvH5Debug;
      TextView tvH5Debug = rootView.findViewById(id);
      if (tvH5Debug == null) {
        break missingId;
      }

      id = R.id.tvH5Scan;
      TextView tvH5Scan = rootView.findViewById(id);
      if (tvH5Scan == null) {
        break missingId;
      }

      id = R.id.tvHonghuDev;
      TextView tvHonghuDev = rootView.findViewById(id);
      if (tvHonghuDev == null) {
        break missingId;
      }

      id = R.id.tv_privacy_setting;
      TextView tvPrivacySetting = rootView.findViewById(id);
      if (tvPrivacySetting == null) {
        break missingId;
      }

      id = R.id.tvSelectServer;
      TextView tvSelectServer = rootView.findViewById(id);
      if (tvSelectServer == null) {
        break missingId;
      }

      // The cast happens only after all 27 lookups, so a root that is not a FrameLayout fails here
      // with ClassCastException; the argument order must line up with the constructor's
      // parameters.
      return new SettingBinding((FrameLayout) rootView, buttonPortal, editPortal, layoutUpgrade,
          llDevMenu, navigation, switchCompatNoDisturbing, textAbout, textAgreement,
          textHideAgreement, textLogout, textNotify, textViewCancellation,
          textViewCancellationLabel, textViewCurrentVersion, textViewLabel, textViewNoDisturbing,
          textViewNoDisturbingTip, textViewPassword, textViewPasswordLabel, textViewUpgradeVersion,
          tvAuthMgr, tvCert, tvH5Debug, tvH5Scan, tvHonghuDev, tvPrivacySetting, tvSelectServer);
    }
    // getResourceName turns the numeric id of the failed lookup into its full package:type/entry
    // name, which is what the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
