/*
 * Binds the item_fast_reply_temp layout, a ConstraintLayout holding edit and sort icons, a content
 * text, a tag container and three tag texts, to typed fields. inflate produces the tree detached
 * and hands it to bind, which looks up all seven children in a fixed order. The binding is built
 * only when every lookup succeeds; otherwise bind throws with the name of the first missing ID.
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

public final class ItemFastReplyTempBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivSort;

  /**
   * llTags is looked up independently of tvTag0 to tvTag2. bind only checks that these views exist
   * somewhere in the tree, not that the tag texts are children of this container.
   */
  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTag0;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  private ItemFastReplyTempBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivSort, @NonNull LinearLayout llTags, @NonNull TextView tvContent,
      @NonNull TextView tvTag0, @NonNull TextView tvTag1, @NonNull TextView tvTag2) {
    this.root = rootView;
    this.ivEdit = ivEdit;
    this.ivSort = ivSort;
    this.llTags = llTags;
    this.tvContent = tvContent;
    this.tvTag0 = tvTag0;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFastReplyTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastReplyTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fast_reply_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path serves views inflated here and views supplied by callers, so its checks
    // apply to both.
    return bind(root);
  }

  @NonNull
  public static ItemFastReplyTempBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.llTags;
      LinearLayout llTags = rootView.findViewById(id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The three tag views are each required. A layout that declares only two of them, say tvTag0
      // and tvTag1, makes bind throw at tvTag2.
      id = R.id.tvTag0;
      TextView tvTag0 = rootView.findViewById(id);
      if (tvTag0 == null) {
        break missingId;
      }

      id = R.id.tvTag1;
      TextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tvTag2;
      TextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }

      return new ItemFastReplyTempBinding((ConstraintLayout) rootView, ivEdit, ivSort, llTags,
          tvContent, tvTag0, tvTag1, tvTag2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
