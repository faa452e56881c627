/*
 * Wraps an inflated activity_edit_recipe_cn view tree in an immutable object whose final fields
 * hold typed references to its child views, so callers never search by id themselves. Both inflate
 * overloads end in bind, and bind is the only path to the private constructor. bind looks up each
 * required id in a fixed order and stops at the first one absent, throwing a NullPointerException
 * that names that id. A successful bind therefore yields an instance in which every field is
 * non-null. The root view itself is stored twice: once as the private root and once as the public
 * rlMutiEditRoot field.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

/**
 * View binding for the activity_edit_recipe_cn layout.
 */
public final class EditRecipeCnBinding implements ViewBinding {
  /**
   * The layout root handed to bind. It is only reachable through getRoot and is the same object as
   * rlMutiEditRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomFixedBtn;

  /**
   * A ConstraintLayout Group, which is not a container. Changing its visibility applies that
   * visibility to the views whose ids it references.
   */
  @NonNull
  public final Group bottomSearchGroup;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final EditText editTextSearchSys;

  @NonNull
  public final ConstraintLayout footerView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final View lineChangeKeyboard;

  @NonNull
  public final View lineSearchResult;

  @NonNull
  public final LinearLayout llOrderInfo;

  @NonNull
  public final View menuDivider1;

  @NonNull
  public final View menuDivider2;

  /**
   * Its id is resolved through a different package's R class than the other views, so that id must
   * be present in the layout for bind to succeed.
   */
  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RecyclerView recyclerBody;

  @NonNull
  public final RecyclerView recyclerBody2;

  @NonNull
  public final RecyclerView recyclerSearchView;

  @NonNull
  public final RelativeLayout rlBottomSearchParent;

