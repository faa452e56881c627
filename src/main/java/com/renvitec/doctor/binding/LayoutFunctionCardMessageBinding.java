/*
 * Binds the layout_function_card_message layout, a RelativeLayout root with two inner
 * RelativeLayouts, an ImageView, a divider View and five TextViews. inflate hands the new tree to
 * bind. bind walks the nine ids in declaration order and either returns a binding with every field
 * set or throws naming the first id it could not find. Each field is final, so the binding
 * reflects the tree as it was when bound.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class LayoutFunctionCardMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imageViewIcon;

  /**
   * Typed as a plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View lineTitleDivider;

  @NonNull
  public final RelativeLayout rlNurseHomeInfo;

  @NonNull
  public final RelativeLayout rlTopRow;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSeeMore;

  private LayoutFunctionCardMessageBinding(@NonNull RelativeLayout root,
      @NonNull ImageView imageViewIcon, @NonNull View lineTitleDivider,
      @NonNull RelativeLayout rlNurseHomeInfo, @NonNull RelativeLayout rlTopRow,
      @NonNull TextView textViewContent, @NonNull TextView textViewTitle, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvSeeMore) {
    this.root = root;
    this.imageViewIcon = imageViewIcon;
    this.lineTitleDivider = lineTitleDivider;
    this.rlNurseHomeInfo = rlNurseHomeInfo;
    this.rlTopRow = rlTopRow;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFunctionCardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFunctionCardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used at inflation; attachment happens through addView
    // when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_function_card_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFunctionCardMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // On any null result control leaves the block with id unchanged, so the error path below knows
    // exactly which lookup failed.
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = rootView.findViewById(id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.lineTitleDivider;
      // Unlike the other lookups, no type check can fail here, since every view is a View.
      View lineTitleDivider = rootView.findViewById(id);
      if (lineTitleDivider == null) {
        break missingId;
      }

      id = R.id.rlNurseHomeInfo;
      RelativeLayout rlNurseHomeInfo = rootView.findViewById(id);
      if (rlNurseHomeInfo == null) {
        break missingId;
      }

      id = R.id.rlTopRow;
      RelativeLayout rlTopRow = rootView.findViewById(id);
      if (rlTopRow == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = rootView.findViewById(id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      TextView tvSeeMore = rootView.findViewById(id);
      if (tvSeeMore == null) {
        break missingId;
      }

      // Nine successful lookups are required before construction; a root that is not a
      // RelativeLayout throws ClassCastException on the cast.
      return new LayoutFunctionCardMessageBinding((RelativeLayout) rootView, imageViewIcon,
          lineTitleDivider, rlNurseHomeInfo, rlTopRow, textViewContent, textViewTitle, tvName,
          tvPrice, tvSeeMore);
    }
    // For example, if tvPrice and tvSeeMore are both missing, only tvPrice is reported, because
    // tvSeeMore is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
