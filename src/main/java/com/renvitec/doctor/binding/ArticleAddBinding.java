/*
 * Turns the activity_article_add layout into a typed holder of its views. Callers either use
 * inflate, which builds the view tree and passes its root to bind, or call bind directly on a tree
 * they already have. bind finds nine child views by id, checks each for null in a fixed order, and
 * passes them with the root to the private constructor. All fields are final and set once, so a
 * binding refers to the tree it was made from and never changes. If any lookup fails, no binding
 * is built and bind throws instead.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.ui.edittext.CounterEditText;
import com.telnerex.login.R;

/**
 * The imported R is com.telnerex.login.R, so unqualified ids resolve there; ids written as
 * com.renvitec.doctor.R come from that package instead.
 */
public final class ArticleAddBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final Button btnSubmit;

  @androidx.annotation.NonNull
  public final CounterEditText counterEtContent;

  @androidx.annotation.NonNull
  public final CounterEditText counterEtTitle;

  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerViewImgs;

  @androidx.annotation.NonNull
  public final RelativeLayout rlClassify;

  @androidx.annotation.NonNull
  public final TextView tvCheckTips;

  @androidx.annotation.NonNull
  public final TextView tvClassifyTags;

  @androidx.annotation.NonNull
  public final TextView tvLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ArticleAddBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull Button btnSubmit,
      @androidx.annotation.NonNull CounterEditText counterEtContent,
      @androidx.annotation.NonNull CounterEditText counterEtTitle, @androidx.annotation.NonNull TopNavigation navigation,
      @androidx.annotation.NonNull RecyclerView recyclerViewImgs,
      @androidx.annotation.NonNull RelativeLayout rlClassify, @androidx.annotation.NonNull TextView tvCheckTips,
      @androidx.annotation.NonNull TextView tvClassifyTags, @androidx.annotation.NonNull TextView tvLabel) {
    this.root = rootView;
    this.btnSubmit = btnSubmit;
    this.counterEtContent = counterEtContent;
    this.counterEtTitle = counterEtTitle;
    this.navigation = navigation;
    this.recyclerViewImgs = recyclerViewImgs;
    this.rlClassify = rlClassify;
    this.tvCheckTips = tvCheckTips;
    this.tvClassifyTags = tvClassifyTags;
    this.tvLabel = tvLabel;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ArticleAddBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the new tree stays detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ArticleAddBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, because LayoutInflater.inflate with attach set
    // to true returns the parent rather than the layout root, and bind needs the root. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    android.view.View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_article_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ArticleAddBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id is set before
    // each findViewById, so after a break it still holds the id that was not found. Lookups run in
    // field order, so only the first missing view is reported: if both counterEtTitle and tvLabel
    // are absent, the message names counterEtTitle.
    missingId: {
      // btnSubmit and navigation use com.telnerex.login.R ids; they must match the ids used in
      // activity_article_add.
      id = R.id.btnSubmit;
      Button btnSubmit = (Button) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.counterEtContent;
      CounterEditText counterEtContent = (CounterEditText) rootView.findViewById(id);
      if (counterEtContent == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.counterEtTitle;
      CounterEditText counterEtTitle = (CounterEditText) rootView.findViewById(id);
      if (counterEtTitle == null) {
        break missingId;
      }

      id = R.id.navigation;
      TopNavigation navigation = (TopNavigation) rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.recyclerViewImgs;
      RecyclerView recyclerViewImgs = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewImgs == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.rlClassify;
      RelativeLayout rlClassify = (RelativeLayout) rootView.findViewById(id);
      if (rlClassify == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.tvCheckTips;
      TextView tvCheckTips = (TextView) rootView.findViewById(id);
      if (tvCheckTips == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.tvClassifyTags;
      TextView tvClassifyTags = (TextView) rootView.findViewById(id);
      if (tvClassifyTags == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.tvLabel;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ArticleAddBinding((RelativeLayout) rootView, btnSubmit, counterEtContent,
          counterEtTitle, navigation, recyclerViewImgs, rlClassify, tvCheckTips, tvClassifyTags,
          tvLabel);
    }
    // Turns the int id into its full resource name, so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