  /**
   * Not found by id. bind fills it with the root view cast to RelativeLayout, so it always equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout rlMutiEditRoot;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final LinearLayout rlTopMenus;

  @NonNull
  public final LinearLayout smartKeyboardRoot;

  @NonNull
  public final TextView tvBottomAdd;

  @NonNull
  public final TextView tvInputMode;

  @NonNull
  public final TextView tvMenu1;

  @NonNull
  public final TextView tvMenu2;

  @NonNull
  public final TextView tvMenu3;

  @NonNull
  public final TextView tvMenuReplace;

  @NonNull
  public final TextView tvRecipeOrder;

  @NonNull
  public final TextView tvRegularState;

  @NonNull
  public final TextView tvSaveBtn;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The fields are
   * final and fixed for the life of the binding.
   */
  private EditRecipeCnBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomFixedBtn, @NonNull Group bottomSearchGroup,
      @NonNull EditText editTextSearch, @NonNull EditText editTextSearchSys,
      @NonNull ConstraintLayout footerView, @NonNull ImageView ivGuide,
      @NonNull View lineChangeKeyboard, @NonNull View lineSearchResult,
      @NonNull LinearLayout llOrderInfo, @NonNull View menuDivider1,
      @NonNull View menuDivider2, @NonNull TopNavigation navigation,
      @NonNull RecyclerView recyclerBody, @NonNull RecyclerView recyclerBody2,
      @NonNull RecyclerView recyclerSearchView, @NonNull RelativeLayout rlBottomSearchParent,
      @NonNull RelativeLayout rlMutiEditRoot, @NonNull RelativeLayout rlSearch,
      @NonNull LinearLayout rlTopMenus, @NonNull LinearLayout smartKeyboardRoot,
      @NonNull TextView tvBottomAdd, @NonNull TextView tvInputMode, @NonNull TextView tvMenu1,
      @NonNull TextView tvMenu2, @NonNull TextView tvMenu3, @NonNull TextView tvMenuReplace,
      @NonNull TextView tvRecipeOrder, @NonNull TextView tvRegularState,
      @NonNull TextView tvSaveBtn) {
    this.rootView = rootView;
    this.bottomFixedBtn = bottomFixedBtn;
    this.bottomSearchGroup = bottomSearchGroup;
    this.editTextSearch = editTextSearch;
    this.editTextSearchSys = editTextSearchSys;
    this.footerView = footerView;
    this.ivGuide = ivGuide;
    this.lineChangeKeyboard = lineChangeKeyboard;
    this.lineSearchResult = lineSearchResult;
    this.llOrderInfo = llOrderInfo;
    this.menuDivider1 = menuDivider1;
    this.menuDivider2 = menuDivider2;
    this.navigation = navigation;
    this.recyclerBody = recyclerBody;
    this.recyclerBody2 = recyclerBody2;
    this.recyclerSearchView = recyclerSearchView;
    this.rlBottomSearchParent = rlBottomSearchParent;
    this.rlMutiEditRoot = rlMutiEditRoot;
    this.rlSearch = rlSearch;
    this.rlTopMenus = rlTopMenus;
    this.smartKeyboardRoot = smartKeyboardRoot;
    this.tvBottomAdd = tvBottomAdd;
    this.tvInputMode = tvInputMode;
    this.tvMenu1 = tvMenu1;
    this.tvMenu2 = tvMenu2;
    this.tvMenu3 = tvMenu3;
    this.tvMenuReplace = tvMenuReplace;
    this.tvRecipeOrder = tvRecipeOrder;
    this.tvRegularState = tvRegularState;
    this.tvSaveBtn = tvSaveBtn;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the concrete
   * root type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent type to build LayoutParams from, so the root's
   * layout_ attributes from XML are not turned into LayoutParams.
   */
  @NonNull
  public static EditRecipeCnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditRecipeCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create LayoutParams that match the parent type.
    // attach is passed as false so the call returns the layout's own root, not the parent, and
    // bind receives the right view.
    View root = inflater.inflate(R.layout.activity_edit_recipe_cn, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout that contains every listed id. For example, if the
   * editTextSearch lookup returns null, id still holds R.id.editTextSearch at the break and the
   * thrown message names that entry.
   */
  @NonNull
  public static EditRecipeCnBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id kept for the error message.
    int id;
    // The ids are checked one at a time, so only the first missing id is reported. Later missing
    // ids stay hidden until that one is present.
    missingId: {
      id = R.id.bottomFixedBtn;
      RelativeLayout bottomFixedBtn = rootView.findViewById(id);
      if (bottomFixedBtn == null) {
        break missingId;
      }

      id = R.id.bottomSearchGroup;
      Group bottomSearchGroup = rootView.findViewById(id);
      if (bottomSearchGroup == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      EditText editTextSearch = rootView.findViewById(id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.editTextSearchSys;
      EditText editTextSearchSys = rootView.findViewById(id);
      if (editTextSearchSys == null) {
        break missingId;
      }

      id = R.id.footerView;
      ConstraintLayout footerView = rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.lineChangeKeyboard;
      View lineChangeKeyboard = rootView.findViewById(id);
      if (lineChangeKeyboard == null) {
        break missingId;
      }

      id = R.id.lineSearchResult;
      View lineSearchResult = rootView.findViewById(id);
      if (lineSearchResult == null) {
        break missingId;
      }

      id = R.id.llOrderInfo;
      LinearLayout llOrderInfo = rootView.findViewById(id);
      if (llOrderInfo == null) {
        break missingId;
      }

      id = R.id.menuDivider1;
      View menuDivider1 = rootView.findViewById(id);
      if (menuDivider1 == null) {
        break missingId;
      }

      id = R.id.menuDivider2;
      View menuDivider2 = rootView.findViewById(id);
      if (menuDivider2 == null) {
        break missingId;
      }

      // This id comes from another module's R class. The error path still resolves its name
      // through rootView's Resources.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.recyclerBody;
      RecyclerView recyclerBody = rootView.findViewById(id);
      if (recyclerBody == null) {
        break missingId;
      }

      id = R.id.recyclerBody2;
      RecyclerView recyclerBody2 = rootView.findViewById(id);
      if (recyclerBody2 == null) {
        break missingId;
      }

      id = R.id.recyclerSearchView;
      RecyclerView recyclerSearchView = rootView.findViewById(id);
      if (recyclerSearchView == null) {
        break missingId;
      }

      id = R.id.rlBottomSearchParent;
      RelativeLayout rlBottomSearchParent = rootView.findViewById(id);
      if (rlBottomSearchParent == null) {
        break missingId;
      }

      // This cast is where a root that is not a RelativeLayout first fails, with a
      // ClassCastException. That happens before the remaining lookups run and before the
      // missing-id path could report anything.
      RelativeLayout rlMutiEditRoot = (RelativeLayout) rootView;

      id = R.id.rlSearch;
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rlTopMenus;
      LinearLayout rlTopMenus = rootView.findViewById(id);
      if (rlTopMenus == null) {
        break missingId;
      }

      id = R.id.smartKeyboardRoot;
      LinearLayout smartKeyboardRoot = rootView.findViewById(id);
      if (smartKeyboardRoot == null) {
        break missingId;
      }

      id = R.id.tvBottomAdd;
      TextView tvBottomAdd = rootView.findViewById(id);
      if (tvBottomAdd == null) {
        break missingId;
      }

      id = R.id.tvInputMode;
      TextView tvInputMode = rootView.findViewById(id);
      if (tvInputMode == null) {
        break missingId;
      }

      id = R.id.tvMenu1;
      TextView tvMenu1 = rootView.findViewById(id);
      if (tvMenu1 == null) {
        break missingId;
      }

      id = R.id.tvMenu2;
      TextView tvMenu2 = rootView.findViewById(id);
      if (tvMenu2 == null) {
        break missingId;
      }

      id = R.id.tvMenu3;
      TextView tvMenu3 = rootView.findViewById(id);
      if (tvMenu3 == null) {
        break missingId;
      }

      id = R.id.tvMenuReplace;
      TextView tvMenuReplace = rootView.findViewById(id);
      if (tvMenuReplace == null) {
        break missingId;
      }

      id = R.id.tvRecipeOrder;
      TextView tvRecipeOrder = rootView.findViewById(id);
      if (tvRecipeOrder == null) {
        break missingId;
      }

      id = R.id.tvRegularState;
      TextView tvRegularState = rootView.findViewById(id);
      if (tvRegularState == null) {
        break missingId;
      }

      id = R.id.tvSaveBtn;
      TextView tvSaveBtn = rootView.findViewById(id);
      if (tvSaveBtn == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is passed twice, once as the
      // private root and once as rlMutiEditRoot.
      return new EditRecipeCnBinding((RelativeLayout) rootView, bottomFixedBtn, bottomSearchGroup,
          editTextSearch, editTextSearchSys, footerView, ivGuide, lineChangeKeyboard,
          lineSearchResult, llOrderInfo, menuDivider1, menuDivider2, navigation, recyclerBody,
          recyclerBody2, recyclerSearchView, rlBottomSearchParent, rlMutiEditRoot, rlSearch,
          rlTopMenus, smartKeyboardRoot, tvBottomAdd, tvInputMode, tvMenu1, tvMenu2, tvMenu3,
          tvMenuReplace, tvRecipeOrder, tvRegularState, tvSaveBtn);
    }
    // Reached only through a break, so id is the last id assigned before the failed lookup.
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
