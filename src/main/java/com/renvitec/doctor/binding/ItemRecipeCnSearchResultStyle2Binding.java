/*
 * Binds the item_recipe_cn_search_result_style2 layout: a RelativeLayout root with a nested
 * RelativeLayout, a RecyclerView and six TextViews, each exposed as a final field. inflate builds
 * the tree and hands it to bind. bind looks up the eight children by id in a fixed order and
 * constructs the binding only once all of them are found. Every public field is therefore non-null
 * for the life of the object, and callers can fill them without further findViewById calls.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemRecipeCnSearchResultStyle2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * A nested list inside the item; as with any RecyclerView, it shows nothing until it has an
   * adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView subRecyclerView;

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

  private ItemRecipeCnSearchResultStyle2Binding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rlContent, @NonNull RecyclerView subRecyclerView,
      @NonNull TextView tvExistTips, @NonNull TextView tvLeakTips, @NonNull TextView tvName,
      @NonNull TextView tvReplaceFlag, @NonNull TextView tvUnit,
      @NonNull TextView tvWmRecommandUnit) {
    this.root = root;
    this.rlContent = rlContent;
    this.subRecyclerView = subRecyclerView;
    this.tvExistTips = tvExistTips;
    this.tvLeakTips = tvLeakTips;
    this.tvName = tvName;
    this.tvReplaceFlag = tvReplaceFlag;
    this.tvUnit = tvUnit;
    this.tvWmRecommandUnit = tvWmRecommandUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecipeCnSearchResultStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeCnSearchResultStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for its layout params; addView attaches it when asked, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recipe_cn_search_result_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeCnSearchResultStyle2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each failed lookup jumps straight past the constructor call with id left at the failing id.
    // The check order decides which id is reported: if tvName and tvUnit are both absent, tvName
    // is named because it is checked first.
    missingId: {
      id = R.id.rlContent;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.subRecyclerView;
      RecyclerView subRecyclerView = rootView.findViewById(id);
      if (subRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvExistTips;
      TextView tvExistTips = rootView.findViewById(id);
      if (tvExistTips == null) {
        break missingId;
      }

      id = R.id.tvLeakTips;
      TextView tvLeakTips = rootView.findViewById(id);
      if (tvLeakTips == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReplaceFlag;
      TextView tvReplaceFlag = rootView.findViewById(id);
      if (tvReplaceFlag == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvWmRecommandUnit;
      TextView tvWmRecommandUnit = rootView.findViewById(id);
      if (tvWmRecommandUnit == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root is cast to RelativeLayout, so a
      // layout with another root type throws ClassCastException here.
      return new ItemRecipeCnSearchResultStyle2Binding((RelativeLayout) rootView, rlContent,
          subRecyclerView, tvExistTips, tvLeakTips, tvName, tvReplaceFlag, tvUnit,
          tvWmRecommandUnit);
    }
    // getResourceName yields the full name of the failing id for the message, and throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
