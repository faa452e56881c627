/*
 * Binds the fragment_assistant_header_alpha layout, whose children are added straight into a
 * caller-supplied parent, so the binding's root is that parent rather than a view created here.
 * inflate requires a non-null parent, inflates the layout into it and binds the parent itself.
 * bind then resolves nineteen children, including an AssistantAnimView and a FadeAwayTextView, in
 * a fixed order. Unlike the other bindings in this package, this one has no single-argument
 * inflate. Its root is typed as a plain View with no cast, so any view containing all nineteen ids
 * can be bound.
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
import com.renvitec.doctor.views.assistant.component.AssistantAnimView;
import com.renvitec.doctor.widget.FadeAwayTextView;

import java.util.Objects;

public final class FragmentAssistantHeaderAlphaBinding implements ViewBinding {
  /**
   * When the binding is created through inflate, this is the parent passed in. Otherwise it is
   * whatever view was given to bind.
   */
  @NonNull
  private final View root;

  @NonNull
  public final AssistantAnimView assistantAnim;

  @NonNull
  public final ImageView imgHeader0;

  @NonNull
  public final ImageView imgHeader1;

  @NonNull
  public final ImageView imgHeader2;

  @NonNull
  public final ImageView imgHeader3;

  @NonNull
  public final ImageView imgReward;

  @NonNull
  public final ImageView imgRewardBg;

  @NonNull
  public final TextView radioChooseTime;

  @NonNull
  public final TextView radioToday;

  @NonNull
  public final TextView radioTomorrow;

  @NonNull
  public final ConstraintLayout toolBar;

  @NonNull
  public final TextView tvHeader0;

  @NonNull
  public final TextView tvHeader1;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView tvHeader3;

  @NonNull
  public final FadeAwayTextView tvHospital;

  @NonNull
  public final TextView tvServiceFilter;

  @NonNull
  public final ConstraintLayout viewHeader0;

  @NonNull
  public final View viewStatus;

  private FragmentAssistantHeaderAlphaBinding(@NonNull View rootView,
      @NonNull AssistantAnimView assistantAnimView, @NonNull ImageView imgHeader0,
      @NonNull ImageView imgHeader1, @NonNull ImageView imgHeader2, @NonNull ImageView imgHeader3,
      @NonNull ImageView imgReward, @NonNull ImageView imgRewardBg,
      @NonNull TextView radioChooseTime, @NonNull TextView radioToday,
      @NonNull TextView radioTomorrow, @NonNull ConstraintLayout toolBar,
      @NonNull TextView tvHeader0, @NonNull TextView tvHeader1, @NonNull TextView tvHeader2,
      @NonNull TextView tvHeader3, @NonNull FadeAwayTextView tvHospital,
      @NonNull TextView tvServiceFilter, @NonNull ConstraintLayout viewHeader0,
      @NonNull View viewStatus) {
    this.root = rootView;
    this.assistantAnim = assistantAnimView;
    this.imgHeader0 = imgHeader0;
    this.imgHeader1 = imgHeader1;
    this.imgHeader2 = imgHeader2;
    this.imgHeader3 = imgHeader3;
    this.imgReward = imgReward;
    this.imgRewardBg = imgRewardBg;
    this.radioChooseTime = radioChooseTime;
    this.radioToday = radioToday;
    this.radioTomorrow = radioTomorrow;
    this.toolBar = toolBar;
    this.tvHeader0 = tvHeader0;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeader3 = tvHeader3;
    this.tvHospital = tvHospital;
    this.tvServiceFilter = tvServiceFilter;
    this.viewHeader0 = viewHeader0;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAssistantHeaderAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because the layout is inflated into parent and parent becomes the root. A
    // null parent throws NullPointerException with the message parent before any inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent when parent is non-null, so the layout's
    // children end up inside parent and no separate addView is needed.
    inflater.inflate(R.layout.fragment_assistant_header_alpha, parent);
    // Binding parent works because the lookups search parent's whole subtree, which now contains
    // the inflated views.
    return bind(parent);
  }

  @NonNull
  public static FragmentAssistantHeaderAlphaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The nineteen lookups run in this fixed order and the first null ends binding. For example,
      // if img_header2 and view_status are both absent, the error names img_header2.
      id = R.id.assistantAnimView;
      AssistantAnimView assistantAnim = rootView.findViewById(id);
      if (assistantAnim == null) {
        break missingId;
      }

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

      id = R.id.img_header3;
      ImageView imgHeader3 = rootView.findViewById(id);
      if (imgHeader3 == null) {
        break missingId;
      }

      id = R.id.img_reward;
      ImageView imgReward = rootView.findViewById(id);
      if (imgReward == null) {
        break missingId;
      }

      id = R.id.img_reward_bg;
      ImageView imgRewardBg = rootView.findViewById(id);
      if (imgRewardBg == null) {
        break missingId;
      }

      id = R.id.radio_choose_time;
      TextView radioChooseTime = rootView.findViewById(id);
      if (radioChooseTime == null) {
        break missingId;
      }

      id = R.id.radio_today;
      TextView radioToday = rootView.findViewById(id);
      if (radioToday == null) {
        break missingId;
      }

      id = R.id.radio_tomorrow;
      TextView radioTomorrow = rootView.findViewById(id);
      if (radioTomorrow == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      ConstraintLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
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

      id = R.id.tv_header3;
      TextView tvHeader3 = rootView.findViewById(id);
      if (tvHeader3 == null) {
        break missingId;
      }

      id = R.id.tv_hospital;
      // findViewById is generic, so its result is cast to FadeAwayTextView on assignment. A view
      // with this id of another type fails here with ClassCastException instead of reaching the
      // missing-view path.
      FadeAwayTextView tvHospital = rootView.findViewById(id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tv_service_filter;
      TextView tvServiceFilter = rootView.findViewById(id);
      if (tvServiceFilter == null) {
        break missingId;
      }

      id = R.id.view_header0;
      ConstraintLayout viewHeader0 = rootView.findViewById(id);
      if (viewHeader0 == null) {
        break missingId;
      }

      id = R.id.view_status;
      // Required like the rest: a layout without view_status cannot be bound, even though the
      // field is declared only as a plain View.
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // The root is passed through uncast, so the stored root keeps whatever type the caller gave
      // to bind.
      return new FragmentAssistantHeaderAlphaBinding(rootView, assistantAnim, imgHeader0,
          imgHeader1, imgHeader2, imgHeader3, imgReward, imgRewardBg, radioChooseTime, radioToday,
          radioTomorrow, toolBar, tvHeader0, tvHeader1, tvHeader2, tvHeader3, tvHospital,
          tvServiceFilter, viewHeader0, viewStatus);
    }
    // Runs only after a break, with id set to the lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
