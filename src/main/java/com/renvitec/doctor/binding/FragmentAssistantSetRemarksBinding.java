/*
 * Binds fragment_assistant_set_remarks: a ConstraintLayout root holding an EditText, a
 * FrameLayout, two TextViews and a plain View. Both inflate overloads inflate the tree unattached,
 * add it to the parent only when asked, and pass the root to bind. bind resolves the five children
 * by ID and throws NullPointerException naming the first one missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class FragmentAssistantSetRemarksBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final EditText etContent;

  @androidx.annotation.NonNull
  public final FrameLayout layoutInput;

  @androidx.annotation.NonNull
  public final TextView tvCancel;

  @androidx.annotation.NonNull
  public final TextView tvSave;

  @androidx.annotation.NonNull
  public final View viewBg;

  private FragmentAssistantSetRemarksBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull EditText etContent, @androidx.annotation.NonNull FrameLayout layoutInput,
      @androidx.annotation.NonNull TextView tvCancel, @androidx.annotation.NonNull TextView tvSave,
      @androidx.annotation.NonNull View viewBg) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.layoutInput = layoutInput;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.viewBg = viewBg;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentAssistantSetRemarksBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentAssistantSetRemarksBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the inflated root;
    // attaching afterwards through addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_assistant_set_remarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentAssistantSetRemarksBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out with id set to that lookup's ID, skipping the
    // return.
    missingId: {
      id = R.id.et_content;
      // findViewById is generic, so a view with this ID that is not an EditText throws
      // ClassCastException on assignment rather than being treated as missing.
      EditText etContent = rootView.findViewById(R.id.et_content);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.layout_input;
      FrameLayout layoutInput = rootView.findViewById(R.id.layout_input);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(R.id.view_bg);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only with all five views non-null, matching the NonNull annotations on the fields.
      return new FragmentAssistantSetRemarksBinding((ConstraintLayout) rootView, etContent,
          layoutInput, tvCancel, tvSave, viewBg);
    }
    // For example, if tv_save is absent, id equals R.id.tv_save here and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
