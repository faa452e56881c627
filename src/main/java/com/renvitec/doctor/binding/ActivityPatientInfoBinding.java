/*
 * Binds the patient-info layout to eleven views kept in public final fields beside the root: a
 * button, a nested ConstraintLayout, a head image, a TopNavigation bar and seven text views.
 * inflate creates the tree from the layout resource and passes it to bind. bind looks up each id
 * in turn and breaks out at the first one missing, throwing a NullPointerException with that id's
 * resource name. Many field names differ from their ids, such as imageHead under imageViewHead, so
 * match fields to the layout through the ids in bind.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class ActivityPatientInfoBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * Found under the id constrain_layout_1 by its own lookup; the root itself is not looked up but
   * cast directly in bind.
   */
  @NonNull
  public final ConstraintLayout constrainLayout;

  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final TopNavigation navigation;

  /**
   * textFirst and textSecond are bound to the ids textView1 and textView2; the field names alone
   * do not show which layout views they are.
   */
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textHealth;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textRemark;

  /**
   * Private and reached only through bind; its parameter names follow the layout ids, while the
   * fields use shorter names.
   */
  private ActivityPatientInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext,
      @NonNull ConstraintLayout constrainLayout1,
      @NonNull ImageView imageViewHead,
      @NonNull TopNavigation navigation,
      @NonNull TextView textView1,
      @NonNull TextView textView2,
      @NonNull TextView textViewDesc,
      @NonNull TextView textViewHealth,
      @NonNull TextView textViewLabel,
      @NonNull TextView textViewName,
      @NonNull TextView textViewRemark) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.constrainLayout = constrainLayout1;
    this.imageHead = imageViewHead;
    this.navigation = navigation;
    this.textFirst = textView1;
    this.textSecond = textView2;
    this.textDesc = textViewDesc;
    this.textHealth = textViewHealth;
    this.textLabel = textViewLabel;
    this.textName = textViewName;
    this.textRemark = textViewRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the new root, which bind needs; the
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_patient_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, else this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientInfoBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the id whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.buttonNext;
      Button buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.constrain_layout_1;
      ConstraintLayout constrainLayout = rootView.findViewById(id);
      if (constrainLayout == null) {
        break missingId;
      }

      id = R.id.imageViewHead;
      ImageView imageHead = rootView.findViewById(id);
      if (imageHead == null) {
        break missingId;
      }

      // This id comes from com.telnerex.login.R, not this module's R; the layout must use that same
      // id or the lookup returns null.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textFirst = rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textSecond = rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.textViewDesc;
      TextView textDesc = rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textViewHealth;
      TextView textHealth = rootView.findViewById(id);
      if (textHealth == null) {
        break missingId;
      }

      id = R.id.textViewLabel;
      TextView textLabel = rootView.findViewById(id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textViewRemark;
      TextView textRemark = rootView.findViewById(id);
      if (textRemark == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new ActivityPatientInfoBinding((ConstraintLayout) rootView, buttonNext,
              constrainLayout, imageHead, navigation, textFirst, textSecond, textDesc, textHealth,
              textLabel, textName, textRemark);
    }
    // Builds the message from the missing id's resource name; for example, a missing
    // textViewRemark gives a name ending in id/textViewRemark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
