/*
 * Binds activity_fast_reply_temp_lib into one object that holds ten child views plus the
 * ConstraintLayout root. The child views are layouts, a Group, two RecyclerViews, three texts, an
 * image, a refresh layout and a navigation bar. Both inflate overloads route through bind. bind
 * looks up the ids one after another and throws on the first absent one, so a binding is created
 * only when all ten are found. The fields are final and public and are set once by the private
 * constructor.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.renvitec.docwenzhou2.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the fast-reply template library screen; ids mix com.renvitec.docwenzhou2.R (the
 * import) and com.renvitec.doctor.R, so each id must exist in the class it is read from.
 */
public final class FastReplyTempLibBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;


  @androidx.annotation.NonNull
  public final ConstraintLayout tagsLayout;


  @androidx.annotation.NonNull
  public final Group emptyGroup;


  @androidx.annotation.NonNull
  public final ImageView emptyImage;


  @androidx.annotation.NonNull
  public final RecyclerView recycler;


  @androidx.annotation.NonNull
  public final SuperRefreshLayout refreshLayout;


  @androidx.annotation.NonNull
  public final RecyclerView tagsRecycler;


  @androidx.annotation.NonNull
  public final TextView extendText;


  @androidx.annotation.NonNull
  public final TextView moreText;


  @androidx.annotation.NonNull
  public final TextView emptyText;


  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  /**
   * Argument order must match the call in bind exactly. The two RecyclerViews share a type, and so
   * do the three TextViews, so a swap compiles and binds the wrong view.
   */
  private FastReplyTempLibBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout clTags, @androidx.annotation.NonNull Group groupEmpty,
      @androidx.annotation.NonNull ImageView imageViewEmpty,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull SuperRefreshLayout refreshLayout,
      @androidx.annotation.NonNull RecyclerView tagsRecycler, @androidx.annotation.NonNull TextView textExtend,
      @androidx.annotation.NonNull TextView textMore, @androidx.annotation.NonNull TextView textViewEmpty,
      @androidx.annotation.NonNull TopNavigation topNavigation) {
    this.rootView = rootView;
    this.tagsLayout = clTags;
    this.emptyGroup = groupEmpty;
    this.emptyImage = imageViewEmpty;
    this.recycler = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tagsRecycler = tagsRecycler;
    this.extendText = textExtend;
    this.moreText = textMore;
    this.emptyText = textViewEmpty;
    this.navigation = topNavigation;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FastReplyTempLibBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is neither attached nor given layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FastReplyTempLibBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is read from com.renvitec.doctor.R, not from the imported R.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_fast_reply_temp_lib, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FastReplyTempLibBinding bind(@androidx.annotation.NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.cl_tags;
      ConstraintLayout clTags = rootView.findViewById(id);
      if (clTags == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper that is itself a View, so findViewById returns it like
      // any child. Changing its visibility changes the visibility of the views it references.
      id = R.id.groupEmpty;
      Group groupEmpty = rootView.findViewById(id);
      if (groupEmpty == null) {
        break missingId;
      }

      // imageViewEmpty and textViewEmpty use com.renvitec.doctor.R; the remaining ids use the
      // imported R.
      id = com.renvitec.doctor.R.id.imageViewEmpty;
      ImageView imageViewEmpty = rootView.findViewById(id);
      if (imageViewEmpty == null) {
        break missingId;
      }

      // This is one of two RecyclerViews in the layout; it is stored in the field recycler, and
      // tagsRecycler below is stored separately.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tagsRecycler;
      RecyclerView tagsRecycler = rootView.findViewById(id);
      if (tagsRecycler == null) {
        break missingId;
      }

      id = R.id.textExtend;
      TextView textExtend = rootView.findViewById(id);
      if (textExtend == null) {
        break missingId;
      }

      id = R.id.textMore;
      TextView textMore = rootView.findViewById(id);
      if (textMore == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.textViewEmpty;
      TextView textViewEmpty = rootView.findViewById(id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.topNavigation;
      // findViewById infers TopNavigation from the assignment, so a view with this id of another
      // type throws ClassCastException instead of breaking out.
      TopNavigation topNavigation = rootView.findViewById(id);
      if (topNavigation == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; otherwise
      // ClassCastException is thrown after all ten lookups succeed.
      return new FastReplyTempLibBinding((ConstraintLayout) rootView, clTags, groupEmpty,
          imageViewEmpty, recyclerView, refreshLayout, tagsRecycler, textExtend, textMore,
          textViewEmpty, topNavigation);
    }
    // Every break follows an assignment to id, so id here is the failed lookup, e.g. topNavigation
    // when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
