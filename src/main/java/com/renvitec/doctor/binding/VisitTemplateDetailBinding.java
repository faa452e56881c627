/*
 * Binds an inflated ConstraintLayout with a top navigation bar and two TextViews for content and
 * title. bind locates the three views in order. It either builds the binding through the private
 * constructor or throws a NullPointerException naming the first missing id. Only the navigation id
 * comes from the imported R; the layout and the two text ids are written fully qualified.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.telnerex.login.R;

public final class VisitTemplateDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewTitle;

  private VisitTemplateDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopNavigation navigation, @NonNull TextView textViewContent,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root: passes no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A true attachToParent is handled by addView below and requires a
    // non-null parent.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_visit_template_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitTemplateDetailBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, report its id.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break carries it to the error. If textViewTitle
      // alone is missing, the message names that id.
      id = R.id.navigation;
      TopNavigation navigation = rootView.findViewById(R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.textViewContent;
      TextView textViewContent = rootView.findViewById(com.renvitec.doctor.R.id.textViewContent);
      if (textViewContent == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(com.renvitec.doctor.R.id.textViewTitle);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root is cast to ConstraintLayout here.
      return new VisitTemplateDetailBinding((ConstraintLayout) rootView, navigation,
          textViewContent, textViewTitle);
    }
    // Resolves the stored integer to its resource name through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
