/*
 * Binds the views of the activity_online_diagnose layout into final fields under a
 * ConstraintLayout root. inflate loads the layout and hands its root to bind. bind looks up seven
 * required views in order and throws with the resource name of the first missing one. The plain R
 * here is an import from another package, so the layout constant and the tvTips id are written
 * with their full class name.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.telnerex.login.R;

public final class OnlineDiagnoseBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final Button btnSubmit;

  @androidx.annotation.NonNull
  public final EditText etMsgType;

  @androidx.annotation.NonNull
  public final EditText etOrderID;

  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  @androidx.annotation.NonNull
  public final RadioButton radio;

  @androidx.annotation.NonNull
  public final RadioButton radioVisiable;

  @androidx.annotation.NonNull
  public final TextView tvTips;

  /**
   * Private; bind calls it only after all seven views were found, so none of the fields is null.
   */
  private OnlineDiagnoseBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Button btnSubmit, @androidx.annotation.NonNull EditText etMsgType,
      @androidx.annotation.NonNull EditText etOrderID, @androidx.annotation.NonNull TopNavigation navigation,
      @androidx.annotation.NonNull RadioButton radio,
      @androidx.annotation.NonNull RadioButton radioVisiable, @androidx.annotation.NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etMsgType = etMsgType;
    this.etOrderID = etOrderID;
    this.navigation = navigation;
    this.radio = radio;
    this.radioVisiable = radioVisiable;
    this.tvTips = tvTips;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static OnlineDiagnoseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static OnlineDiagnoseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root comes back; the optional attach
    // follows and needs a non-null parent.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_online_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static OnlineDiagnoseBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id left on that view, which skips the return
    // and reaches the throw.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.etMsgType;
      EditText etMsgType = rootView.findViewById(com.renvitec.docwenzhou2.R.id.etMsgType);
      if (etMsgType == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.etOrderID;
      EditText etOrderID = rootView.findViewById(com.renvitec.docwenzhou2.R.id.etOrderID);
      if (etOrderID == null) {
        break missingId;
      }

      id = R.id.navigation;
      TopNavigation navigation = rootView.findViewById(R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      // The radio id comes from yet another package's R class; the match needs a view carrying
      // that exact id value.
      id = io.rong.imkit.R.id.radio;
      RadioButton radio = rootView.findViewById(io.rong.imkit.R.id.radio);
      if (radio == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.radioVisiable;
      RadioButton radioVisiable = rootView.findViewById(com.renvitec.docwenzhou2.R.id.radioVisiable);
      if (radioVisiable == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.tvTips;
      TextView tvTips = rootView.findViewById(com.renvitec.doctor.R.id.tvTips);
      if (tvTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a ConstraintLayout.
      return new OnlineDiagnoseBinding((ConstraintLayout) rootView, btnSubmit, etMsgType, etOrderID,
          navigation, radio, radioVisiable, tvTips);
    }
    // Example: with etOrderID absent, id holds its constant at the break, and the message ends in
    // a name of the form package:id/etOrderID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
