/*
 * Binds the item_consulting_services_list row layout: it inflates the row, looks up a flexbox, a
 * head image and five text views by id, and holds them with the ConstraintLayout root. Each lookup
 * runs in turn inside a labeled block. The first id not found is turned into its resource name and
 * thrown in a NullPointerException, so a returned binding has every field non-null. layoutItem is
 * not looked up; it is the root view itself, so getRoot() and layoutItem refer to the same object.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.renvitec.doctor.R;

/**
 * 咨询服务列表项
 */
public final class ConsultingServiceItemBinding implements ViewBinding {

  @NonNull private final ConstraintLayout root;

  @NonNull public final FlexboxLayout flexBoxLayout;

  @NonNull public final ImageView imageViewHead;

  @NonNull public final ConstraintLayout layoutItem;

  @NonNull public final TextView textViewDescription;

  @NonNull public final TextView textViewName;

  @NonNull public final TextView textViewSexAndAge;

  @NonNull public final TextView textViewState;

  @NonNull public final TextView textViewTime;

  private ConsultingServiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexBoxLayout, @NonNull ImageView imageViewHead,
      @NonNull ConstraintLayout layoutItem, @NonNull TextView textViewDescription,
      @NonNull TextView textViewName, @NonNull TextView textViewSexAndAge,
      @NonNull TextView textViewState, @NonNull TextView textViewTime) {
    this.root = rootView;
    this.flexBoxLayout = flexBoxLayout;
    this.imageViewHead = imageViewHead;
    this.layoutItem = layoutItem;
    this.textViewDescription = textViewDescription;
    this.textViewName = textViewName;
    this.textViewSexAndAge = textViewSexAndAge;
    this.textViewState = textViewState;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConsultingServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultingServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching happens in
    // the addView call, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_consulting_services_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultingServiceItemBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup so the code after the block can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.flexBoxLayout;
      FlexboxLayout flexBoxLayout = rootView.findViewById(id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      id = R.id.imageViewHead;
      ImageView imageViewHead = rootView.findViewById(id);
      if (imageViewHead == null) {
        break missingId;
      }

      // No check is needed here because the root itself is used, so this step can never break out
      // of the block.
      ConstraintLayout layoutItem = (ConstraintLayout) rootView;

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

      // This id is taken from the com.renvitec.docwenzhou2 R class instead of the imported R. The
      // lookup succeeds only if the inflated row carries a view with that same id value.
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

      return new ConsultingServiceItemBinding((ConstraintLayout) rootView, flexBoxLayout,
          imageViewHead, layoutItem, textViewDescription, textViewName, textViewSexAndAge,
          textViewState, textViewTime);
    }
    // Only reached through a break, with id still holding the failing lookup. For example, it
    // holds textViewTime if the first six id lookups succeeded and the last did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
