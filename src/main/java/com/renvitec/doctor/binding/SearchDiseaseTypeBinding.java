/*
 * Binds the activity_search_disease_type layout, rooted in a ConstraintLayout, to fields for its
 * clearable search box, two flexbox layouts, a constraint group, an edit container, a recycler
 * view, two text views and a top navigation bar. inflate creates the tree and passes it to bind.
 * bind resolves each required child by id in a fixed order and builds the binding only when all
 * are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.ui_library.widget.ClearableEditText;

import androidx.viewbinding.ViewBinding;

public final class SearchDiseaseTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearableEditText searchEdit;

  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final Group recommendGroup;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final FlexboxLayout recommendLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final TopNavigation navigation;

  /**
   * The parameter names follow the layout ids (editTextSearch, flexBoxLayout, topNavigation and so
   * on), while the fields use shorter names. The mapping is one to one, in parameter order.
   */
  private SearchDiseaseTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText editTextSearch, @NonNull FlexboxLayout flexBoxLayout,
      @NonNull Group groupRecommend, @NonNull ConstraintLayout layoutEdit,
      @NonNull FlexboxLayout layoutRecommend, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewLabel, @NonNull TextView textViewNoResult,
      @NonNull TopNavigation topNavigation) {
    this.rootView = rootView;
    this.searchEdit = editTextSearch;
    this.flexLayout = flexBoxLayout;
    this.recommendGroup = groupRecommend;
    this.editLayout = layoutEdit;
    this.recommendLayout = layoutRecommend;
    this.recyclerView = recyclerView;
    this.labelText = textViewLabel;
    this.noResultText = textViewNoResult;
    this.navigation = topNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDiseaseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDiseaseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent to get its layout attributes but never lets the inflater attach
    // the view. If attachToParent is true with a null parent, the call fails at parent.addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_disease_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDiseaseTypeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out with id set to the view just searched. Control reaches the return
    // only when all nine views are found.
    missingId: {
      id = R.id.editTextSearch;
      ClearableEditText editTextSearch = rootView.findViewById(R.id.editTextSearch);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.flexBoxLayout;
      FlexboxLayout flexBoxLayout = rootView.findViewById(R.id.flexBoxLayout);
      if (flexBoxLayout == null) {
        break missingId;
      }

      id = R.id.groupRecommend;
      Group groupRecommend = rootView.findViewById(R.id.groupRecommend);
      if (groupRecommend == null) {
        break missingId;
      }

      id = R.id.layoutEdit;
      ConstraintLayout layoutEdit = rootView.findViewById(R.id.layoutEdit);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layoutRecommend;
      FlexboxLayout layoutRecommend = rootView.findViewById(R.id.layoutRecommend);
      if (layoutRecommend == null) {
        break missingId;
      }

      // The recyclerView and topNavigation ids come from com.renvitec.docwenzhou2.R, not from this
      // module's R.
      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(com.renvitec.docwenzhou2.R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewLabel;
      TextView textViewLabel = rootView.findViewById(R.id.textViewLabel);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.textViewNoResult;
      TextView textViewNoResult = rootView.findViewById(R.id.textViewNoResult);
      if (textViewNoResult == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.topNavigation;
      TopNavigation topNavigation = rootView.findViewById(com.renvitec.docwenzhou2.R.id.topNavigation);
      if (topNavigation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws a
      // ClassCastException.
      return new SearchDiseaseTypeBinding((ConstraintLayout) rootView, editTextSearch, flexBoxLayout,
          groupRecommend, layoutEdit, layoutRecommend, recyclerView, textViewLabel,
          textViewNoResult, topNavigation);
    }
    // getResourceName turns the numeric id into the form package:id/name. For example, a missing
    // layoutEdit yields a message ending in ":id/layoutEdit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
