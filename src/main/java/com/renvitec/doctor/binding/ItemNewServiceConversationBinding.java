/*
 * Holds typed references to the views of the item_new_service_conversation layout, so callers can
 * fill a conversation row without repeated lookups. Both inflate overloads create the layout and
 * pass its root to bind. bind finds ten child views by id in a fixed order and hands them, with
 * the root, to the private constructor. A binding exists only when every listed view was found;
 * otherwise bind throws before any object is built.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.ui.imageview.round.RoundImageView;

public final class ItemNewServiceConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's RoundImageView, so the view carrying image_view_head must be that class
   * or a subclass. Otherwise the assignment in bind throws ClassCastException instead of breaking
   * out.
   */
  @NonNull
  public final RoundImageView imageViewHead;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewSexAndAge;

  @NonNull
  public final TextView textViewState;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView tvConsultTypeDesc;

  @NonNull
  public final TextView tvPracticeInstitutionName;

  /**
   * Private, so bind is the only way to get an instance. It stores the references without checks
   * because bind has already rejected every null.
   */
  private ItemNewServiceConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imageViewHead, @NonNull ImageView ivState,
      @NonNull LinearLayout llState, @NonNull TextView textViewDescription,
      @NonNull TextView textViewName, @NonNull TextView textViewSexAndAge,
      @NonNull TextView textViewState, @NonNull TextView textViewTime,
      @NonNull TextView tvConsultTypeDesc, @NonNull TextView tvPracticeInstitutionName) {
    this.rootView = rootView;
    this.imageViewHead = imageViewHead;
    this.ivState = ivState;
    this.llState = llState;
    this.textViewDescription = textViewDescription;
    this.textViewName = textViewName;
    this.textViewSexAndAge = textViewSexAndAge;
    this.textViewState = textViewState;
    this.textViewTime = textViewTime;
    this.tvConsultTypeDesc = tvConsultTypeDesc;
    this.tvPracticeInstitutionName = tvPracticeInstitutionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewServiceConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewServiceConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attachToParent is true, so the parent only
    // supplies layout params. Attaching is left to addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_service_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewServiceConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step writes its id before the lookup, so after a break, id names the view that was not
    // found. The checks run in the order below, and only the first missing view is reported.
    missingId: {
      id = R.id.image_view_head;
      RoundImageView imageViewHead = rootView.findViewById(id);
      if (imageViewHead == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout llState = rootView.findViewById(id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewSexAndAge;
      TextView textViewSexAndAge = rootView.findViewById(id);
      if (textViewSexAndAge == null) {
        break missingId;
      }

      // This id comes from the com.renvitec.docwenzhou2 R class, not the doctor one; the lookup
      // only succeeds if that id is the one on the view in the layout.
      id = com.renvitec.docwenzhou2.R.id.textViewState;
      TextView textViewState = rootView.findViewById(id);
      if (textViewState == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.tv_consult_type_desc;
      TextView tvConsultTypeDesc = rootView.findViewById(id);
      if (tvConsultTypeDesc == null) {
        break missingId;
      }

      id = R.id.tv_practice_institution_name;
      TextView tvPracticeInstitutionName = rootView.findViewById(id);
      if (tvPracticeInstitutionName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, even when all ten children were found.
      return new ItemNewServiceConversationBinding((ConstraintLayout) rootView, imageViewHead,
          ivState, llState, textViewDescription, textViewName, textViewSexAndAge, textViewState,
          textViewTime, tvConsultTypeDesc, tvPracticeInstitutionName);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing iv_state, for example, gives a message ending in that
    // entry name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
