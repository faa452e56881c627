/*
 * Holds typed references to the eighteen child views of the fragment_workbench layout, many of
 * them custom workbench widgets, a banner and a refresh container. Both inflate overloads inflate
 * the layout and pass its root to bind. bind finds each view by ID in a fixed order and passes
 * them all to the private constructor, which stores them in final fields. Instances therefore
 * exist only when every view was found. If any lookup returns null, no binding is built, and bind
 * throws an exception that names the missing ID.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.views.workbench.WorkbenchFunctions;
import com.renvitec.doctor.views.workbench.WorkbenchGridsLayout;
import com.renvitec.doctor.views.workbench.WorkbenchHotNewsLayout;
import com.renvitec.doctor.views.workbench.WorkbenchInfoLayout;
import com.renvitec.doctor.views.workbench.WorkbenchQuickFunctions;
import com.renvitec.doctor.views.workbench.WorkbenchRecommendLayout;
import com.renvitec.doctor.views.workbench.WorkbenchSpeedConsult;
import com.renvitec.doctor.views.workbench.WorkbenchTipLayout;
import com.renvitec.doctor.views.workbench.WorkbenchToolsLayout;
import com.renvitec.doctor.widget.BannerLayout;
import com.renvitec.doctor.widget.FadeAwayTextView;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.renvitec.ui.widget.WMExceptionView;

public final class FragmentWorkbenchBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and exposed only through getRoot.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up with the snake_case ID exception_view, while the other views use camelCase IDs.
   */
  @androidx.annotation.NonNull
  public final WMExceptionView exceptionView;

  @androidx.annotation.NonNull
  public final ImageView imageViewAngle;

  @androidx.annotation.NonNull
  public final ImageView imageViewTitle;

  @androidx.annotation.NonNull
  public final BannerLayout layoutBanner;

  @androidx.annotation.NonNull
  public final FrameLayout layoutBannerBackground;

  @androidx.annotation.NonNull
  public final WorkbenchFunctions layoutFunctions;

  @androidx.annotation.NonNull
  public final WorkbenchGridsLayout layoutGrids;

  @androidx.annotation.NonNull
  public final LinearLayout layoutHead;

  /**
   * Typed as WorkbenchQuickFunctions although the field and its ID say HotFunctions; the type
   * decides which methods callers get without a cast.
   */
  @androidx.annotation.NonNull
  public final WorkbenchQuickFunctions layoutHotFunctions;

  @androidx.annotation.NonNull
  public final WorkbenchHotNewsLayout layoutHotNews;

  @androidx.annotation.NonNull
  public final WorkbenchInfoLayout layoutInfo;

  @androidx.annotation.NonNull
  public final WorkbenchRecommendLayout layoutRecommend;

  @androidx.annotation.NonNull
  public final WorkbenchSpeedConsult layoutSpeedConsult;

  @androidx.annotation.NonNull
  public final WorkbenchTipLayout layoutTip;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutTitle;

  @androidx.annotation.NonNull
  public final WorkbenchToolsLayout layoutTools;

  /**
   * Found with an ID from the com.renvitec.docwenzhou2 R class; see bind.
   */
  @androidx.annotation.NonNull
  public final SuperRefreshLayout refreshLayout;

  /**
   * Typed as FadeAwayTextView, so callers can use that widget's own methods without casting.
   */
  @androidx.annotation.NonNull
  public final FadeAwayTextView textViewTitle;

  /**
   * Private, so the only caller is bind, after each argument has passed its null check.
   */
  private FragmentWorkbenchBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull WMExceptionView exceptionView,
      @androidx.annotation.NonNull ImageView imageViewAngle, @androidx.annotation.NonNull ImageView imageViewTitle,
      @androidx.annotation.NonNull BannerLayout layoutBanner,
      @androidx.annotation.NonNull FrameLayout layoutBannerBackground,
      @androidx.annotation.NonNull WorkbenchFunctions layoutFunctions,
      @androidx.annotation.NonNull WorkbenchGridsLayout layoutGrids, @androidx.annotation.NonNull LinearLayout layoutHead,
      @androidx.annotation.NonNull WorkbenchQuickFunctions layoutHotFunctions,
      @androidx.annotation.NonNull WorkbenchHotNewsLayout layoutHotNews,
      @androidx.annotation.NonNull WorkbenchInfoLayout layoutInfo, @androidx.annotation.NonNull WorkbenchRecommendLayout layoutRecommend,
      @androidx.annotation.NonNull WorkbenchSpeedConsult layoutSpeedConsult, @androidx.annotation.NonNull WorkbenchTipLayout layoutTip,
      @androidx.annotation.NonNull ConstraintLayout layoutTitle, @androidx.annotation.NonNull WorkbenchToolsLayout layoutTools,
      @androidx.annotation.NonNull SuperRefreshLayout refreshLayout,
      @androidx.annotation.NonNull FadeAwayTextView textViewTitle) {
    this.rootView = rootView;
    this.exceptionView = exceptionView;
    this.imageViewAngle = imageViewAngle;
    this.imageViewTitle = imageViewTitle;
    this.layoutBanner = layoutBanner;
    this.layoutBannerBackground = layoutBannerBackground;
    this.layoutFunctions = layoutFunctions;
    this.layoutGrids = layoutGrids;
    this.layoutHead = layoutHead;
    this.layoutHotFunctions = layoutHotFunctions;
    this.layoutHotNews = layoutHotNews;
    this.layoutInfo = layoutInfo;
    this.layoutRecommend = layoutRecommend;
    this.layoutSpeedConsult = layoutSpeedConsult;
    this.layoutTip = layoutTip;
    this.layoutTitle = layoutTitle;
    this.layoutTools = layoutTools;
    this.refreshLayout = refreshLayout;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the same root view that bind received, narrowed to ConstraintLayout.
   */
  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentWorkbenchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentWorkbenchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent here only supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.fragment_workbench, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent; with null, addView is called on null
      // and throws a NullPointerException.
      parent.addView(root);
    }
    // Running bind right after inflation makes a layout that lacks a view fail at creation, not at
    // first use.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentWorkbenchBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // Lookups run in field order, so if exception_view and layoutTools are both missing, only
      // exception_view is reported.
      id = R.id.exception_view;
      WMExceptionView exceptionView = rootView.findViewById(id);
      if (exceptionView == null) {
        break missingId;
      }

      id = R.id.imageViewAngle;
      ImageView imageViewAngle = rootView.findViewById(id);
      if (imageViewAngle == null) {
        break missingId;
      }

      id = R.id.imageViewTitle;
      ImageView imageViewTitle = rootView.findViewById(id);
      if (imageViewTitle == null) {
        break missingId;
      }

      id = R.id.layoutBanner;
      BannerLayout layoutBanner = rootView.findViewById(id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layoutBannerBackground;
      FrameLayout layoutBannerBackground = rootView.findViewById(id);
      if (layoutBannerBackground == null) {
        break missingId;
      }

      id = R.id.layoutFunctions;
      WorkbenchFunctions layoutFunctions = rootView.findViewById(id);
      if (layoutFunctions == null) {
        break missingId;
      }

      id = R.id.layoutGrids;
      WorkbenchGridsLayout layoutGrids = rootView.findViewById(id);
      if (layoutGrids == null) {
        break missingId;
      }

      id = R.id.layoutHead;
      LinearLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layoutHotFunctions;
      WorkbenchQuickFunctions layoutHotFunctions = rootView.findViewById(id);
      if (layoutHotFunctions == null) {
        break missingId;
      }

      id = R.id.layoutHotNews;
      WorkbenchHotNewsLayout layoutHotNews = rootView.findViewById(id);
      if (layoutHotNews == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      WorkbenchInfoLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutRecommend;
      WorkbenchRecommendLayout layoutRecommend = rootView.findViewById(id);
      if (layoutRecommend == null) {
        break missingId;
      }

      id = R.id.layoutSpeedConsult;
      WorkbenchSpeedConsult layoutSpeedConsult = rootView.findViewById(id);
      if (layoutSpeedConsult == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      WorkbenchTipLayout layoutTip = rootView.findViewById(id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutTools;
      WorkbenchToolsLayout layoutTools = rootView.findViewById(id);
      if (layoutTools == null) {
        break missingId;
      }

      // This ID is taken from com.renvitec.docwenzhou2.R rather than com.renvitec.doctor.R, so the
      // layout's refresh view must use that resource ID.
      id = com.renvitec.docwenzhou2.R.id.refreshLayout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      FadeAwayTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new FragmentWorkbenchBinding((ConstraintLayout) rootView, exceptionView, imageViewAngle,
          imageViewTitle, layoutBanner, layoutBannerBackground, layoutFunctions, layoutGrids,
          layoutHead, layoutHotFunctions, layoutHotNews, layoutInfo, layoutRecommend,
          layoutSpeedConsult, layoutTip, layoutTitle, layoutTools, refreshLayout, textViewTitle);
    }
    // id holds the ID that failed, because each step assigns id before its lookup and breaks right
    // after a null result.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate nor bind declares it, and it reaches whoever
    // created the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
