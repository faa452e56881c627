/*
 * Gives code direct references to four text views of a layout so they are found once instead of on
 * every update. inflateInto adds the layout's views straight into a parent supplied by the caller,
 * then hands that parent to bind. bind looks up each required id in a fixed order and builds the
 * holder only when all four are present. Because the parent itself becomes the root, getRoot
 * returns the caller's container, not a freshly inflated view.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

import java.util.Objects;

public final class ComponentTermSubBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTermAmountSub;

  @NonNull
  public final TextView tvTermCountSub;

  @NonNull
  public final TextView tvTermNameSub;

  @NonNull
  public final TextView tvTermStatusSub;

  private ComponentTermSubBinding(@NonNull View rootView, @NonNull TextView tvTermAmountSub,
      @NonNull TextView tvTermCountSub, @NonNull TextView tvTermNameSub,
      @NonNull TextView tvTermStatusSub) {
    this.rootView = rootView;
    this.tvTermAmountSub = tvTermAmountSub;
    this.tvTermCountSub = tvTermCountSub;
    this.tvTermNameSub = tvTermNameSub;
    this.tvTermStatusSub = tvTermStatusSub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTermSubBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, so they become its children and
    // no separate root exists to keep.
    inflater.inflate(R.layout.fragment_assistant_complete_component_term_sub, parent);
    // Searching the parent works because findViewById walks its whole subtree; if parent already
    // holds a view with one of these ids, the first match in that walk is taken.
    return bind(parent);
  }

  @NonNull
  public static ComponentTermSubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.tv_term_amount_sub;
      TextView tvTermAmountSub = rootView.findViewById(id);
      if (tvTermAmountSub == null) {
        break missingId;
      }

      id = R.id.tv_term_count_sub;
      TextView tvTermCountSub = rootView.findViewById(id);
      if (tvTermCountSub == null) {
        break missingId;
      }

      id = R.id.tv_term_name_sub;
      TextView tvTermNameSub = rootView.findViewById(id);
      if (tvTermNameSub == null) {
        break missingId;
      }

      id = R.id.tv_term_status_sub;
      TextView tvTermStatusSub = rootView.findViewById(id);
      if (tvTermStatusSub == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so every public field of the result
      // is set.
      return new ComponentTermSubBinding(rootView, tvTermAmountSub, tvTermCountSub, tvTermNameSub,
          tvTermStatusSub);
    }
    // Reached only through a break, so id still holds the last id tried; getResourceName turns it
    // into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks any of the ids fail at bind time rather than at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
