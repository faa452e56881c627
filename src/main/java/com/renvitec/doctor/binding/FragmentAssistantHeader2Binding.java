/*
 * Gives typed access to the fragment_assistant_header2 layout. Its thirteen children are found
 * under a parent the caller supplies, not under a root of the layout's own. The single inflate
 * overload adds the layout's views into parent and then binds against parent itself, so getRoot
 * returns that parent. bind can also be called on any view tree that holds all thirteen ids, and
 * it throws on the first id it cannot find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.FadeAwayTextView;

import java.util.Objects;

public final class FragmentAssistantHeader2Binding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view was passed to bind; when reached
   * through inflate, that is the parent given there.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView imgHeader0;

  @NonNull
  public final ImageView imgHeader1;

  @NonNull
  public final ImageView imgHeader2;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final ConstraintLayout toolBar;

  @NonNull
  public final View toolSpace;

  @NonNull
  public final TextView tvHeader0;

  @NonNull
  public final TextView tvHeader1;

  @NonNull
  public final TextView tvHeader2;

  /**
   * Looked up as FadeAwayTextView, so a view of another type under tv_hospital makes the
   * assignment throw ClassCastException.
   */
  @NonNull
  public final FadeAwayTextView tvHospital;

  @NonNull
  public final ConstraintLayout viewHeader0;

  @NonNull
  public final View viewHeader1;

  @NonNull
  public final View viewStatus;

  /**
   * Private; only bind calls it, after checking every argument for null.
   */
  private FragmentAssistantHeader2Binding(@NonNull View rootView,
      @NonNull ImageView imgHeader0, @NonNull ImageView imgHeader1,
      @NonNull ImageView imgHeader2, @NonNull ImageView imgScan,
      @NonNull ConstraintLayout toolBar, @NonNull View toolSpace,
      @NonNull TextView tvHeader0, @NonNull TextView tvHeader1,
      @NonNull TextView tvHeader2,
      @NonNull FadeAwayTextView tvHospital,
      @NonNull ConstraintLayout viewHeader0, @NonNull View viewHeader1,
      @NonNull View viewStatus) {
    this.root = rootView;
    this.imgHeader0 = imgHeader0;
    this.imgHeader1 = imgHeader1;
    this.imgHeader2 = imgHeader2;
    this.imgScan = imgScan;
    this.toolBar = toolBar;
    this.toolSpace = toolSpace;
    this.tvHeader0 = tvHeader0;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHospital = tvHospital;
    this.viewHeader0 = viewHeader0;
    this.viewHeader1 = viewHeader1;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  // The layout is inflated directly into the parent, which then serves as the root.
  @NonNull
  public static FragmentAssistantHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the binding's root is that parent. A null parent fails here,
    // before any inflation, with a NullPointerException whose message is parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument form attaches to parent during inflation, so no addView step follows.
    inflater.inflate(R.layout.fragment_assistant_header2, parent);
    // bind searches all of parent, including views it held before this call, and takes the first
    // match for each id.
    return bind(parent);
  }

  @NonNull
  public static FragmentAssistantHeader2Binding bind(@NonNull View rootView) {
    int id;
    // The thirteen lookups run in field order. A failure at the third, img_header2, reports
    // img_header2 and skips the ten lookups after it.
    missingId: {
      id = R.id.img_header0;
      ImageView imgHeader0 = rootView.findViewById(id);
      if (imgHeader0 == null) {
        break missingId;
      }

      id = R.id.img_header1;
      ImageView imgHeader1 = rootView.findViewById(id);
      if (imgHeader1 == null) {
        break missingId;
      }

      id = R.id.img_header2;
      ImageView imgHeader2 = rootView.findViewById(id);
      if (imgHeader2 == null) {
        break missingId;
      }

      id = R.id.img_scan;
      ImageView imgScan = rootView.findViewById(id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      ConstraintLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_space;
      View toolSpace = rootView.findViewById(id);
      if (toolSpace == null) {
        break missingId;
      }

      id = R.id.tv_header0;
      TextView tvHeader0 = rootView.findViewById(id);
      if (tvHeader0 == null) {
        break missingId;
      }

      id = R.id.tv_header1;
      TextView tvHeader1 = rootView.findViewById(id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tv_header2;
      TextView tvHeader2 = rootView.findViewById(id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tv_hospital;
      FadeAwayTextView tvHospital = rootView.findViewById(id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.view_header0;
      ConstraintLayout viewHeader0 = rootView.findViewById(id);
      if (viewHeader0 == null) {
        break missingId;
      }

      id = R.id.view_header1;
      View viewHeader1 = rootView.findViewById(id);
      if (viewHeader1 == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // rootView is not cast here, which matches the View-typed root field.
      return new FragmentAssistantHeader2Binding(rootView, imgHeader0, imgHeader1, imgHeader2,
          imgScan, toolBar, toolSpace, tvHeader0, tvHeader1, tvHeader2, tvHospital, viewHeader0,
          viewHeader1, viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
