/*
 * Binds the item_recipe_cn_search_result layout, whose FrameLayout root holds a RelativeLayout
 * content area and six text views. The inflate overloads create that tree and call bind. bind
 * searches for each child by this module's ids in a fixed sequence, stops at the first one that is
 * absent, and throws with its resource name. The fields are final and public, so the holder is
 * fixed once built and callers read the views directly.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class RecipeCnSearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * rlContent is a RelativeLayout under the root. The text views may be inside it or elsewhere in
   * the tree, since bind searches the whole subtree.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvExistTips;

  @NonNull
  public final TextView tvLeakTips;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReplaceFlag;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWmRecommandUnit;

  private RecipeCnSearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvExistTips,
      @NonNull TextView tvLeakTips, @NonNull TextView tvName, @NonNull TextView tvReplaceFlag,
      @NonNull TextView tvUnit, @NonNull TextView tvWmRecommandUnit) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvExistTips = tvExistTips;
    this.tvLeakTips = tvLeakTips;
    this.tvName = tvName;
    this.tvReplaceFlag = tvReplaceFlag;
    this.tvUnit = tvUnit;
    this.tvWmRecommandUnit = tvWmRecommandUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeCnSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeCnSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent false, the root receives layout params from parent
    // but stays unattached, so the caller decides where it is added.
    View root = inflater.inflate(R.layout.item_recipe_cn_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeCnSearchResultBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept to name it in the error.
    int id;
    // The seven lookups run in the order of the fields. For example, with tvName and tvUnit both
    // missing, id ends as R.id.tvName after the fourth lookup and the last three are skipped.
    missingId: {
      RelativeLayout rlContent = rootView.findViewById(R.id.rlContent);
      if (rlContent == null) {
        id = R.id.rlContent;
        break missingId;
      }

      TextView tvExistTips = rootView.findViewById(R.id.tvExistTips);
      if (tvExistTips == null) {
        id = R.id.tvExistTips;
        break missingId;
      }

      TextView tvLeakTips = rootView.findViewById(R.id.tvLeakTips);
      if (tvLeakTips == null) {
        id = R.id.tvLeakTips;
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }

      TextView tvReplaceFlag = rootView.findViewById(R.id.tvReplaceFlag);
      if (tvReplaceFlag == null) {
        id = R.id.tvReplaceFlag;
        break missingId;
      }

      TextView tvUnit = rootView.findViewById(R.id.tvUnit);
      if (tvUnit == null) {
        id = R.id.tvUnit;
        break missingId;
      }

      TextView tvWmRecommandUnit = rootView.findViewById(R.id.tvWmRecommandUnit);
      if (tvWmRecommandUnit == null) {
        id = R.id.tvWmRecommandUnit;
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, matching the return type of getRoot().
      return new RecipeCnSearchResultBinding((FrameLayout) rootView, rlContent, tvExistTips,
          tvLeakTips, tvName, tvReplaceFlag, tvUnit, tvWmRecommandUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
